/*
 * Drives a phone-plus-verification-code login on an attached RegisterView: it requests a code,
 * logs in, and then loads the companies the user has joined. Inputs are read from the view at call
 * time, and an empty phone or code stops the call before any request. Fetched companies are stored
 * in the inherited dataManager2; with one company it is also selected, and with several the view
 * is asked to let the user pick. Every callback first checks that the view is still attached.
 */
package com.mirelia.yijiantong.presenter;

import android.text.TextUtils;

import com.mirelia.yijiantong.base.ViewAttachedPresenter;
import com.mirelia.yijiantong.bean.CompanyBean;
import com.mirelia.yijiantong.bean.LoginBean;
import com.mirelia.yijiantong.bean.VertifyCodeBean;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ApiException;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.CallbackSubscriber;
import com.mirelia.yijiantong.remote.api.LoginApi;
import com.mirelia.yijiantong.mvp.view.LoginContract;
import com.mirelia.yijiantong.mvp.view.RegisterView;

import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class LoginPresenter extends ViewAttachedPresenter<RegisterView> implements LoginContract.Presenter {
    /**
     * Each presenter builds its own LoginApi.
     */
    private LoginApi model;
    public LoginPresenter() {
        this.model = new LoginApi();
    }

    @Override
    public void loadJoinCompanies() {
        try {
            // The list arrives untyped, so onSuccess serialises it back to JSON and parses it as
            // List<CompanyBean>.
            model.loadUserJoinCompanyList().map(new ApiClient.ResultFunc<Object>()).compose(new ApiClient.SchedulerTransformer<Object>())
                    .subscribe(new CallbackSubscriber<>(new Callback<Object>() {
                        @Override
                        public void onSuccess(Object object) {
                            if (!isViewAttached()) return;
                            String result = new Gson().toJson(object);
                            if (!TextUtils.isEmpty(result)) {
                                List<CompanyBean> companies = new Gson().fromJson(result, new TypeToken<List<CompanyBean>>() {
                                }.getType());
                                // A null or empty list skips storage and falls through to
                                // stopCountdown. For example, [] stores nothing, while a single
                                // company is stored both as the list and as the current company.
                                if (companies != null && companies.size() > 0) {
                                    dataManager2.setCompanies(companies);
                                    // several companies: let the user pick one
                                    if (companies.size() > 1) {
                                        // The early return skips stopCountdown, so with several
                                        // companies the view only gets showRegisterLoading.
                                        view.showRegisterLoading();
                                        return;
                                    } else {
                                        CompanyBean companyInfo = companies.get(0);
                                        dataManager2.setCompany(companyInfo);
                                    }
                                }
                            }
                            view.stopCountdown();
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            if (!isViewAttached()) return;
                            // Clears any stored company list so a failed load leaves no stale
                            // companies.
                            dataManager2.setCompanies(null);
                            view.showPhoneError(ErrorMessageHelper.getErrorMessage(e, null));
                            view.startCountdown();
                        }
                    }));
        }catch (Exception e){
            if(!isViewAttached()) return;
            e.printStackTrace();
            dataManager2.setCompanies(null);
            view.showPhoneError(ErrorMessageHelper.getErrorMessage(e, null));
            view.startCountdown();
        }
    }

    @Override
    public void requestVerifyCode() {
        if(!isViewAttached()) return;
        // The phone is read from the view when this runs, and an empty value shows the error
        // without sending a request.
        String phone = view.getPhone();
        if(isEmpty(phone)){
            view.showPhoneError("请输入手机号");
            return;
        }
        model.getVerifyCode(phone).map(new ApiClient.ResultFunc<VertifyCodeBean>())
                .compose(new ApiClient.SchedulerTransformer<VertifyCodeBean>())
                .subscribe(new CallbackSubscriber<>(new Callback<VertifyCodeBean>() {
                    @Override
                    public void onSuccess(VertifyCodeBean vertifyCodeBean) {
                        if(!isViewAttached()) return;
                        // The orderId returned with the code goes to showRegisterNameError, and
                        // the code field is then cleared.
                        view.showRegisterNameError(vertifyCodeBean.getOrderId());
                        view.clearCode();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if(!isViewAttached()) return;
                        // Every failure calls startCountdown first. An ApiException with code -1
                        // then resets the countdown and shows no error text.
                        view.startCountdown();
                        if(e instanceof ApiException && ((ApiException) e).getCode() == -1){
                            view.resetCountdown();
                            return;
                        }
                        view.showPhoneError(ErrorMessageHelper.getErrorMessage(e, null));
                    }
                }));

    }


    @Override
    public void login() {
        if(!isViewAttached()) return;
        // The phone, code and orderid are read from the view when this runs.
        String phone = view.getPhone();
        String vertify = view.getRegisterPassword();
        // getCode() is called twice, and an empty value becomes "". For example, null or "" sends
        // an empty orderid, while "abc" sends "abc".
        String orderid = isEmpty(view.getCode()) ? "" : view.getCode();
        if(isEmpty(phone)){
            view.showPhoneError("请输入手机号");
            return;
        }
        if(isEmpty(vertify)){
            view.showPhoneError("请输入验证码");
            return;
        }
        // The loading text is shown through showCodeError before the request starts.
        view.showCodeError("登录中...");
        model.requestLogin(phone, vertify, orderid).map(new ApiClient.ResultFunc<LoginBean>())
                .compose(new ApiClient.SchedulerTransformer<LoginBean>())
                .subscribe(new CallbackSubscriber<>(new Callback<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean loginBean) {
                        if(!isViewAttached()) return;
                        // The whole LoginBean goes to onRegisterSuccess.
                        view.onRegisterSuccess(loginBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if(!isViewAttached()) return;
                        // Same failure handling as requestVerifyCode: an ApiException with code -1
                        // is handled silently through resetCountdown.
                        view.startCountdown();
                        if(e instanceof ApiException && ((ApiException) e).getCode() == -1){
                            view.resetCountdown();
                            return;
                        }
                        view.showPhoneError(ErrorMessageHelper.getErrorMessage(e, null));
                    }
                }));
    }
}
