package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.base.BaseView;

/**
 * View contract for a count and data, with start and stop callbacks.
 */
public interface CountView extends BaseView {

    void showCount(Integer count);

    void showData(Object data);

    void onStart();

    void onStop();
}
