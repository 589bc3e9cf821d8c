/*
 * Loads company applications and answers them through the inherited api object, returning each
 * Observable untouched.
 */
package com.mirelia.yijiantong.remote.api;

import com.mirelia.yijiantong.base.InjectableBase;
import com.mirelia.yijiantong.http.entity.HttpResult;
import com.mirelia.yijiantong.mvp.view.ApplyContract;

import rx.Observable;

public class ApplyApi extends InjectableBase implements ApplyContract {
    @Override
    public Observable<HttpResult<Object>> loadApplyList() {
        return api.loadApplyList();
    }

    @Override
    public Observable<HttpResult<Object>> handleApplyCompany(boolean isAgree, long id) {
        // The flag picks the endpoint: true calls agressApplyCompany(id), false calls
        // refuseApplyCompany(id), and both get the same id.
        return isAgree ? api.agressApplyCompany(id) : api.refuseApplyCompany(id);
    }
}
