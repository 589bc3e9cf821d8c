/*
 * Stores one tab's title and two icon values and returns them through the TabItem getters.
 */
package com.mirelia.yijiantong.bean;

import com.mirelia.yijiantong.widget.tablayout.listener.TabItem;

/**
 * One tab: its title and the icons shown when it is selected and when it is not.
 */
public class TabEntity implements TabItem {
    /**
     * The fields are public and not final, so whatever is written to them is what the getters
     * return on the next call.
     */
    public String title;
    public int selectedIcon;
    public int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
