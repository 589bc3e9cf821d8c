/*
 * Called by CommonTabLayout after a tab click. When onTabSelect runs, the selection has already
 * moved.
 */
package com.mirelia.yijiantong.widget.tablayout.listener;

/**
 * Tab callbacks: onTabSelect when another tab is clicked, onTabReselect when the current one is.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
