package com.mirelia.yijiantong.remote.api;

import com.mirelia.yijiantong.base.InjectableBase;
import com.mirelia.yijiantong.bean.SafeDetailResponse;
import com.mirelia.yijiantong.http.entity.HttpResult;
import com.mirelia.yijiantong.mvp.view.SafeDetailContract;

import i.c_2;
import okhttp3.RequestBody;

/**
 * Loads safety data detail for the safer role from a prebuilt request body.
 */
public class SafeDetailApi extends InjectableBase implements SafeDetailContract {

    @Override
    public c_2<HttpResult<SafeDetailResponse>> loadSafeDataDetailForSafer(RequestBody requestBody) {
        return api.loadSafeDataDetailForSafer(requestBody);
    }
}
