/*
 * Signs a user in with a phone number and code, then routes to the next screen. Button taps go to
 * LoginPresenter, which reports back through the RegisterView callbacks. A successful login stores
 * the LoginBean, remembers the phone and asks for the user's companies, after which
 * showRegisterLoading opens company selection. stopCountdown instead loads the profile through a
 * second presenter, so that showProfile opens MainActivity. Both exits clear the task, so back
 * cannot return here.
 */
package com.mirelia.yijiantong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.LoginBean;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.presenter.LoginPresenter;
import com.mirelia.yijiantong.presenter.ProfilePresenter;
import com.mirelia.yijiantong.mvp.view.ProfileView;
import com.mirelia.yijiantong.mvp.view.RegisterView;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.SensorHandler;
import com.mirelia.yijiantong.util.StatusBarUtils;
import com.mirelia.yijiantong.widget.CodeCountDownTimer;
import com.mirelia.yijiantong.widget.dialog.CustomAlertDialog;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements RegisterView,
        ProfileView, View.OnClickListener {

    FrameLayout mFlDelete;

    AppCompatEditText mEtPhone;
    AppCompatEditText mEtCode;
    TextView mTvCode;
    TextView mTvLogin;

    LinearLayout mLlLoad;
    TextView mTvLoad;
    TextView mTvSec;

    TextView mTvRegister;

    private SensorHandler resumeTask;
    /**
     * Set only by showRegisterNameError and handed to the presenter through getCode. It is null
     * until that callback runs.
     */
    private String token;
    /**
     * Created lazily in stopCountdown and attached to this activity as a ProfileView, separate
     * from the main LoginPresenter.
     */
    private ProfilePresenter configPresenter;
    private CodeCountDownTimer codeTimer;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setFitsSystemWindows(true);
        StatusBarUtils.setStatusBarLightMode(this);
        mFlDelete.setVisibility(View.GONE);
        initListener();

        // Created once here and started by clearCode; it is given mTvCode to update.
        codeTimer = new CodeCountDownTimer(mTvCode, 60000L, 1000L);
    }

    @Override
    public void showProfile(ProfileModel profile) {
        dataManager.setProfile(profile);
        // 绑定别名
        PushManager.getInstance().bindAlias(this, String.valueOf(profile.getPrimaryMemberId()));

        Intent intent = new Intent(this, MainActivity.class);
        // Clearing the task removes the login screen and any earlier screens, so back from
        // MainActivity exits instead of returning here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    @Override
    public void showMessage(String message) {
        // Hides the loading row that showCodeError may have shown, then toasts.
        mLlLoad.setVisibility(View.GONE);
        showToast(message);
    }

    private void initListener() {
        mTvLogin.setOnClickListener(this);
        mTvCode.setOnClickListener(this);
        mFlDelete.setOnClickListener(this);
        mTvSec.setOnClickListener(this);
        mTvRegister.setOnClickListener(this);

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the clear button visible only while the phone field has text. This also
                // fires for setText, including the restore in initView and the clear in onClick.
                mFlDelete.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onRegisterSuccess(LoginBean resp) {
        // A null response is tolerated: nothing is stored, but the flow still saves the phone and
        // goes on to load companies.
        if (resp != null) {
            dataManager.setLoginBean(resp);
        }
        // Saved here so initView can prefill the field the next time the screen opens.
        preferences.putString("login_phone", mEtPhone.getText().toString());
        mTvLoad.setText("配置中...");
        presenter.loadJoinCompanies();
    }

    @Override
    public void showRegisterLoading() {
        // 跳转选择公司页
        Intent intent = new Intent(this, ChooseCompanyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void showCodeError(String message) {
        mLlLoad.setVisibility(View.VISIBLE);
        mTvLoad.setText(message);
    }

    @Override
    public void showRegisterNameError(String token) {
        // Kept for getCode, which returns it to the presenter in place of the text in mEtCode.
        this.token = token;
    }

    private CustomAlertDialog unregisteredDialog;

    private void showUnregisteredDialog() {
        // Built once. The right button opens registration with the phone typed at that moment; the
        // left button does nothing in this listener.
        if (unregisteredDialog == null) {
            unregisteredDialog = new CustomAlertDialog(this, "您还未注册", "该号码未注册，请注册后再登录",
                    "关闭", "去注册", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getId() == R.id.tv_right) {
                        String phone = mEtPhone.getText().toString();
                        openRegister(phone);
                    }
                }
            });
        }
        DisplayUtils.showCenterDialog(unregisteredDialog);
    }

    private void openRegister(String phone) {
        startActivity(new Intent(this, RegisterActivity.class)
                .putExtra("phone", phone));
    }

    @Override
    public void showPhoneError(String error) {
        // Uses dataManager's toast rather than showToast, and leaves the loading row as it is.
        dataManager.showToast(this, error);
    }

    @Override
    public String getPhone() {
        return mEtPhone.getText().toString();
    }

    @Override
    public String getCode() {
        // Returns the stored token, not the code field. getRegisterPassword is the method that
        // returns the code field's text.
        return token;
    }

    @Override
    public String getRegisterPassword() {
        return mEtCode.getText().toString();
    }

    @Override
    public void clearCode() {
        // Starts the timer created in initData, which must have run first or codeTimer is still
        // null.
        codeTimer.start();
    }

    @Override
    public void startCountdown() {
        mLlLoad.setVisibility(View.GONE);
    }

    @Override
    public void stopCountdown() {
        // The second presenter is made once and reused, so repeated calls only start another
        // profile load.
        if (configPresenter == null) {
            configPresenter = new ProfilePresenter();
            configPresenter.attachView(this);
        }
        configPresenter.loadProfile();
    }

    @Override
    public void resetCountdown() {
        // Only shows the prompt to register the typed number.
        showUnregisteredDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        String phone = preferences.getString("login_phone", "");
        // Prefills the phone saved by onRegisterSuccess. An empty value leaves the field as it is
        // in the layout.
        if(!isEmpty(phone)) {
            mEtPhone.setText(phone);
        }
        presenter = new LoginPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        String phone = mEtPhone.getText().toString();
        switch (v.getId()) {
            case R.id.tv_login:
                // Both tracked events carry the phone that was read once at the top of onClick.
                trackEvent("EJT_LOGIN", new String[]{"phone"}, phone);
                presenter.login();
                break;
            case R.id.tv_code:
                trackEvent("EJT_CHECKCODE", new String[]{"phone"}, phone);
                presenter.requestVerifyCode();
                break;
            case R.id.tv_register:
                // Opens registration with an empty phone, unlike the dialog, which passes the
                // typed number.
                openRegister("");
                break;
            case R.id.fl_delete:
                mEtPhone.setText("");
                break;
            case R.id.tv_sec:
                // 隐私政策
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("url", "http://info.service.example/privacy.html"));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.clearView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume for session tracking.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumeTask != null) {
            resumeTask.release();
            throw null;
        }
        MobclickAgent.onResume(this);
    }
}
