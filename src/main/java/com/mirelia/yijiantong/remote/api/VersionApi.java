/*
 * Fetches app version information through one argument-free call to the inherited api object and
 * returns an Observable typed as AppVersionModel.
 */
package com.mirelia.yijiantong.remote.api;

import com.mirelia.yijiantong.base.InjectableBase;
import com.mirelia.yijiantong.bean.AppVersionModel;
import com.mirelia.yijiantong.http.entity.HttpResult;
import com.mirelia.yijiantong.mvp.view.VersionContract;

import rx.Observable;

public class VersionApi extends InjectableBase implements VersionContract {
    @Override
    public Observable<HttpResult<AppVersionModel>> getAppVersion() {
        return api.getAppVersion();
    }
}
