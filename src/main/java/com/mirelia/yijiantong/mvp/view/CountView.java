package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.base.BaseView;

/**
 * View contract for a count and data, with the outcome of a logout.
 */
public interface CountView extends BaseView {

    void showCount(Integer count);

    void showData(Object data);

    void onLogoutSuccess();

    void onLogoutFailure();
}
