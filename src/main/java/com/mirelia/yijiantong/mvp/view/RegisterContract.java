/*
 * Declares the registration model calls: a verification code for a phone, the registration itself,
 * and the profile afterwards.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.bean.LoginBean;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.bean.VertifyCodeBean;
import com.mirelia.yijiantong.http.entity.HttpResult;

import rx.Observable;

/**
 * Model calls of registration.
 */
public interface RegisterContract {
    Observable<HttpResult<ProfileModel>> loadProfileInfo();

    Observable<HttpResult<VertifyCodeBean>> getRegisterVerifyCode(String phone);

    /**
     * The order is password, phone, SMS code, unlike requestLogin, which starts with the phone;
     * all three are Strings, so a swap still compiles.
     */
    Observable<HttpResult<LoginBean>> registerApp(String password, String phone, String smsCode);
}
