package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.base.BaseView;

/**
 * View contract that reports name and password errors separately.
 */
public interface ValidationView extends BaseView {

    void showNameError(String error);

    void showPasswordError(String error);
}
