/*
 * Takes an int tip for a progress display and a text message to show.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.base.BaseView;

public interface MessageView extends BaseView {

    void showProgress(int tip);

    void showMessage2(String error);
}
