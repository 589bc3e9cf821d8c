/*
 * Every path ends in open, which starts one screen and finishes this one, so the splash never
 * stays in the back stack. The login and company checks use only stored state and make no network
 * call; only the last path waits for the profile request, which runs through the shared scheduler
 * transformer. A failed request that is not a token error, and any thrown error, still open
 * MainActivity, using whatever profile is already stored.
 */
package com.mirelia.yijiantong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.igexin.sdk.PushManager;
import com.mirelia.yijiantong.MyApplication;
import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.CompanyBean;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.data.ApiService;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.MyApi;
import com.mirelia.yijiantong.http.entity.HttpResult;

/**
 * Launcher. Not logged in: LoginActivity. Logged in without a chosen company and with several to
 * choose from: ChooseCompanyActivity. Otherwise the profile is refreshed and MainActivity opens;
 * an expired token (1003/1004) is handled here, since MyApplication ignores it while this screen
 * is on top.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Both fields are injected by injectSplash in onCreate and stay null until then.
     */
    ApiService configStore;
    MyApi api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Must run before either field is read below.
        MyApplication.getAppComponent().injectSplash(this);
        if (!configStore.isLoggedIn()) {
            open(LoginActivity.class);
            return;
        }
        CompanyBean company = configStore.getCompany();
        // With zero or one stored company the chooser is skipped even when none is chosen. For
        // example, no company and two stored opens the chooser; no company and one stored goes on
        // to the profile request.
        if ((company == null || company.getId() == 0) && configStore.getCompanies().size() > 1) {
            open(ChooseCompanyActivity.class);
            return;
        }
        api.loadProfileInfo()
                .compose(new ApiClient.SchedulerTransformer<HttpResult<ProfileModel>>())
                .subscribe(result -> {
                    // On success the profile is stored before the push alias is bound to its
                    // primary member id.
                    if (result.isSuccess()) {
                        configStore.setProfile(result.getData());
                        PushManager.getInstance().bindAlias(this, String.valueOf(result.getData().getPrimaryMemberId()));
                    } else if (result.getCode() == 1003 || result.getCode() == 1004) {
                        // The session is cleared before leaving, so LoginActivity starts from a
                        // logged-out state.
                        configStore.clearSession();
                        open(LoginActivity.class);
                        return;
                    }
                    // Reached on success and on any failure code other than 1003 or 1004; a thrown
                    // error also opens MainActivity.
                    open(MainActivity.class);
                }, throwable -> open(MainActivity.class));
    }

    private void open(Class<?> target) {
        startActivity(new Intent(this, target));
        // The fade has to follow startActivity to apply to that transition, and finish keeps this
        // screen off the back stack.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }
}
