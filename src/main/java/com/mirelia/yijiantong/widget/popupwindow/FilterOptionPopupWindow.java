/*
 * Popup that shows a white ListView of ChangeSizeModel options through ChangeSizeOptionAdapter. A
 * row click goes to the listener set with setOnItemClickListener, and then the adapter is
 * refreshed, so any change the listener makes to the options shows at once. showAsDropDown also
 * refreshes before showing, so options changed while the popup was closed appear up to date. The
 * popup does not close itself after a click.
 */
package com.mirelia.yijiantong.widget.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mirelia.yijiantong.bean.ChangeSizeModel;
import com.mirelia.yijiantong.ui.adapter.ChangeSizeOptionAdapter;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;

import java.util.List;

/**
 * Drop-down list of filter options, the checked one highlighted; a click on a row goes to the
 * listener, which checks the option and closes the popup.
 */
public class FilterOptionPopupWindow extends PopupWindow {

    private ChangeSizeOptionAdapter adapter;

    private OnItemClickListener listener;

    public FilterOptionPopupWindow(Context context, List<ChangeSizeModel> options) {
        super(context);
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        adapter = new ChangeSizeOptionAdapter(context, options);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
                // Runs after the listener, and also when no listener is set, so the rows always
                // match whatever the listener changed.
                adapter.notifyDataSetChanged();
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable must be set for outside touches and the back key to dismiss the
        // popup on older Android versions. The transparent colour keeps only the list visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        adapter.notifyDataSetChanged();
        super.showAsDropDown(anchor);
    }

    /**
     * Same as dismiss(). Because the click handler never closes the popup, callers use this to
     * close it.
     */
    public void dismissPopup() {
        dismiss();
    }
}
