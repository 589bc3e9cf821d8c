/*
 * Declares model calls that list the user's joined companies and create a company from a prebuilt
 * request body.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.http.entity.HttpResult;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Model calls of joined and created companies.
 */
public interface JoinCompanyContract {
    Observable<HttpResult<Object>> loadUserJoinCompanyList();

    Observable<HttpResult<Object>> createCompany(RequestBody requestBody);
}
