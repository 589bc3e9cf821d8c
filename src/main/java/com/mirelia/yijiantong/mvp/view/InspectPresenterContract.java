package com.mirelia.yijiantong.mvp.view;

/**
 * Presenter actions of a patrol item's replies.
 */
public interface InspectPresenterContract {
    void loadFlag(int patrolId, int pointId);

    void updateFlag(int patrolId, int pointId);

    void loadReplies(int patrolId, int pointId);

    void loadReplyResult(int patrolId, int pointId);
}
