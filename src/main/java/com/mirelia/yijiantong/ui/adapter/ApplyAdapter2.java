/*
 * Binds friend-request rows: each ApplyBean becomes a title with the other party's name coloured,
 * a remark line, and either agree/refuse buttons or a coloured result label. Which of these shows
 * depends on who sent the request and on its status. convert fills one row per call. Every
 * tappable part reports to the one OnItemClickListener with the row position, so the caller tells
 * the buttons and the row apart by the clicked view's id.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.ApplyBean;
import com.mirelia.yijiantong.widget.adapter.HeaderFooterAdapter;
import com.mirelia.yijiantong.widget.adapter.ViewHolder;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;

import java.util.List;

public class ApplyAdapter2 extends HeaderFooterAdapter<ApplyBean> {

    private Context context;
    private OnItemClickListener listener;


    /**
     * context is kept to resolve the highlight colour in convert; listener must be non-null,
     * because each click calls it without a check.
     */
    public ApplyAdapter2(Context context, List<ApplyBean> mData, OnItemClickListener listener) {
        super(context, mData);
        this.context = context;
        this.listener = listener;
    }


    @Override
    protected int getLayoutId(int position, ApplyBean data) {
        return R.layout.item_apply2;
    }

    @Override
    protected void convert(ViewHolder holder, ApplyBean data, final int position) {
        TextView mName = holder.getView(R.id.textTitle);
        TextView mRemark = holder.getView(R.id.textRemark);
        TextView mRemark1 = holder.getView(R.id.textRemark1);
        LinearLayout mWaitingOperLayout = holder.getView(R.id.waitingOperLayout);
        TextView mAgreeTV = holder.getView(R.id.textAgree);
        TextView mRefuseTV = holder.getView(R.id.textRefuse);
        View mItemViewDivider = holder.getView(R.id.itemView_divider);
        TextView result = holder.getView(R.id.textResult);

        mRemark1.setText("申请信息：");
        String renameStr = data.name;
        String ss = renameStr + "申请加你为好友";
        // Outgoing requests never show the buttons: status 1 gives grey 已同意, 2 gives red 已拒绝, and
        // any other value, 0 included, gives grey 等待验证.
        if (data.isMeSend) {
            mWaitingOperLayout.setVisibility(View.GONE);
            result.setVisibility(View.VISIBLE);
            ss = "申请加" + renameStr + "为好友";
            result.setTextColor(Color.parseColor("#999999"));
            if (data.status == 1) {
                result.setText("已同意");
            } else if (data.status == 2) {
                result.setTextColor(Color.parseColor("#FD5968"));
                result.setText("已拒绝");
            } else {
                result.setText("等待验证");
            }
        } else {
            // Incoming requests keep the agree/refuse buttons only at status 0; status 1 maps to
            // grey 已同意 and every other non-zero value to red 已拒绝.
            if (data.status == 0) {//待操作
                mWaitingOperLayout.setVisibility(View.VISIBLE);
                result.setVisibility(View.GONE);
            } else {
                mWaitingOperLayout.setVisibility(View.GONE);
                result.setVisibility(View.VISIBLE);
                if (data.status == 1) {//1.同意 2.拒绝
                    result.setTextColor(Color.parseColor("#999999"));
                    result.setText("已同意");
                } else {
                    result.setTextColor(Color.parseColor("#FD5968"));
                    result.setText("已拒绝");
                }
            }
        }

        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor
                (R.color.theme_blue));
        SpannableStringBuilder builder = new SpannableStringBuilder(ss);
        int start = ss.indexOf(renameStr);
        builder.setSpan(span, start, start + renameStr.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        mName.setText(builder);

        mRemark.setText(data.remark);

        mAgreeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });
        mRefuseTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });
        holder.setOnClickListener(R.id.container, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });
        // Unlike CustomDataAdapter, this divider shows only on the last position as counted by
        // getItemCount and is hidden on every other row.
        mItemViewDivider.setVisibility(position == getItemCount() - 1 ? View.VISIBLE :
                View.GONE);
    }
}
