/*
 * Base presenter whose API, data manager and preference fields are filled during construction, so
 * subclass constructors can use them right after super().
 */
package com.mirelia.yijiantong.base;

import com.mirelia.yijiantong.MyApplication;
import com.mirelia.yijiantong.data.ApiService;
import com.mirelia.yijiantong.http.MyApi;
import com.mirelia.yijiantong.util.PreferenceHelper;

/**
 * Presenter base; injects itself on construction.
 */
public class BasePresenter {
    protected MyApi api2;
    protected ApiService dataManager;
    /**
     * dataManager, dataManager2 and userInfo all receive the same object from the injector.
     */
    protected ApiService dataManager2;
    protected ApiService userInfo;
    protected PreferenceHelper preferences2;

    public BasePresenter() {
        MyApplication.getAppComponent().injectSplashModule(this);
    }
}
