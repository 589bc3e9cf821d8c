/*
 * Declares one model call that posts a request body and returns the department tree as an
 * Observable.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.http.entity.HttpResult;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Model calls of the department tree.
 */
public interface DepartmentContract {
    Observable<HttpResult<Object>> loadDepartmentTree(RequestBody requestBody);
}
