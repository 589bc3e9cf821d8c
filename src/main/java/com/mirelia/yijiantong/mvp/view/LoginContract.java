/*
 * Declares the argument-free presenter actions of the login flow and the model calls behind them,
 * each model call returning an Rx Observable.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.bean.LoginBean;
import com.mirelia.yijiantong.bean.VertifyCodeBean;
import com.mirelia.yijiantong.http.entity.HttpResult;

import rx.Observable;

/**
 * Login: the presenter's actions and the model's calls.
 */
public interface LoginContract {
    interface Presenter {
        void loadJoinCompanies();

        void requestVerifyCode();

        void login();
    }

    interface Model {
        Observable<HttpResult<Object>> loadUserJoinCompanyList();

        Observable<HttpResult<VertifyCodeBean>> getVerifyCode(String phone);

        /**
         * Arguments go phone, password, client id; all are Strings, so a swapped order still
         * compiles.
         */
        Observable<HttpResult<LoginBean>> requestLogin(String phone, String pwd, String clientId);
    }
}
