/*
 * Collects a phone number and SMS code and hands both to LoginPresenter2, which answers through
 * the LoginView callbacks below. Tapping the code button asks for a code; the presenter answers
 * through showLoginError with an order id, which is stored, later read back through
 * getLoginPassword, and starts the sixty-second countdown. A successful registration arrives in
 * onLoginSuccess, which stores the login and phone, shows the status row and asks for the profile.
 * onProfileLoaded then stores the profile, binds the push alias and replaces the whole task with
 * MainActivity.
 */
package com.mirelia.yijiantong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.LoginBean;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.mvp.view.LoginView;
import com.mirelia.yijiantong.presenter.LoginPresenter2;
import com.mirelia.yijiantong.widget.CodeCountDownTimer;

/**
 * Registration by phone and SMS code (LoginPresenter2). The login it returns is kept as the login
 * screen keeps it, then the profile is loaded and MainActivity opens.
 */
public class RegisterActivity extends BaseMvpActivity<LoginPresenter2> implements LoginView,
        View.OnClickListener {

    AppCompatEditText mEtPhone;
    AppCompatEditText mEtCode;
    TextView mTvCode;
    /**
     * mLlLoad and mTvLoad form a status row that showLoginPasswordError shows with a message and
     * that resetForm and showMessage hide again.
     */
    LinearLayout mLlLoad;
    TextView mTvLoad;

    // The order id of the last code sent; LoginPresenter2 reads it through getLoginPassword.
    private String orderId;
    /**
     * Created in initData and started each time a code is sent.
     */
    private CodeCountDownTimer codeTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_code);
        mTvCode = findViewById(R.id.tv_code);
        mLlLoad = findViewById(R.id.ll_load);
        mTvLoad = findViewById(R.id.tv_load);
        // Prefills the phone from the caller's "phone" extra; a missing extra gives null, which
        // the field shows as empty.
        mEtPhone.setText(getIntent().getStringExtra("phone"));
        mTvCode.setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        // 60000 ms in 1000 ms ticks, so the button counts from 60s down to 1s before it gets its
        // own text back.
        codeTimer = new CodeCountDownTimer(mTvCode, 60000L, 1000L);
    }

    @Override
    protected void initView() {
        presenter = new LoginPresenter2();
        // Attached here and cleared in onDestroy, so the presenter stops reaching this screen once
        // it is gone.
        presenter.attachView(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code:
                presenter.sendVerifyCode();
                break;
            case R.id.tv_register:
                presenter.register();
                break;
        }
    }

    @Override
    public String getUsername() {
        // Both fields are read fresh on every call, so the presenter sees what is typed at that
        // moment.
        return mEtPhone.getText().toString();
    }

    @Override
    public String getCaptcha() {
        return mEtCode.getText().toString();
    }

    @Override
    public String getLoginPassword() {
        // Returns the stored order id, not a password; it is null until a code has been sent.
        return orderId;
    }

    @Override
    public void showLoginError(String orderId) {
        // Called with the order id once the code was sent.
        this.orderId = orderId;
        // The timer disables the button from its first tick, so no second code can be asked for
        // until the count ends.
        codeTimer.start();
    }

    @Override
    public void hideKeyboard() {
        hiddenKeyBords(getCurrentFocus());
    }

    @Override
    public void showUsernameError(String error) {
        showToast(error);
    }

    @Override
    public void showLoginPasswordError(String error) {
        // Also used as a progress row: onLoginSuccess shows "配置中..." through it while the profile
        // loads.
        mLlLoad.setVisibility(View.VISIBLE);
        mTvLoad.setText(error);
    }

    @Override
    public void resetForm() {
        mLlLoad.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        mLlLoad.setVisibility(View.GONE);
        showToast(message);
    }

    @Override
    public void onLoginSuccess(LoginBean login) {
        // A null login leaves the stored login as it was, and the flow still goes on to load the
        // profile.
        if (login != null) {
            dataManager.setLoginBean(login);
        }
        preferences.putString("login_phone", getUsername());
        showLoginPasswordError("配置中...");
        presenter.loadProfile();
    }

    @Override
    public void onProfileLoaded(ProfileModel profile) {
        // Expects a non-null profile; the push alias below is its primary member id as decimal
        // text.
        dataManager.setProfile(profile);
        // 绑定别名
        PushManager.getInstance().bindAlias(this, String.valueOf(profile.getPrimaryMemberId()));

        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK drops this screen and everything under it, so Back in
        // MainActivity cannot return to registration.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.clearView();
    }
}
