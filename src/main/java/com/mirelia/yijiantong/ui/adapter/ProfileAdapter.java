/*
 * Binds profile rows with a name, an optional job label and an avatar, and passes taps on ll_item
 * to the listener with the row position.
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
import com.mirelia.yijiantong.widget.adapter.HeaderFooterAdapter;
import com.mirelia.yijiantong.widget.adapter.ViewHolder;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;

import java.util.List;

public class ProfileAdapter extends HeaderFooterAdapter<ProfileModel> {

    private Context context4;
    private OnItemClickListener listener;

    public ProfileAdapter(Context context, List<ProfileModel> models, OnItemClickListener listener) {
        super(context, models);
        this.context4 = context;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId(int type, ProfileModel model) {
        return R.layout.item_account_profile;
    }

    @Override
    protected void convert(ViewHolder holder, ProfileModel model, final int position) {
        holder.setText(R.id.tv_name, model.getRealname());
        TextView tvJob = (TextView) holder.getView(R.id.tv_position);
        ImageView ivAvatar = (ImageView) holder.getView(R.id.iv_avatar);
        // The job label shows when it has text or when the type is 1. With type 1 and an empty job
        // name, it stays visible but blank and keeps its space.
        if (!TextUtils.isEmpty(model.getJobName()) || model.getType() == 1) {
            tvJob.setText(model.getJobName());
            tvJob.setVisibility(View.VISIBLE);
        } else {
            tvJob.setVisibility(View.GONE);
        }
        // A nonzero local avatar resource wins over the remote avatar. With 0, the URL is loaded
        // with the default contact icon passed as the fallback and a 2 dp value converted to
        // pixels for the current screen.
        if (model.getAvatarIcon() != 0) {
            ivAvatar.setImageResource(model.getAvatarIcon());
        } else {
            ImageLoader.loadWithPlaceholderAndError(ivAvatar, model.getAvatar(),
                    R.mipmap.icon_default_contact, DisplayUtils.dp2px(2, context4));
        }
        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }
}
