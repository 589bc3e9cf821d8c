/*
 * Declares a single model call that posts a prepared request body and returns an Observable of the
 * server envelope.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.http.entity.HttpResult;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Model calls of applying to join a company.
 */
public interface CompanyApplyContract {
    Observable<HttpResult<Object>> applyCompany(RequestBody requestBody);
}
