/*
 * Lists the companies returned by a join-company search, with the search keyword highlighted in
 * each name and an apply button on each row. setKeyword stores the term and rebinds every row.
 * convert then colours the first occurrence of that term in the name. The apply button reports
 * clicks with the bound position and stops responding once the entry is marked as applied.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.JoinCompanyBean;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.image.ImageLoader;
import com.mirelia.yijiantong.widget.adapter.HeaderFooterAdapter;
import com.mirelia.yijiantong.widget.adapter.ViewHolder;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;

import java.util.List;

/**
 * 加入企业搜索adapter
 */
public class JoinCompanyAdapter extends HeaderFooterAdapter<JoinCompanyBean> {
    private Context mContext;
    private OnItemClickListener mListener;
    /**
     * Stays null until setKeyword is called, and while null, names are shown without highlighting.
     */
    private String mKeyword;

    public JoinCompanyAdapter(Context context, List<JoinCompanyBean> mDatas, OnItemClickListener listener) {
        super(context, mDatas);
        mContext = context;
        mListener = listener;
    }

    @Override
    protected int getLayoutId(int viewType, JoinCompanyBean data) {
        return R.layout.item_join_company;
    }

    @Override
    protected void convert(ViewHolder holder, JoinCompanyBean data, int position) {
        ImageView iv_icon = holder.getView(R.id.iv_logo);
        TextView main_text = holder.getView(R.id.tv_company_name);
        TextView tv_apply = holder.getView(R.id.tv_apply);
        View divider = holder.getView(R.id.divider);
        if (TextUtils.isEmpty(data.logo)) {
            iv_icon.setImageResource(R.drawable.icon_group_default_avatar);
        } else {
            ImageLoader.loadWithPlaceholderAndError(iv_icon, data.logo, R.drawable.icon_group_default_avatar, DisplayUtils.dp2px(3, mContext));
        }
        // indexOf is called once, so only the first match is coloured. For example, the name
        // "abcab" with keyword "ab" gets a span over 0 to 2 only, and a name with no match is
        // shown plain.
        if (!TextUtils.isEmpty(mKeyword)) {
            ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_0f7dd7));
            // data.name must be non-null here, because both the builder and indexOf use it.
            SpannableStringBuilder spannableString = new SpannableStringBuilder(data.name);
            int keywordAt = data.name.indexOf(mKeyword);
            if (keywordAt != -1) {
                spannableString.setSpan(foregroundSpan, keywordAt, keywordAt + mKeyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            main_text.setText(spannableString);
        } else {
            main_text.setText(data.name);
            // The base text colour is set only in this branch.
            main_text.setTextColor(mContext.getResources().getColor(R.color.color_5d5f63));
        }
        // setOnClickListener makes the view clickable. Both branches below therefore set clickable
        // explicitly afterwards.
        tv_apply.setOnClickListener(v -> mListener.onItemClick(v, position));
        if (data.isApply) {
            tv_apply.setClickable(false);
            tv_apply.setBackground(null);
            tv_apply.setText("已申请");
            tv_apply.setTextColor(mContext.getResources().getColor(R.color.color_818a91));
        } else {
            tv_apply.setClickable(true);
            tv_apply.setText("申请");
            tv_apply.setTextColor(mContext.getResources().getColor(R.color.color_0f7dd7));
            tv_apply.setBackground(mContext.getResources().getDrawable(R.drawable.bg_corner_theme_2dp));
        }
        // The divider is hidden on the row at getItemCount() - 1 and shown on every other row.
        if (position == getItemCount() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }

    public void setKeyword(String word) {
        this.mKeyword = word;
        // Rebinds all rows so the highlight follows the new word. A null or empty word turns
        // highlighting off.
        notifyDataSetChanged();
    }
}
