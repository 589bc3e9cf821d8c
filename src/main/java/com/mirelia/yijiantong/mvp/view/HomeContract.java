/*
 * Declares the home screen's model calls, each returning an Rx Observable of the server envelope.
 * They load the module menu, banners for a company id, the profile and a notification list.
 * addAMapInfo and the notification call post prebuilt bodies.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.bean.MenuBean;
import com.mirelia.yijiantong.bean.NotificationResponse;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.http.entity.HttpResult;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Model calls of the home screen.
 */
public interface HomeContract {
    Observable<HttpResult<MenuBean>> loadModuleList();

    Observable<HttpResult<Object>> loadBannerList(int companyId);

    Observable<HttpResult<Object>> addAMapInfo(RequestBody requestBody);

    Observable<HttpResult<ProfileModel>> loadProfileInfo();

    Observable<HttpResult<NotificationResponse>> loadNotificationList(RequestBody requestBody);
}
