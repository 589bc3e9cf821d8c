/*
 * Reads and switches a log status and sends a logout through the inherited api object, returning
 * each Observable unchanged.
 */
package com.mirelia.yijiantong.remote.api;

import com.mirelia.yijiantong.base.InjectableBase;
import com.mirelia.yijiantong.http.entity.HttpResult;
import com.mirelia.yijiantong.mvp.view.LogContract;

import rx.Observable;

public class LogApi extends InjectableBase implements LogContract {
    @Override
    public Observable<HttpResult<Integer>> loadLogStatus() {
        return api.loadLogStatus();
    }

    @Override
    public Observable<HttpResult<Object>> logoutApp(String roomInspectLogId) {
        // The id arrives as a String and is forwarded without parsing, so its format is whatever
        // the caller supplies.
        return api.logoutApp(roomInspectLogId);
    }

    @Override
    public Observable<HttpResult<Object>> switchLogStatus() {
        return api.switchLogStatus();
    }
}
