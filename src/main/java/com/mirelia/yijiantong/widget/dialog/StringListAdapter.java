/*
 * Adapter that turns a list of strings into item_select_option rows, one TextView per string.
 */
package com.mirelia.yijiantong.widget.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirelia.yijiantong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List of plain strings, one text row each, for SelectDialog.
 */
public class StringListAdapter extends BaseAdapter {

    private List<String> data = new ArrayList<>();

    /**
     * Stores the given list itself, not a copy, and then refreshes the views. The list must not be
     * null, since getCount reads its size.
     */
    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public String getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as it is; only its text is replaced.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_option, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(getItem(position));
        return convertView;
    }
}
