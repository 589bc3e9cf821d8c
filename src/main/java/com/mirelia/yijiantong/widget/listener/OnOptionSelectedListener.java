/*
 * Callback receiving the option chosen from a list dialog.
 */
package com.mirelia.yijiantong.widget.listener;

/**
 * Reports the option picked in a selection dialog.
 */
public interface OnOptionSelectedListener<T> {
    void onOptionSelected(T option);
}
