package com.mirelia.yijiantong.remote.api;

import com.mirelia.yijiantong.base.InjectableBase;
import com.mirelia.yijiantong.http.entity.HttpResult;
import com.mirelia.yijiantong.mvp.view.NotificationContract;

import i.c_2;
import okhttp3.RequestBody;

/**
 * Marks notifications read using a prebuilt request body.
 */
public class NotificationApi extends InjectableBase implements NotificationContract {
    @Override
    public c_2<HttpResult<Object>> readNotification(RequestBody requestBody) {
        return api.readNotification(requestBody);
    }
}
