/*
 * Lists workers with a default avatar, their name, their work type and a check icon. Tapping the
 * icon flips the worker's own checked flag and redraws the list. Selection therefore lives in the
 * MisbehaviorWorker objects, and callers read it back from the list they passed in.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.MisbehaviorWorker;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.adapter.HeaderFooterAdapter;
import com.mirelia.yijiantong.widget.adapter.ViewHolder;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;

import java.util.List;

public class MisbehaviorWorkerAdapter extends HeaderFooterAdapter<MisbehaviorWorker> {

    public MisbehaviorWorkerAdapter(Context context, List<MisbehaviorWorker> models, OnItemClickListener listener) {
        super(context, models);
    }

    @Override
    protected int getLayoutId(int type, MisbehaviorWorker model) {
        return R.layout.item_contact_select;
    }

    @Override
    protected void convert(ViewHolder holder, final MisbehaviorWorker worker, final int position) {
        ImageView ivAvatar = (ImageView) holder.getView(R.id.iv_avatar);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvPosition = (TextView) holder.getView(R.id.tv_position);
        ImageView tvSelected = (ImageView) holder.getView(R.id.iv_selected);

        // Every row gets the same default avatar, and no picture is loaded for the worker.
        ivAvatar.setImageResource(R.mipmap.icon_default_contact);
        tvName.setText(worker.personName);
        tvPosition.setText(worker.workType);
        tvSelected.setImageResource(worker.checked ? R.mipmap.icon_check_true : R.mipmap.icon_check_false);
        tvSelected.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                // The shared model is changed before notifyDataSetChanged rebinds every row, so
                // the icon choice above then picks up the new state.
                worker.checked = !worker.checked;
                notifyDataSetChanged();
            }
        });
    }
}
