/*
 * Loads a reply group by id and passes a reply with a caller-built body, forwarding both to the
 * inherited api object unchanged.
 */
package com.mirelia.yijiantong.remote.api;

import com.mirelia.yijiantong.base.InjectableBase;
import com.mirelia.yijiantong.bean.ReplyGroupModel;
import com.mirelia.yijiantong.http.entity.HttpResult;
import com.mirelia.yijiantong.mvp.view.ReplyContract;

import rx.Observable;
import okhttp3.RequestBody;

public class ReplyApi extends InjectableBase implements ReplyContract {
    @Override
    public Observable<HttpResult<ReplyGroupModel>> loadReplyList(long id) {
        // The long id is passed as is, and the result comes back typed as ReplyGroupModel.
        return api.loadReplyList(id);
    }

    @Override
    public Observable<HttpResult<Object>> passReply(RequestBody requestBody) {
        return api.passReply(requestBody);
    }
}
