/*
 * Registration form contract: the presenter reads phone, code and password, reports an error per
 * field, clears the code, drives a countdown through start, stop and reset, shows loading and
 * receives a LoginBean on success.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.LoginBean;

public interface RegisterView extends BaseView {

    String getPhone();

    String getCode();

    String getRegisterPassword();

    void showPhoneError(String error);

    void showCodeError(String error);

    void showRegisterNameError(String error);

    void clearCode();

    void startCountdown();

    void stopCountdown();

    void resetCountdown();

    void showRegisterLoading();

    void onRegisterSuccess(LoginBean result);
}
