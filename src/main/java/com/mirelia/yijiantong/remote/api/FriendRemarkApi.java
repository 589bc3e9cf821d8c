/*
 * Adds a friend remark by passing a request body the caller has already built to the inherited api
 * object and returning its Observable.
 */
package com.mirelia.yijiantong.remote.api;

import com.mirelia.yijiantong.base.InjectableBase;
import com.mirelia.yijiantong.http.entity.HttpResult;
import com.mirelia.yijiantong.mvp.view.FriendRemarkContract;

import rx.Observable;
import okhttp3.RequestBody;

public class FriendRemarkApi extends InjectableBase implements FriendRemarkContract {
    @Override
    public Observable<HttpResult<Object>> addFriendRemark(RequestBody requestBody) {
        return api.addFriendRemark(requestBody);
    }
}
