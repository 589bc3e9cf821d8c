/*
 * Binds join-request rows. Each ApplyBean's name and phone are highlighted in the theme blue ahead
 * of the request text, with its remark below. Its status decides whether the agree and refuse
 * buttons or a result label is shown. Both buttons send the same callback with the row position,
 * so the listener has to tell them apart by the clicked view. Only the last data row shows its
 * divider.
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

public class ApplyAdapter extends HeaderFooterAdapter<ApplyBean> {

    /**
     * Kept so the theme color can be resolved from resources on every bind.
     */
    private Context context6;
    private OnItemClickListener listener;

    public ApplyAdapter(Context context, List<ApplyBean> models, OnItemClickListener listener) {
        super(context, models);
        this.context6 = context;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId(int type, ApplyBean model) {
        return R.layout.item_apply;
    }

    @Override
    protected void convert(ViewHolder holder, final ApplyBean bean, final int position) {
        TextView tvNameAndPhone = (TextView) holder.getView(R.id.tv_info);
        TextView tvRemark = (TextView) holder.getView(R.id.tv_remark);
        LinearLayout llBtns = (LinearLayout) holder.getView(R.id.ll_btns);
        TextView tvAgree = (TextView) holder.getView(R.id.tv_agree);
        TextView tvRefuse = (TextView) holder.getView(R.id.tv_refuse);
        View dividerView = holder.getView(R.id.item_divider);

        String info = bean.name + "（" + bean.phone + "）";
        String str = info + "申请加入公司";
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context6.getResources().getColor(R.color.theme_blue));
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        // str always begins with info, so start is 0. For example, name "A" and phone "1" give
        // info "A（1）" and a span over 0..5, which leaves the request text uncolored.
        int start = str.indexOf(info);
        builder.setSpan(colorSpan, start, start + info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNameAndPhone.setText(builder);
        tvRemark.setText(bean.remark);

        TextView tvResult = (TextView) holder.getView(R.id.tv_status);

        // Status 0 shows the buttons and hides the result label. Status 1 shows "已通过", and any
        // other value falls through to "已拒绝", each with its own text color.
        if (bean.status == 0) {
            llBtns.setVisibility(View.VISIBLE);
            tvResult.setVisibility(View.GONE);
        } else {
            llBtns.setVisibility(View.GONE);
            tvResult.setVisibility(View.VISIBLE);
            String result;
            if (bean.status == 1) {
                tvResult.setTextColor(Color.parseColor("#999999"));
                result = "已通过";
            } else {
                tvResult.setTextColor(Color.parseColor("#FD5968"));
                result = "已拒绝";
            }
            tvResult.setText(result);
        }
        // Both listeners capture the position from this bind, so a tap reports the index the row
        // had when it was last bound.
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        // Visibility is set in both branches because rows are reused and would otherwise keep the
        // previous item's divider state. For example, with 3 data items only position 2 shows it.
        if (position == getDataCount() - 1) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
        }
    }
}
