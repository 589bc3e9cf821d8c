/*
 * Login form contract: the presenter reads username, password and captcha, hides the keyboard or
 * resets the form, shows an error per field or for the whole login, and receives the LoginBean
 * result and a ProfileModel.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.base.BaseView;
import com.mirelia.yijiantong.bean.LoginBean;
import com.mirelia.yijiantong.bean.ProfileModel;

public interface LoginView extends BaseView {

    String getUsername();

    String getLoginPassword();

    void hideKeyboard();

    void resetForm();

    void showUsernameError(String error);

    void showLoginPasswordError(String error);

    void showLoginError(String error);

    void onLoginSuccess(LoginBean login);

    void onProfileLoaded(ProfileModel profile);

    String getCaptcha();
}
