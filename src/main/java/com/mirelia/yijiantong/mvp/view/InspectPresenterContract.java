/*
 * Declares presenter actions keyed by a patrol id and a point id: whether passing or replying is
 * allowed, the replies, and the reply result.
 */
package com.mirelia.yijiantong.mvp.view;

/**
 * Presenter actions of a patrol item's replies.
 */
public interface InspectPresenterContract {
    void loadCanPass(int patrolId, int pointId);

    void loadCanReply(int patrolId, int pointId);

    void loadReplies(int patrolId, int pointId);

    void loadReplyResult(int patrolId, int pointId);
}
