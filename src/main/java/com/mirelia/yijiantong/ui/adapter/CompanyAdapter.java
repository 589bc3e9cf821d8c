/*
 * Shows each company's name in a row of the same layout and forwards taps on the whole row to the
 * supplied listener with the row position.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.CompanyBean;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.adapter.HeaderFooterAdapter;
import com.mirelia.yijiantong.widget.adapter.ViewHolder;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;

import java.util.List;

public class CompanyAdapter extends HeaderFooterAdapter<CompanyBean> {

    private OnItemClickListener listener;

    public CompanyAdapter(Context context, List<CompanyBean> models, OnItemClickListener listener) {
        super(context, models);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId(int type, CompanyBean model) {
        return R.layout.item_company;
    }

    @Override
    protected void convert(ViewHolder holder, final CompanyBean bean, final int position) {
        LinearLayout llItem = (LinearLayout) holder.getView(R.id.ll_item);
        holder.setText(R.id.tv_company_name, bean.getName());

        // The position is captured at bind time, so the listener receives the index the row had
        // when it was last bound.
        llItem.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }
}
