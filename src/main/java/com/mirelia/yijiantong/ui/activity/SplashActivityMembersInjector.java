/*
 * Dagger members injector that fills a SplashActivity's configStore and api fields from two
 * providers; create builds the injector and injectMembers does the assignment.
 */
package com.mirelia.yijiantong.ui.activity;

import com.mirelia.yijiantong.data.ApiService;
import com.mirelia.yijiantong.http.MyApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
    private final Provider<ApiService> dataProvider;

    private final Provider<MyApi> apiProvider;

    public SplashActivityMembersInjector(Provider<ApiService> dataProvider, Provider<MyApi> apiProvider) {
        this.dataProvider = dataProvider;
        this.apiProvider = apiProvider;
    }

    public static MembersInjector<SplashActivity> create(Provider<ApiService> dataProvider, Provider<MyApi> apiProvider) {
        return new SplashActivityMembersInjector(dataProvider, apiProvider);
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        // A null target fails at once instead of being injected. Otherwise each provider's get is
        // called once per injection, so a provider that yields new objects hands out a fresh one
        // each time.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.configStore = this.dataProvider.get();
            instance.api = this.apiProvider.get();
        }
    }
}
