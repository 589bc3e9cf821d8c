/*
 * Adapts AppModule.provideApi to a Dagger Factory. Each get() fetches the ApiClient from its
 * provider and asks the module for the API. If the module returns null, it fails with a
 * NullPointerException carrying the given message.
 */
package com.mirelia.yijiantong.di;

import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.MyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for the {@link MyApi} supplied by {@link AppModule}.
 */
public final class ProvideApiFactory implements Factory<MyApi> {
    private final AppModule module;

    private final Provider<ApiClient> httpClientProvider;

    public ProvideApiFactory(AppModule module, Provider<ApiClient> httpClientProvider) {
        this.module = module;
        this.httpClientProvider = httpClientProvider;
    }

    /**
     * Not memoized itself; DaggerAppComponent wraps this factory in DoubleCheck so the module runs
     * once per component.
     */
    @Override
    public MyApi get() {
        return Preconditions.checkNotNull(
                module.provideApi(httpClientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MyApi> create(
            AppModule module, Provider<ApiClient> httpClientProvider) {
        return new ProvideApiFactory(module, httpClientProvider);
    }
}
