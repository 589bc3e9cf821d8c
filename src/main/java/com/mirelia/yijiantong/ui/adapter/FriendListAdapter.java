/*
 * Binds friend or contact rows from one layout in one of two modes fixed at construction. With the
 * add button shown, that button reflects each entry's status and is the row's only click target.
 * Without it, the whole row is clickable and the button is hidden. The leading icon comes from the
 * avatar URL if there is one, else from a bundled icon resource, else from a text badge holding
 * the last two characters of the name or phone.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.FriendsBean;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.image.ImageLoader;
import com.mirelia.yijiantong.widget.adapter.HeaderFooterAdapter;
import com.mirelia.yijiantong.widget.adapter.ViewHolder;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;

import java.util.List;

/**
 * 好友列表
 */
public class FriendListAdapter extends HeaderFooterAdapter<FriendsBean> {
    private Context mContext;
    private OnItemClickListener mListener;
    /**
     * Selects the mode for every row. It is set once in the constructor.
     */
    private boolean mShowAddButton;


    public FriendListAdapter(Context context, boolean showAddButton, List<FriendsBean> list, OnItemClickListener listener) {
        super(context, list);
        mContext = context;
        mListener = listener;
        mShowAddButton = showAddButton;
    }

    @Override
    protected int getLayoutId(int viewType, FriendsBean data) {
        return R.layout.item_friend_list;
    }

    @Override
    protected void convert(ViewHolder holder, FriendsBean data, int position) {
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        TextView tv_end_icon = holder.getView(R.id.tv_end_icon);
        TextView tv_main_text = holder.getView(R.id.tv_main_text);
        TextView tvAdd = holder.getView(R.id.tv_add);
        if (TextUtils.isEmpty(data.getAvatar())) {
            // An icon value above zero is used as a drawable resource. Zero or a negative value
            // falls through to the text badge.
            if (data.getIcon() > 0) {
                ivIcon.setVisibility(View.VISIBLE);
                tv_end_icon.setVisibility(View.GONE);
                ivIcon.setImageResource(data.getIcon());
            } else {
                ivIcon.setVisibility(View.GONE);
                tv_end_icon.setVisibility(View.VISIBLE);
                String end = "";
                // A name "abcde" gives "de", and a name "ab" is used whole. An empty name uses the
                // last two characters of the phone, for example "13800001234" gives "34".
                if (!TextUtils.isEmpty(data.getName())) {
                    int endLength = data.getName().length();
                    if (endLength <= 2) {
                        end = data.getName();
                    } else {
                        end = data.getName().substring(endLength - 2, endLength);
                    }
                } else {
                    // This path needs a phone of at least two characters when the name is empty.
                    int endLength = data.getPhone().length();
                    end = data.getPhone().substring(endLength - 2, endLength);
                }
                tv_end_icon.setText(end);
            }
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            tv_end_icon.setVisibility(View.GONE);
            ImageLoader.loadWithPlaceholderAndError(ivIcon, data.getAvatar(), R.drawable.image_default_friend_avatar, DisplayUtils.dp2px(3, mContext));
        }
        // The main text falls back to the phone when the name is null or empty.
        tv_main_text.setText(TextUtils.isEmpty(data.getName()) ? data.getPhone() : data.getName());
        if (mShowAddButton) {
            tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(v, position);
                }
            });
            // Visibility, clickability, background and colour are set on every bind before the
            // status branch, so a recycled view that last showed 已添加 gets the active style back.
            tvAdd.setVisibility(View.VISIBLE);
            tvAdd.setClickable(true);
            tvAdd.setBackground(mContext.getResources().getDrawable(R.drawable.bg_corner_theme_2dp));
            tvAdd.setTextColor(mContext.getResources().getColor(R.color.color_0f7dd7));
            String addOrInvite = "";
            // Status 2 shows 已添加 as plain text that does not respond to clicks. Status 1 shows 添加,
            // and any other value shows 邀请. setClickable(false) has to come after
            // setOnClickListener, which would otherwise make the view clickable again.
            if (data.getStatus() == 2) {
                addOrInvite = "已添加";
                tvAdd.setClickable(false);
                tvAdd.setBackground(null);
                tvAdd.setTextColor(mContext.getResources().getColor(R.color.color_818a91));
            } else {
                addOrInvite = data.getStatus() == 1 ? "添加" : "邀请";
            }

            tvAdd.setText(addOrInvite);
        } else {
            tvAdd.setVisibility(View.GONE);
            tvAdd.setClickable(false);
            // In this mode the row itself reports clicks. The listener is set on every bind, so it
            // always carries this row's position.
            holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(v, position);
                }
            });

        }
    }
}
