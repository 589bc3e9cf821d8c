/*
 * Marks a notification as read by forwarding a caller-built request body to the inherited api
 * object and returning its Observable directly.
 */
package com.mirelia.yijiantong.remote.api;

import com.mirelia.yijiantong.base.InjectableBase;
import com.mirelia.yijiantong.http.entity.HttpResult;
import com.mirelia.yijiantong.mvp.view.NotificationContract;

import rx.Observable;
import okhttp3.RequestBody;

public class NotificationApi extends InjectableBase implements NotificationContract {
    @Override
    public Observable<HttpResult<Object>> readNotification(RequestBody requestBody) {
        return api.readNotification(requestBody);
    }
}
