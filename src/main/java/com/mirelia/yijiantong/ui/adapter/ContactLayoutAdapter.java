/*
 * Renders a contact list in two layouts chosen by the model's viewType: 0 gives a selectable
 * member row, and any other value gives a header row that shows only an avatar. getLayoutId and
 * convert test the same field. They must stay in step, or the views looked up in convert will not
 * match the inflated layout. Only the member row's check image forwards clicks, with the position,
 * to the listener.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.ContactLayoutModel;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.image.ImageLoader;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.adapter.HeaderFooterAdapter;
import com.mirelia.yijiantong.widget.adapter.ViewHolder;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;

import java.util.List;

/**
 * 通讯录adapter
 */
public class ContactLayoutAdapter extends HeaderFooterAdapter<ContactLayoutModel> {
    private Context mContext;
    private OnItemClickListener mListener;

    public ContactLayoutAdapter(Context context, List<ContactLayoutModel> mDatas, OnItemClickListener listener) {
        super(context, mDatas);
        mContext = context;
        mListener = listener;
    }

    @Override
    protected int getLayoutId(int viewType, ContactLayoutModel data) {
        if (data.viewType == 0) {
            return R.layout.item_member;
        } else {
            return R.layout.item_member_header;
        }
    }

    @Override
    protected void convert(ViewHolder holder, ContactLayoutModel data, int position) {
        if (data.viewType == 0) {
            ImageView icon = holder.getView(R.id.iv_icon);
            TextView userName = holder.getView(R.id.tv_username);
            TextView jobName = holder.getView(R.id.tv_jobname);
            ImageView imageView = holder.getView(R.id.checkBox);
            ProfileModel member = data.member;
            // A null member leaves the avatar and texts as the recycled holder last had them. The
            // check icon below is still applied.
            if (member != null) {
                if (TextUtils.isEmpty(member.getAvatar())) {
                    icon.setImageResource(R.drawable.image_default_friend_avatar);
                } else {
                    ImageLoader.loadWithError(icon, data.member.getAvatar(), DisplayUtils.dp2px(3, mContext));
                }

                userName.setText(data.member.getName());
                jobName.setText(data.member.getJobName());
            }
            // This adapter never changes checked itself, so a new selection state shows only after
            // the row is bound again.
            imageView.setImageResource(data.checked ? R.drawable.icon_checked : R.drawable.icon_check);
            imageView.setOnClickListener(new DialogClickListener() {
                @Override
                public void onViewClick(View v) {
                    mListener.onItemClick(v, position);
                }
            });
        } else {
            ImageView icon = holder.getView(R.id.iv_icon);
            // Header models need a non-null member, because getAvatar is called on it directly.
            if(TextUtils.isEmpty(data.member.getAvatar())){
                icon.setImageResource(R.drawable.image_default_friend_avatar);
            }else {
                ImageLoader.loadWithError(icon, data.member.getAvatar(), DisplayUtils.dp2px(3, mContext));
            }

        }
    }
}
