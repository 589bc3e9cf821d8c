/*
 * Loads the join company list with one argument-free call to the inherited api object and returns
 * its Observable as is.
 */
package com.mirelia.yijiantong.remote.api;

import com.mirelia.yijiantong.base.InjectableBase;
import com.mirelia.yijiantong.http.entity.HttpResult;
import com.mirelia.yijiantong.mvp.view.JoinListContract;

import rx.Observable;

public class JoinListApi extends InjectableBase implements JoinListContract {
    @Override
    public Observable<HttpResult<Object>> loadJoinCompanyList() {
        return api.loadJoinCompanyList();
    }
}
