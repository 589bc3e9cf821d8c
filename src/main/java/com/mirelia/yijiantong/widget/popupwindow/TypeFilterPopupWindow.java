/*
 * Popup list of three fixed statistic-type titles, shown with the platform's simple one-line item
 * layout. A click first dismisses the popup and then gives the listener the position and the
 * matching title from TYPES, so positions 0 to 2 follow the array order.
 */
package com.mirelia.yijiantong.widget.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * Drop-down of the chart statistic types (per person, per department, totals); picking one closes
 * it and passes the position and title to the listener.
 */
public class TypeFilterPopupWindow extends PopupWindow {

    /**
     * The order matters: listeners receive the index into this array, so reordering it changes
     * which position stands for which type.
     */
    private static final String[] TYPES = {"按个人统计", "按部门统计", "总量统计"};

    /**
     * listener must not be null, because every click calls it without a check.
     */
    public TypeFilterPopupWindow(Context context, final OnTypeSelectListener listener) {
        super(context);
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, TYPES));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                listener.onTypeSelect(position, TYPES[position]);
            }
        });
        setContentView(listView);
        // Width wraps the widest title rather than filling the screen as FilterOptionPopupWindow
        // does.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public interface OnTypeSelectListener {
        void onTypeSelect(int position, String title);
    }
}
