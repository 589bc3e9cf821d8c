/*
 * Fetches the user join company list and creates a company from a caller-built request body,
 * forwarding both to the inherited api object unchanged.
 */
package com.mirelia.yijiantong.remote.api;

import com.mirelia.yijiantong.base.InjectableBase;
import com.mirelia.yijiantong.http.entity.HttpResult;
import com.mirelia.yijiantong.mvp.view.JoinCompanyContract;

import rx.Observable;
import okhttp3.RequestBody;

public class JoinCompanyApi extends InjectableBase implements JoinCompanyContract {
    @Override
    public Observable<HttpResult<Object>> loadUserJoinCompanyList() {
        // LoginApi.loadUserJoinCompanyList forwards to this same api call.
        return api.loadUserJoinCompanyList();
    }

    @Override
    public Observable<HttpResult<Object>> createCompany(RequestBody requestBody) {
        return api.createCompany(requestBody);
    }
}
