/*
 * Binds address-book rows from one layout and styles each by the model's dataType: types 1 and 4
 * render as a group, 2 as a sub-group and 3 as a member with a job line. convert wires both the
 * row and the call-phone view to the same OnItemClickListener with the bound position, so the
 * listener has to tell the two apart by the View it receives. Each bind method sets a subtitle
 * showing the count, hidden unless the count is above zero. Each also picks a remote image or a
 * bundled fallback drawable.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.AddressBookModel;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.image.ImageLoader;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.adapter.HeaderFooterAdapter;
import com.mirelia.yijiantong.widget.adapter.ViewHolder;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;

import java.util.List;

public class AddressBookAdapter extends HeaderFooterAdapter<AddressBookModel> {
    private Context mContext;
    /**
     * Receives clicks from both the whole row and the call-phone view. It is called without a null
     * check, so the constructor needs a non-null listener.
     */
    private OnItemClickListener mListener;

    public AddressBookAdapter(Context context, List<AddressBookModel> mDatas, OnItemClickListener listener) {
        super(context, mDatas);
        mContext = context;
        mListener = listener;
    }

    @Override
    protected int getLayoutId(int viewType, AddressBookModel data) {
        return R.layout.item_address_book;
    }

    @Override
    protected void convert(ViewHolder holder, AddressBookModel data, int position) {
        LinearLayout ll_item = (LinearLayout) holder.getView(R.id.ll_item);
        ll_item.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                mListener.onItemClick(v, position);
            }
        });
        ll_item.setClickable(true);
        holder.setOnClickListener(R.id.tv_call_phone, new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                mListener.onItemClick(v, position);
            }
        });

        // Types 1 and 4 share the group styling. Any value not listed only gets the click
        // listeners set above.
        switch (data.dataType) {
            case 1:
            case 4:
                bindGroupItem(holder, data, position);
                break;
            case 2:
                bindSubItem(holder, data, position);
                break;
            case 3:
                bindMemberItem(holder, data, position);
                break;
        }
    }

    private void bindMemberItem(ViewHolder holder, AddressBookModel item, int position) {
        // Count 5 shows "(5人)". A count of 0 still sets the text but hides the view.
        holder.setText(R.id.tv_sub_title, "(" + item.count + "人)").setVisible(R.id.tv_sub_title, item.count > 0);
        // tv_main_job is made visible here because the group and sub-group bindings hide it, and a
        // recycled view may come from one of those rows.
        holder.setVisible(R.id.tv_main_job, true).setText(R.id.tv_main_text, item.name)
                .setText(R.id.tv_main_job, item.jobName);
        ImageView iv_icon = (ImageView) holder.getView(R.id.iv_icon);
        // A null or empty avatar shows the bundled friend avatar. Otherwise the image is loaded
        // with 3dp converted to pixels for this context.
        if (TextUtils.isEmpty(item.avatar)) {
            iv_icon.setImageResource(R.drawable.image_default_friend_avatar);
        } else {
            ImageLoader.loadWithError(iv_icon, item.avatar, DisplayUtils.dp2px(3, mContext));
        }
    }

    private void bindSubItem(ViewHolder holder, AddressBookModel item, int position) {
        // Sub-groups always show the fixed sub-group icon and never show the job line.
        holder.setVisible(R.id.tv_main_job, false).setText(R.id.tv_main_text, item.name)
                .setImageResource(R.id.iv_icon, R.drawable.icon_sub_group);
        holder.setText(R.id.tv_sub_title, "(" + item.count + "人)").setVisible(R.id.tv_sub_title, item.count > 0);
    }

    private void bindGroupItem(ViewHolder holder, AddressBookModel item, int position) {
        holder.setVisible(R.id.tv_main_job, false);
        ImageView iv_icon = (ImageView) holder.getView(R.id.iv_icon);
        holder.setText(R.id.tv_main_text, item.name);
        // The default group avatar serves as both placeholder and error image, so a failed load
        // looks the same as a group with no avatar.
        if (!TextUtils.isEmpty(item.avatar)) {
            ImageLoader.loadWithPlaceholderAndError(iv_icon, item.avatar, R.drawable.icon_group_default_avatar, DisplayUtils.dp2px(3, mContext));
        } else {
            holder.setImageResource(R.id.iv_icon, R.drawable.icon_group_default_avatar);
        }
        holder.setText(R.id.tv_sub_title, "(" + item.count + "人)").setVisible(R.id.tv_sub_title, item.count > 0);
    }
}
