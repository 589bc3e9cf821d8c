/*
 * Declares one argument-free model call that loads the user's friends as an Observable.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.http.entity.HttpResult;

import rx.Observable;

/**
 * Model calls of the friend list.
 */
public interface FriendListContract {
    Observable<HttpResult<Object>> loadMyFriends();
}
