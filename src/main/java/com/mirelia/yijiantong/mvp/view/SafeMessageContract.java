/*
 * One model call: a parameter map goes in, and an Observable emits the HttpResult wrapping the
 * message list response.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.bean.SafeSendMsgResponse;
import com.mirelia.yijiantong.http.entity.HttpResult;

import java.util.Map;

import rx.Observable;

/**
 * Model calls of the safety messages.
 */
public interface SafeMessageContract {
    Observable<HttpResult<SafeSendMsgResponse>> loadMemberSafeMessageList(Map<String, Object> params);
}
