/*
 * Produces the ApiClient by taking a Context from its provider and calling
 * AppModule.provideHttpClient. A null result raises NullPointerException.
 */
package com.mirelia.yijiantong.di;

import android.content.Context;

import com.mirelia.yijiantong.http.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for the {@link ApiClient} supplied by {@link AppModule}.
 */
public final class ProvideHttpClientFactory implements Factory<ApiClient> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public ProvideHttpClientFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * Every call builds a new ApiClient through the module. DaggerAppComponent wraps this factory
     * in DoubleCheck, so the API provider and others share one client.
     */
    @Override
    public ApiClient get() {
        return Preconditions.checkNotNull(
                module.provideHttpClient(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ApiClient> create(
            AppModule module, Provider<Context> contextProvider) {
        return new ProvideHttpClientFactory(module, contextProvider);
    }
}
