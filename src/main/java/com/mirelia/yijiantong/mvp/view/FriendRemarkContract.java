/*
 * Declares one model call that posts a prepared request body to add a friend's remark.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.http.entity.HttpResult;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Model calls of a friend's remark.
 */
public interface FriendRemarkContract {
    Observable<HttpResult<Object>> addFriendRemark(RequestBody requestBody);
}
