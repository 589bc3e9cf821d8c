/*
 * Declares model calls that load join applications and accept or reject one by its id, each
 * returning an Rx Observable.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.http.entity.HttpResult;

import rx.Observable;

/**
 * Model calls of the company join applications.
 */
public interface ApplyContract {
    Observable<HttpResult<Object>> loadApplyList();

    Observable<HttpResult<Object>> handleApplyCompany(boolean isAgree, long id);
}
