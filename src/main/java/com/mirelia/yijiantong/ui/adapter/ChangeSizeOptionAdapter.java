/*
 * Backs a list of ChangeSizeModel rows. Rows are recycled through convertView, so every bind sets
 * both the title color and the check mark for either state, or a recycled row would keep the last
 * row's look. The list is held by reference, so a caller that changes a checked flag has to notify
 * the adapter before the rows redraw.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.ChangeSizeModel;

import java.util.List;

/**
 * Option rows: each shows its title, highlighted with a check mark while the option is checked.
 */
public class ChangeSizeOptionAdapter extends BaseAdapter {

    private Context context;

    private List<ChangeSizeModel> models;

    public ChangeSizeOptionAdapter(Context context, List<ChangeSizeModel> models) {
        this.context = context;
        this.models = models;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public ChangeSizeModel getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_change_size_option, parent, false);
        }
        ChangeSizeModel model = models.get(position);
        TextView title = (TextView) convertView.findViewById(R.id.tv_title);
        title.setText(model.getTitle());
        // Checked rows use blue #2A82E4 and the rest dark gray #333333.
        title.setTextColor(model.isCheked() ? Color.parseColor("#2A82E4") : Color.parseColor("#333333"));
        convertView.findViewById(R.id.tv_check).setVisibility(model.isCheked() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
