/*
 * Groups the calls that HomeContract needs: module list, banners, map info upload, profile and
 * notifications. Each call is forwarded unchanged to the inherited api object. Modules, profile
 * and notifications come back typed, and the rest come back as Object.
 */
package com.mirelia.yijiantong.remote.api;

import com.mirelia.yijiantong.base.InjectableBase;
import com.mirelia.yijiantong.bean.MenuBean;
import com.mirelia.yijiantong.bean.NotificationResponse;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.http.entity.HttpResult;
import com.mirelia.yijiantong.mvp.view.HomeContract;

import rx.Observable;
import okhttp3.RequestBody;

public class HomeApi extends InjectableBase implements HomeContract {
    @Override
    public Observable<HttpResult<MenuBean>> loadModuleList() {
        return api.loadModuleList();
    }

    @Override
    public Observable<HttpResult<Object>> loadBannerList(int companyId) {
        // companyId is a primitive int here, so there is no null path like the one in
        // AddressBookApi, and callers must supply an id.
        return api.loadBannerList(companyId);
    }

    @Override
    public Observable<HttpResult<Object>> addAMapInfo(RequestBody requestBody) {
        return api.addAMapInfo(requestBody);
    }

    @Override
    public Observable<HttpResult<ProfileModel>> loadProfileInfo() {
        return api.loadProfileInfo();
    }

    @Override
    public Observable<HttpResult<NotificationResponse>> loadNotificationList(RequestBody requestBody) {
        return api.loadNotificationList(requestBody);
    }
}
