/*
 * Declares presenter actions that load applications and accept or reject one by id.
 */
package com.mirelia.yijiantong.mvp.view;

/**
 * Presenter actions of the join application list.
 */
public interface ApplyPageMarker {
    void handleApply(boolean isAgree, long applyId);

    void loadApplies();
}
