/*
 * Single-choice list of profiles. The adapter remembers one selected ProfileModel and draws a
 * check on the row whose model equals it. On a check-icon tap it records that model and notifies
 * the listener. setSelected and getSelected let the caller preset and read the choice.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.image.ImageLoader;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.adapter.HeaderFooterAdapter;
import com.mirelia.yijiantong.widget.adapter.ViewHolder;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;

import java.util.List;

public class ProfileSelectAdapter extends HeaderFooterAdapter<ProfileModel> {

    /**
     * Null means nothing is chosen, and by the equals contract no row matches it then.
     */
    private ProfileModel selected;
    private Context context2;
    private OnItemClickListener listener;

    public ProfileSelectAdapter(Context context, List<ProfileModel> models, OnItemClickListener listener) {
        super(context, models);
        this.context2 = context;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId(int viewType, ProfileModel model) {
        return R.layout.item_contact_select;
    }

    /**
     * Only stores the value; rows show it once they are bound again, for example after
     * notifyDataSetChanged.
     */
    public void setSelected(ProfileModel model) {
        selected = model;
    }

    @Override
    protected void convert(ViewHolder holder, final ProfileModel model, final int position) {
        ImageView ivAvatar = (ImageView) holder.getView(R.id.iv_avatar);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvPosition = (TextView) holder.getView(R.id.tv_position);
        ImageView tvSelected = (ImageView) holder.getView(R.id.iv_selected);

        // A null or empty avatar skips loading and shows the default contact icon.
        if (TextUtils.isEmpty(model.getAvatar())) {
            ivAvatar.setImageResource(R.mipmap.icon_default_contact);
        } else {
            ImageLoader.loadWithError(ivAvatar, model.getAvatar(), DisplayUtils.dp2px(3, context2));
        }
        tvName.setText(model.getName());
        tvPosition.setText(model.getJobName());
        tvSelected.setImageResource(model.equals(selected) ? R.mipmap.icon_check_true : R.mipmap.icon_check_false);
        tvSelected.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                // Stored before the callback so the listener can read it through getSelected. No
                // rows are redrawn here, so the old and new check icons change only on the next
                // bind.
                selected = model;
                listener.onItemClick(v, position);
            }
        });
    }

    public ProfileModel getSelected() {
        return selected;
    }
}
