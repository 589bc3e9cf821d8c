/*
 * Declares presenter actions that load applications and set one's agree status by id.
 */
package com.mirelia.yijiantong.mvp.view;

/**
 * Presenter actions of the friend application list.
 */
public interface ApplyPresenterContract {
    void updateApplyStatus(boolean agree, long id);

    void loadApplies();
}
