/*
 * Bottom-anchored list dialog. The caller supplies the adapter and the listener after
 * construction, and a tapped row's adapter item is forwarded as the chosen option.
 */
package com.mirelia.yijiantong.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.listener.OnOptionSelectedListener;

/**
 * Bottom list of options with a cancel button; picking a row closes the dialog and passes the
 * adapter's item at that row to the listener.
 */
public class SelectDialog<T> extends Dialog {

    private ListView listView;

    private OnOptionSelectedListener<T> listener;

    public SelectDialog(Context context) {
        super(context, R.style.WidgetDialog);
        setContentView(R.layout.dialog_select);
        // The window settings follow setContentView. Bottom gravity plus full width make the list
        // span the bottom edge of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listView = (ListView) findViewById(R.id.list_view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (listener != null) {
                    // The cast is unchecked, so the adapter must hold items of type T, such as a
                    // StringListAdapter for SelectDialog<String>. With no listener set, a tap only
                    // closes the dialog.
                    listener.onOptionSelected((T) parent.getAdapter().getItem(position));
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The click handler reads the adapter from the list at click time, so this may be called
     * before or after show.
     */
    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemSelectedListener(OnOptionSelectedListener<T> listener) {
        this.listener = listener;
    }
}
