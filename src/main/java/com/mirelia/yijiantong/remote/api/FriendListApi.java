/*
 * Loads the friend list with a single argument-free call to the inherited api object and returns
 * its Observable unchanged.
 */
package com.mirelia.yijiantong.remote.api;

import com.mirelia.yijiantong.base.InjectableBase;
import com.mirelia.yijiantong.http.entity.HttpResult;
import com.mirelia.yijiantong.mvp.view.FriendListContract;

import rx.Observable;

public class FriendListApi extends InjectableBase implements FriendListContract {
    @Override
    public Observable<HttpResult<Object>> loadMyFriends() {
        return api.loadMyFriends();
    }
}
