/*
 * Adds friends, invites friends and saves phone contacts, each by forwarding a caller-built
 * request body to the inherited api object.
 */
package com.mirelia.yijiantong.remote.api;

import com.mirelia.yijiantong.base.InjectableBase;
import com.mirelia.yijiantong.bean.FriendsResponse;
import com.mirelia.yijiantong.http.entity.HttpResult;
import com.mirelia.yijiantong.mvp.view.FriendContract;

import rx.Observable;
import okhttp3.RequestBody;

public class FriendApi extends InjectableBase implements FriendContract {
    @Override
    public Observable<HttpResult<Object>> addFriend(RequestBody requestBody) {
        return api.addFriend(requestBody);
    }

    @Override
    public Observable<HttpResult<Object>> inviteFriend(RequestBody requestBody) {
        return api.inviteFriend(requestBody);
    }

    @Override
    public Observable<HttpResult<FriendsResponse>> savePhoneContact(RequestBody requestBody) {
        // Unlike the other two calls, this result is typed as FriendsResponse rather than Object,
        // so callers read it without casting.
        return api.savePhoneContact(requestBody);
    }
}
