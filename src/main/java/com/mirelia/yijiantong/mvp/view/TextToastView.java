/*
 * Adds one callback that hands the view a text message to show.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.base.BaseView;

public interface TextToastView extends BaseView {

    void showMessageText(String message);
}
