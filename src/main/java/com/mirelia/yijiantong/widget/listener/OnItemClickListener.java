/*
 * Callback for a tap on a list row, given its position.
 */
package com.mirelia.yijiantong.widget.listener;

import android.view.View;

/**
 * Reports a click on a list item: the clicked view and the item position.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
