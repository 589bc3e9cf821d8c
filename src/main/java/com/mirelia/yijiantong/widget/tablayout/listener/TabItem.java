/*
 * CommonTabLayout reads these on every selection change. A selected icon of 0 also makes the tab
 * text-only with an indicator.
 */
package com.mirelia.yijiantong.widget.tablayout.listener;

/**
 * One tab: its title and its selected and unselected icons (0 for none).
 */
public interface TabItem {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
