/*
 * Callback that every view offers its presenter for showing a message text.
 */
package com.mirelia.yijiantong.base;

public interface BaseView {
    void showMessage(String msg);
}
