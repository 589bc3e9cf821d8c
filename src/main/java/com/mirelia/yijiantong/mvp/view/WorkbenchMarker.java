/*
 * Three presenter loads without parameters: statistics, unread count and banners.
 */
package com.mirelia.yijiantong.mvp.view;

/**
 * Presenter actions of the workbench.
 */
public interface WorkbenchMarker {
    void loadStatistics();

    void loadUnreadCount();

    void loadBanners();
}
