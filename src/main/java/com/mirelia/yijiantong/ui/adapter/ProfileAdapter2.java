/*
 * Binds a list of profiles, each with avatar, name and job name. The row whose uid matches
 * currentProfile gets its own background. Taps on the row or its action text both report the
 * position to the OnItemClickListener.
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
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.image.ImageLoader;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.adapter.HeaderFooterAdapter;
import com.mirelia.yijiantong.widget.adapter.ViewHolder;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;

import java.util.List;

public class ProfileAdapter2 extends HeaderFooterAdapter<ProfileModel> {

    private Context context;
    private OnItemClickListener listener;
    private ProfileModel currentProfile;

    public ProfileAdapter2(Context context, ProfileModel currentProfile, List<ProfileModel> mData
            , OnItemClickListener listener) {
        super(context, mData);
        this.context = context;
        this.listener = listener;
        this.currentProfile = currentProfile;
    }


    @Override
    protected int getLayoutId(int position, ProfileModel data) {
        return R.layout.item_profile;
    }

    @Override
    protected void convert(ViewHolder holder, ProfileModel data, final int position) {
        LinearLayout mContrainer = holder.getView(R.id.container);
        ImageView mImageProfile = holder.getView(R.id.imgProfile);
        TextView mName = holder.getView(R.id.textName);
        TextView mJobName = holder.getView(R.id.textJobName);
        TextView mActionTV = holder.getView(R.id.textAction);

        // With no current profile no background is set here. Otherwise every bind sets it:
        // middle_white_round_rect_bg for the matching uid and item_round_rect_bg for the rest.
        if (currentProfile != null) {
            mContrainer.setBackground(context.getResources().getDrawable(currentProfile.getUid
                    () == data.getUid() ? R.color.middle_white_round_rect_bg : R
                    .color.item_round_rect_bg));
        }

        // A null or empty avatar shows the default icon directly. Otherwise the same icon serves
        // as placeholder and error image while loading, with 5dp in pixels passed last.
        if (TextUtils.isEmpty(data.getAvatar())) {
            mImageProfile.setImageResource(R.mipmap.icon_default_profile);
        } else {
            ImageLoader.loadWithPlaceholderAndError(mImageProfile, data.getAvatar(), R.mipmap
                    .icon_default_profile, DisplayUtils.dp2px(5, context));
        }
        mName.setText(data.getName());
        mJobName.setText(data.getJobName());
        // Both listeners send the same position, so the caller separates the action from a row tap
        // by the view it receives.
        mActionTV.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        mContrainer.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }
}
