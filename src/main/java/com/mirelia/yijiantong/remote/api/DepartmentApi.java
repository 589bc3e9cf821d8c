/*
 * Requests the department tree by forwarding the caller's request body to the inherited api object
 * and returning the resulting Observable directly.
 */
package com.mirelia.yijiantong.remote.api;

import com.mirelia.yijiantong.base.InjectableBase;
import com.mirelia.yijiantong.http.entity.HttpResult;
import com.mirelia.yijiantong.mvp.view.DepartmentContract;

import rx.Observable;
import okhttp3.RequestBody;

public class DepartmentApi extends InjectableBase implements DepartmentContract {
    @Override
    public Observable<HttpResult<Object>> loadDepartmentTree(RequestBody requestBody) {
        return api.loadDepartmentTree(requestBody);
    }
}
