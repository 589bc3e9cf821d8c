/*
 * Declares model calls that post prepared request bodies to add a friend, invite one or save phone
 * contacts; only the last returns a typed FriendsResponse payload.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.bean.FriendsResponse;
import com.mirelia.yijiantong.http.entity.HttpResult;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Model calls of adding and inviting friends.
 */
public interface FriendContract {
    Observable<HttpResult<Object>> addFriend(RequestBody requestBody);

    Observable<HttpResult<Object>> inviteFriend(RequestBody requestBody);

    Observable<HttpResult<FriendsResponse>> savePhoneContact(RequestBody requestBody);
}
