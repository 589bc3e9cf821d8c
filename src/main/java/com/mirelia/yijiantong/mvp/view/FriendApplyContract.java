/*
 * Declares model calls that list friend application records and accept or reject one by id, each
 * as an Observable.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.http.entity.HttpResult;

import rx.Observable;

/**
 * Model calls of the friend applications.
 */
public interface FriendApplyContract {
    Observable<HttpResult<Object>> loadFriendsApplyRecordList();

    Observable<HttpResult<Object>> handleApplyFriend(boolean isAgree, long id);
}
