/*
 * Row-tap callback that also hands over the row's data item.
 */
package com.mirelia.yijiantong.widget.listener;

import android.view.View;

/**
 * Reports a click on a list item together with the item it shows.
 */
public interface OnItemDataClickListener<T> {
    void onItemDataClick(View view, int position, T data);
}
