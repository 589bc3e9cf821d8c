/*
 * Shows job choices as rows labelled with sub-company and job, marks checked ones with a check
 * icon, and passes row taps to the listener with the position. The check state comes from each
 * ProfileModel's own flag, so the caller updates the models and refreshes the list.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.adapter.HeaderFooterAdapter;
import com.mirelia.yijiantong.widget.adapter.ViewHolder;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;

import java.util.List;

public class SubCompanyAdapter extends HeaderFooterAdapter<ProfileModel> {

    private OnItemClickListener listener;

    public SubCompanyAdapter(Context context, List<ProfileModel> models, OnItemClickListener listener) {
        super(context, models);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId(int viewType, ProfileModel model) {
        return R.layout.item_change_job;
    }

    @Override
    protected void convert(ViewHolder holder, final ProfileModel model, final int position) {
        TextView tvName = (TextView) holder.getView(R.id.tv_info);
        ImageView ivCheck = (ImageView) holder.getView(R.id.iv_check);
        LinearLayout llItem = (LinearLayout) holder.getView(R.id.ll_item);

        // With sub-company name "A" and job "B" the label reads "A-B"; with a null or empty
        // sub-company name it is just the job name.
        tvName.setText(!TextUtils.isEmpty(model.getSubCompanyName()) ?
                String.format("%s-%s", model.getSubCompanyName(), model.getJobName()) : model.getJobName());
        // Visibility is set both ways so a reused row never keeps an earlier item's check icon.
        ivCheck.setVisibility(model.isChecked() ? View.VISIBLE : View.GONE);

        llItem.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }
}
