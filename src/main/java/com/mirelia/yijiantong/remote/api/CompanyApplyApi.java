/*
 * Submits a company application with a request body the caller has already built, and returns the
 * inherited api object's Observable as is.
 */
package com.mirelia.yijiantong.remote.api;

import com.mirelia.yijiantong.base.InjectableBase;
import com.mirelia.yijiantong.http.entity.HttpResult;
import com.mirelia.yijiantong.mvp.view.CompanyApplyContract;

import rx.Observable;
import okhttp3.RequestBody;

public class CompanyApplyApi extends InjectableBase implements CompanyApplyContract {
    @Override
    public Observable<HttpResult<Object>> applyCompany(RequestBody requestBody) {
        return api.applyCompany(requestBody);
    }
}
