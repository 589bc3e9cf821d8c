/*
 * Drives a phone registration screen through RegisterApi. sendVerifyCode requests a code for the
 * entered phone, register submits phone, password and code, and loadProfile fetches the
 * ProfileModel. Input is read from the LoginView at call time, and every response callback returns
 * early once the view has detached, since the request can outlive the screen. Failures become
 * ErrorMessageHelper text for showMessage, and register also resets the form on both outcomes.
 */
package com.mirelia.yijiantong.presenter;

import com.mirelia.yijiantong.base.ViewAttachedPresenter;
import com.mirelia.yijiantong.bean.LoginBean;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.bean.VertifyCodeBean;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.ErrorMessageHelper;
import com.mirelia.yijiantong.http.subscriber.Callback;
import com.mirelia.yijiantong.http.subscriber.CallbackSubscriber;
import com.mirelia.yijiantong.remote.api.RegisterApi;
import com.mirelia.yijiantong.mvp.view.ContractMarker32;
import com.mirelia.yijiantong.mvp.view.LoginView;

public class LoginPresenter2 extends ViewAttachedPresenter<LoginView> implements ContractMarker32 {

    /**
     * Created with the presenter and shared by all three requests.
     */
    private RegisterApi model = new RegisterApi();

    @Override
    public void sendVerifyCode() {
        // The view is read before any attachment check, so these methods expect the view to be
        // attached when called.
        final String phone = view.getUsername();
        // isEmpty is the inherited helper; an empty phone stops here with a prompt in the username
        // error slot, and no request is sent.
        if (isEmpty(phone)) {
            view.showUsernameError("请输入手机号");
            return;
        }

        model.getRegisterVerifyCode(phone)
                .map(new ApiClient.ResultFunc<>())
                .compose(new ApiClient.SchedulerTransformer<>())
                .subscribe(
                        new CallbackSubscriber<>(
                                new Callback<VertifyCodeBean>() {
                                    @Override
                                    public void onSuccess(VertifyCodeBean data) {
                                        if (!isViewAttached()) return;
                                        // The order id from the verify-code response is passed to
                                        // showLoginError as it stands, and then the keyboard is
                                        // hidden.
                                        view.showLoginError(data.getOrderId());
                                        view.hideKeyboard();
                                    }

                                    @Override
                                    public void onFailure(Throwable error) {
                                        if (!isViewAttached()) return;
                                        view.showMessage(ErrorMessageHelper.getErrorMessage(error, null));
                                    }
                                }
                        )
                );

    }

    @Override
    public void loadProfile() {

        // Takes no input from the view, so it does not depend on the form's contents.
        model.loadProfileInfo()
                .map(new ApiClient.ResultFunc<>())
                .compose(new ApiClient.SchedulerTransformer<>())
                .subscribe(
                        new CallbackSubscriber<>(
                                new Callback<ProfileModel>() {
                                    @Override
                                    public void onSuccess(ProfileModel data) {

                                        if (!isViewAttached()) return;
                                        view.onProfileLoaded(data);
                                    }

                                    @Override
                                    public void onFailure(Throwable error) {
                                        if (!isViewAttached()) return;
                                        view.showMessage(ErrorMessageHelper.getErrorMessage(error, null));
                                    }
                                }
                        )
                );

    }

    @Override
    public void register() {

        final String phone = view.getUsername();
        // The phone is checked before the code, so when both are empty only the phone prompt
        // appears; both prompts go through showUsernameError.
        if (isEmpty(phone)) {
            view.showUsernameError("请输入手机号");
            return;
        }

        final String verifyCode = view.getCaptcha();
        if (isEmpty(verifyCode)) {
            view.showUsernameError("请输入验证码");
            return;
        }
        // The password is taken from the view as is and sent along with the other two values.
        final String password = view.getLoginPassword();

        // The "注册中..." (registering) text is set through showLoginPasswordError before the request
        // starts, and resetForm then runs in both callbacks.
        view.showLoginPasswordError("注册中...");

        // Arguments go in the order phone, password, code, which differs from the order they were
        // read; swapping them would send the code as the password.
        model.registerApp(phone, password, verifyCode)
                .map(new ApiClient.ResultFunc<>())
                .compose(new ApiClient.SchedulerTransformer<>())
                .subscribe(
                        new CallbackSubscriber<>(
                                new Callback<LoginBean>() {
                                    @Override
                                    public void onSuccess(LoginBean data) {
                                        if (!isViewAttached()) return;
                                        // resetForm runs before onLoginSuccess, just as it runs
                                        // before the message on failure, so the form is cleared
                                        // first in both paths.
                                        view.resetForm();
                                        view.onLoginSuccess(data);
                                    }

                                    @Override
                                    public void onFailure(Throwable error) {
                                        if (!isViewAttached()) return;
                                        view.resetForm();
                                        view.showMessage(ErrorMessageHelper.getErrorMessage(error, null));
                                    }
                                }
                        )
                );

    }
}
