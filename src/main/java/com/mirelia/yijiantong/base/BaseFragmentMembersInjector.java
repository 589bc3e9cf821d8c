/*
 * Dagger members injector that gives a BaseFragment its data manager and preference helper, taking
 * one value from each provider at the moment of injection.
 */
package com.mirelia.yijiantong.base;

import com.mirelia.yijiantong.data.ApiService;
import com.mirelia.yijiantong.http.MyApi;
import com.mirelia.yijiantong.util.PreferenceHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills BaseFragment's injected fields from the providers.
 */
public final class BaseFragmentMembersInjector implements MembersInjector<BaseFragment> {
    private final Provider<ApiService> dataProvider;

    private final Provider<PreferenceHelper> helperProvider;

    public BaseFragmentMembersInjector(Provider<ApiService> dataProvider, Provider<PreferenceHelper> helperProvider) {
        this.dataProvider = dataProvider;
        this.helperProvider = helperProvider;
    }

    /**
     * Static factory that builds the injector around the data and preference providers.
     */
    public static MembersInjector<BaseFragment> create(Provider<ApiService> dataProvider, Provider<MyApi> apiProvider,
            Provider<PreferenceHelper> helperProvider) {
        return new BaseFragmentMembersInjector(dataProvider, helperProvider);
    }

    @Override
    public void injectMembers(BaseFragment instance) {
        // A null target throws at once instead of failing later on a field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The providers are asked on every injection, so whether fragments share one instance
        // depends on how the providers are scoped.
        instance.dataManager = dataProvider.get();
        instance.preferences = helperProvider.get();
    }
}
