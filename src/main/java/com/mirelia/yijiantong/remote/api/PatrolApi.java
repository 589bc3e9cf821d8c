package com.mirelia.yijiantong.remote.api;

import com.mirelia.yijiantong.base.InjectableBase;
import com.mirelia.yijiantong.bean.InspectReplyModel;
import com.mirelia.yijiantong.http.entity.HttpResult;
import com.mirelia.yijiantong.mvp.view.InspectReplyContract;

import java.util.List;

import i.c_2;

/**
 * Same contract as InspectApi, so callers can swap the two; every call goes to the patrol
 * endpoints.
 */
public class PatrolApi extends InjectableBase implements InspectReplyContract {
    @Override
    public c_2<HttpResult<Boolean>> loadCanPass(int roomInspectLogId, int inspectId) {
        // Ids are forwarded in the same order as in InspectApi.
        return api.patrolCanPass(roomInspectLogId, inspectId);
    }

    @Override
    public c_2<HttpResult<Boolean>> loadCanReply(int roomInspectLogId, int inspectId) {
        return api.patrolCanReply(roomInspectLogId, inspectId);
    }

    @Override
    public c_2<HttpResult<List<InspectReplyModel>>> loadReplyList(int roomInspectLogId, int inspectId) {
        return api.patrolReplyList(roomInspectLogId, inspectId);
    }

    @Override
    public c_2<HttpResult<Boolean>> loadPass(int roomInspectLogId, int inspectId) {
        return api.patrolPass(roomInspectLogId, inspectId);
    }
}
