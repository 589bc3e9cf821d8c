/*
 * Loads the member message list by passing the caller's parameter map unchanged to the inherited
 * api object, with results typed as SafeSendMsgResponse.
 */
package com.mirelia.yijiantong.remote.api;

import com.mirelia.yijiantong.base.InjectableBase;
import com.mirelia.yijiantong.bean.SafeSendMsgResponse;
import com.mirelia.yijiantong.http.entity.HttpResult;
import com.mirelia.yijiantong.mvp.view.SafeMessageContract;

import java.util.Map;

import rx.Observable;

public class SafeMessageApi extends InjectableBase implements SafeMessageContract {
    @Override
    public Observable<HttpResult<SafeSendMsgResponse>> loadMemberSafeMessageList(Map<String, Object> params) {
        return api.loadMemberSafeMessageList(params);
    }
}
