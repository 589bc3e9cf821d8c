/*
 * Declares one argument-free model call that loads joinable companies as an Observable.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.http.entity.HttpResult;

import rx.Observable;

/**
 * Model calls of the companies that can be joined.
 */
public interface JoinListContract {
    Observable<HttpResult<Object>> loadJoinCompanyList();
}
