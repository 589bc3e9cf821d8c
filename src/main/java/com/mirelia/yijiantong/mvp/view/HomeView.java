/*
 * Display callbacks for a home screen: a title, a badge count with its own title, the user
 * profile, the menu, notifications and a generic result passed as Object.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.MenuBean;
import com.mirelia.yijiantong.bean.NotificationResponse;
import com.mirelia.yijiantong.bean.ProfileModel;

public interface HomeView extends BaseView {

    void showTitle(String title);

    void showBadge(int count, String title);

    void showUserProfile(ProfileModel user);

    void showMenu(MenuBean menu);

    void onDataReady(Object result);

    void showNotifications(NotificationResponse notification);
}
