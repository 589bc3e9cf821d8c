/*
 * Dagger members injector for BasePresenter. At injection time it reads the API, data and
 * preference providers and writes the results into the presenter's protected fields.
 */
package com.mirelia.yijiantong.base;

import com.mirelia.yijiantong.data.ApiService;
import com.mirelia.yijiantong.http.MyApi;
import com.mirelia.yijiantong.util.PreferenceHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills BasePresenter's injected fields from the providers.
 */
public final class BasePresenterMembersInjector implements MembersInjector<BasePresenter> {
    private final Provider<ApiService> dataProvider;

    private final Provider<MyApi> apiProvider;

    private final Provider<PreferenceHelper> helperProvider;

    public BasePresenterMembersInjector(Provider<ApiService> dataProvider, Provider<MyApi> apiProvider,
            Provider<PreferenceHelper> helperProvider) {
        this.dataProvider = dataProvider;
        this.apiProvider = apiProvider;
        this.helperProvider = helperProvider;
    }

    public static MembersInjector<BasePresenter> create(Provider<ApiService> dataProvider, Provider<MyApi> apiProvider,
            Provider<PreferenceHelper> helperProvider) {
        return new BasePresenterMembersInjector(dataProvider, apiProvider, helperProvider);
    }

    @Override
    public void injectMembers(BasePresenter instance) {
        if (instance == null) {
            // A null target fails at once with a NullPointerException.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.api2 = apiProvider.get();
        // A single dataProvider.get() result is assigned to all three fields, so within one
        // presenter they always refer to the same object, even if the provider hands out new
        // instances.
        instance.dataManager = instance.dataManager2 = instance.userInfo = dataProvider.get();
        instance.preferences2 = helperProvider.get();
    }
}
