package com.mirelia.yijiantong.remote.api;

import com.mirelia.yijiantong.base.InjectableBase;
import com.mirelia.yijiantong.bean.InspectReplyModel;
import com.mirelia.yijiantong.http.entity.HttpResult;
import com.mirelia.yijiantong.mvp.view.InspectReplyContract;

import java.util.List;

import i.c_2;

/**
 * Inspection reply calls; PatrolApi implements the same contract against patrol endpoints.
 */
public class InspectApi extends InjectableBase implements InspectReplyContract {
    @Override
    public c_2<HttpResult<Boolean>> loadCanPass(int roomInspectLogId, int inspectId) {
        return api.loadInspectCanPass(roomInspectLogId, inspectId);
    }

    @Override
    public c_2<HttpResult<Boolean>> loadCanReply(int roomInspectLogId, int inspectId) {
        return api.loadInspectCanReply(roomInspectLogId, inspectId);
    }

    @Override
    public c_2<HttpResult<List<InspectReplyModel>>> loadReplyList(int roomInspectLogId, int inspectId) {
        return api.loadInspectReplyList(roomInspectLogId, inspectId);
    }

    /**
     * Performs the pass, separate from the check in loadCanPass.
     */
    @Override
    public c_2<HttpResult<Boolean>> loadPass(int roomInspectLogId, int inspectId) {
        return api.loadInspectPass(roomInspectLogId, inspectId);
    }
}
