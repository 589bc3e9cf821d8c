/*
 * A single model call with no parameters fetches the app version, wrapped in HttpResult, as an
 * Observable.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.bean.AppVersionModel;
import com.mirelia.yijiantong.http.entity.HttpResult;

import rx.Observable;

/**
 * Model calls of the app version.
 */
public interface VersionContract {
    Observable<HttpResult<AppVersionModel>> getAppVersion();
}
