/*
 * Declares the presenter actions for an item's replies and the model calls that fetch them, each
 * returning an Rx Observable of the envelope.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.bean.InspectReplyModel;
import com.mirelia.yijiantong.http.entity.HttpResult;

import java.util.List;

import rx.Observable;

/**
 * Replies of an inspection or patrol item: the presenter's actions and the model's calls (InspectApi and PatrolApi).
 */
public interface InspectReplyContract {
    interface Presenter {
        void loadCanReply(int resultId, int replyId);

        void loadCanPass(int resultId, int replyId);

        /**
         * Unlike the model's loadReplyList, the second argument here is a type number, not an item
         * id.
         */
        void loadReplies(int resultId, int type);

        void deleteReply(int replyId, int type);
    }

    interface Model {
        /**
         * Model calls take the log id first and the item id second. Three of them answer a
         * Boolean; only loadReplyList returns the reply list.
         */
        Observable<HttpResult<Boolean>> loadCanPass(int roomInspectLogId, int inspectId);

        Observable<HttpResult<Boolean>> loadCanReply(int roomInspectLogId, int inspectId);

        Observable<HttpResult<List<InspectReplyModel>>> loadReplyList(int roomInspectLogId, int inspectId);

        Observable<HttpResult<Boolean>> loadPass(int roomInspectLogId, int inspectId);
    }
}
