/*
 * Each inject method fills the injected fields of one kind of object. apiService() instead hands
 * the ApiService straight to callers that cannot be injected.
 */
package com.mirelia.yijiantong.di;

import com.mirelia.yijiantong.MyApplication;
import com.mirelia.yijiantong.base.BaseActivity;
import com.mirelia.yijiantong.base.BaseFragment;
import com.mirelia.yijiantong.base.BasePresenter;
import com.mirelia.yijiantong.base.InjectableBase;
import com.mirelia.yijiantong.data.ApiService;
import com.mirelia.yijiantong.http.auth.HeaderInterceptor;
import com.mirelia.yijiantong.ui.activity.SplashActivity;

/**
 * Injection entry points for the application's objects.
 */
public interface AppComponent {

    void injectApplication(MyApplication configModule);

    void injectConfig(BaseActivity configModule);

    void injectMessage(BaseFragment contactModule);

    /**
     * In DaggerAppComponent, InjectableBase, BaseActivity, BasePresenter and BaseFragment each
     * receive the service, API and preference helper, while the application receives only the
     * service and helper.
     */
    void injectSync(InjectableBase configModule);

    void injectSplashModule(BasePresenter splashModule);

    void injectAuth(HeaderInterceptor auth);

    void injectSplash(SplashActivity splashActivity);

    /**
     * The shared logged-in state, for util.UserSession.
     */
    ApiService apiService();
}
