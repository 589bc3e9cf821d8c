/*
 * Implements the inspection reply model by mapping each of its four queries onto the matching
 * loadInspect call of the inherited api object. PatrolApi implements the same Model with patrol
 * calls, so either class can be given to code that expects InspectReplyContract.Model.
 */
package com.mirelia.yijiantong.remote.api;

import com.mirelia.yijiantong.base.InjectableBase;
import com.mirelia.yijiantong.bean.InspectReplyModel;
import com.mirelia.yijiantong.http.entity.HttpResult;
import com.mirelia.yijiantong.mvp.view.InspectReplyContract;

import java.util.List;

import rx.Observable;

public class InspectApi extends InjectableBase implements InspectReplyContract.Model {
    @Override
    public Observable<HttpResult<Boolean>> loadCanPass(int roomInspectLogId, int inspectId) {
        // All four methods keep the order roomInspectLogId, then inspectId. Both are int, so
        // swapping them would still compile.
        return api.loadInspectCanPass(roomInspectLogId, inspectId);
    }

    @Override
    public Observable<HttpResult<Boolean>> loadCanReply(int roomInspectLogId, int inspectId) {
        return api.loadInspectCanReply(roomInspectLogId, inspectId);
    }

    @Override
    public Observable<HttpResult<List<InspectReplyModel>>> loadReplyList(int roomInspectLogId, int inspectId) {
        return api.loadInspectReplyList(roomInspectLogId, inspectId);
    }

    @Override
    public Observable<HttpResult<Boolean>> loadPass(int roomInspectLogId, int inspectId) {
        return api.loadInspectPass(roomInspectLogId, inspectId);
    }
}
