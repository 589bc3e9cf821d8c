/*
 * Shows a list of CustomData as key/value rows, one per convert call. A group flag reveals an
 * extra separator view, and an item divider sits between rows.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.CustomData;
import com.mirelia.yijiantong.widget.adapter.HeaderFooterAdapter;
import com.mirelia.yijiantong.widget.adapter.ViewHolder;

import java.util.List;

public class CustomDataAdapter extends HeaderFooterAdapter<CustomData> {
    public CustomDataAdapter(Context context, List<CustomData> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId(int position, CustomData data) {
        return R.layout.item_custom_data;
    }

    @Override
    protected void convert(ViewHolder holder, CustomData data, int position) {
        TextView textName = holder.getView(R.id.textKey);
        TextView textInfo = holder.getView(R.id.Info);
        View itemViewDivider = holder.getView(R.id.itemDivider);
        View view = holder.getView(R.id.divider);

        textName.setText(data.propertyKey);
        textInfo.setText(data.propertyVal);

        // Visibility is set both ways on every bind so a recycled row never keeps the separator
        // from a grouped item.
        if (data.group) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        // Dividers only separate rows, so the last position by getItemCount has none.
        if (position == getItemCount() - 1) {
            itemViewDivider.setVisibility(View.GONE);
        } else {
            itemViewDivider.setVisibility(View.VISIBLE);
        }
    }

}
