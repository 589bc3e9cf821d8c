/*
 * Declares model calls that load a check's reply group by a long id and pass a reply by posting a
 * prebuilt body.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.bean.ReplyGroupModel;
import com.mirelia.yijiantong.http.entity.HttpResult;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Model calls of a check's replies.
 */
public interface ReplyContract {
    Observable<HttpResult<ReplyGroupModel>> loadReplyList(long id);

    Observable<HttpResult<Object>> passReply(RequestBody requestBody);
}
