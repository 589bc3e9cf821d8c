/*
 * Declares model calls that read the log status as an Integer, switch it, and log out with a
 * token.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.http.entity.HttpResult;

import rx.Observable;

/**
 * Model calls of logout and the log switch.
 */
public interface LogContract {
    Observable<HttpResult<Integer>> loadLogStatus();

    Observable<HttpResult<Object>> logoutApp(String token);

    Observable<HttpResult<Object>> switchLogStatus();
}
