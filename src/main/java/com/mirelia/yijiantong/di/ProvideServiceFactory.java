/*
 * Builds the ApiService from three providers. On each get() it pulls the context, API and
 * preference helper, in that argument order, and passes them to AppModule.provideService, which
 * constructs a new ApiService. A null result raises NullPointerException with the given message.
 */
package com.mirelia.yijiantong.di;

import android.content.Context;

import com.mirelia.yijiantong.data.ApiService;
import com.mirelia.yijiantong.http.MyApi;
import com.mirelia.yijiantong.util.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for the {@link ApiService} supplied by {@link AppModule}.
 */
public final class ProvideServiceFactory implements Factory<ApiService> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    private final Provider<MyApi> apiProvider;

    private final Provider<PreferenceHelper> helperProvider;

    /**
     * Stores the module and providers without calling them, so nothing is created until get().
     * This lets DaggerAppComponent wire all providers before any object exists.
     */
    public ProvideServiceFactory(
            AppModule module,
            Provider<Context> contextProvider,
            Provider<MyApi> apiProvider,
            Provider<PreferenceHelper> helperProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.apiProvider = apiProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public ApiService get() {
        return Preconditions.checkNotNull(
                module.provideService(contextProvider.get(), apiProvider.get(), helperProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creator that does the same as the constructor.
     */
    public static Factory<ApiService> create(
            AppModule module,
            Provider<Context> contextProvider,
            Provider<MyApi> apiProvider,
            Provider<PreferenceHelper> helperProvider) {
        return new ProvideServiceFactory(module, contextProvider, apiProvider, helperProvider);
    }
}
