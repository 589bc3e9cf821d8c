/*
 * Implements the same inspection reply model as InspectApi but routes each of the four queries to
 * the patrol calls of the inherited api object. The choice between the two classes decides which
 * set of api calls answers.
 */
package com.mirelia.yijiantong.remote.api;

import com.mirelia.yijiantong.base.InjectableBase;
import com.mirelia.yijiantong.bean.InspectReplyModel;
import com.mirelia.yijiantong.http.entity.HttpResult;
import com.mirelia.yijiantong.mvp.view.InspectReplyContract;

import java.util.List;

import rx.Observable;

public class PatrolApi extends InjectableBase implements InspectReplyContract.Model {
    @Override
    public Observable<HttpResult<Boolean>> loadCanPass(int roomInspectLogId, int inspectId) {
        // As in InspectApi, the arguments stay in the order roomInspectLogId, inspectId. Both are
        // int, so a swap would compile unnoticed.
        return api.patrolCanPass(roomInspectLogId, inspectId);
    }

    @Override
    public Observable<HttpResult<Boolean>> loadCanReply(int roomInspectLogId, int inspectId) {
        return api.patrolCanReply(roomInspectLogId, inspectId);
    }

    @Override
    public Observable<HttpResult<List<InspectReplyModel>>> loadReplyList(int roomInspectLogId, int inspectId) {
        return api.patrolReplyList(roomInspectLogId, inspectId);
    }

    @Override
    public Observable<HttpResult<Boolean>> loadPass(int roomInspectLogId, int inspectId) {
        return api.patrolPass(roomInspectLogId, inspectId);
    }
}
