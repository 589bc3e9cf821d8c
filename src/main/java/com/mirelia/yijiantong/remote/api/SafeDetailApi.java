/*
 * Forwards a caller-built request body to the inherited api object's loadSafeDataDetailForSafer
 * and returns its Observable, typed as SafeDetailResponse rather than Object.
 */
package com.mirelia.yijiantong.remote.api;

import com.mirelia.yijiantong.base.InjectableBase;
import com.mirelia.yijiantong.bean.SafeDetailResponse;
import com.mirelia.yijiantong.http.entity.HttpResult;
import com.mirelia.yijiantong.mvp.view.SafeDetailContract;

import rx.Observable;
import okhttp3.RequestBody;

public class SafeDetailApi extends InjectableBase implements SafeDetailContract.Model {

    @Override
    public Observable<HttpResult<SafeDetailResponse>> loadSafeDataDetailForSafer(RequestBody requestBody) {
        return api.loadSafeDataDetailForSafer(requestBody);
    }
}
