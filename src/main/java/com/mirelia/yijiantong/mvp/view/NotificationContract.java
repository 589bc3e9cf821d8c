/*
 * Declares one model call, readNotification, which posts a prebuilt request body and returns an
 * Observable.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.http.entity.HttpResult;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Model calls of the notifications.
 */
public interface NotificationContract {
    Observable<HttpResult<Object>> readNotification(RequestBody requestBody);
}
