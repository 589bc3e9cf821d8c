/*
 * Adds common headers to every outgoing request. Content type, platform, company id and version
 * are always set. The bearer token and member id are added only when a token exists, and AMAP_ID
 * only when the type is positive. Its ApiService is injected on the first request rather than at
 * construction.
 */
package com.mirelia.yijiantong.http.auth;

import android.text.TextUtils;

import com.mirelia.yijiantong.MyApplication;
import com.mirelia.yijiantong.data.ApiService;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 为请求加上header参数
 */

public class HeaderInterceptor implements Interceptor {

    ApiService user;//使用的dagger 依赖注入

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Injection happens on the first intercepted request, so the application component must
        // already exist before any network call is made.
        if (user == null) {
            MyApplication.getAppComponent().injectAuth(this);
        }

        Request.Builder builder = chain.request().newBuilder();
        builder.header("Content-Type", "application/json;charset=utf-8");
        builder.header("platform", "android");
        // Only a session with a non-empty token gets the authorization and MEMBERID headers.
        if (!TextUtils.isEmpty(user.getAccessToken())) {
            builder.header("authorization", "bearer " + user.getAccessToken());
            builder.header("MEMBERID", String.valueOf(user.getPrimaryMemberId()));
        }

        builder.header("COMPANYID", String.valueOf(user.getCompanyId()));
        if (user.getType() > 0) {
            builder.header("AMAP_ID", String.valueOf(user.getType()));
        }
        builder.header("version", user.getVersion());
        return chain.proceed(builder.build());
    }
}
