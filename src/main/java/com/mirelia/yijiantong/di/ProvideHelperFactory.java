/*
 * Produces the PreferenceHelper on every get() by taking a Context from its provider and passing
 * it to AppModule.provideHelper. A null result raises NullPointerException with the given message.
 */
package com.mirelia.yijiantong.di;

import android.content.Context;

import com.mirelia.yijiantong.util.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for the {@link PreferenceHelper} supplied by {@link AppModule}.
 */
public final class ProvideHelperFactory implements Factory<PreferenceHelper> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public ProvideHelperFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * Each call builds a new helper through the module; sharing comes only from the DoubleCheck
     * wrapper that DaggerAppComponent adds.
     */
    @Override
    public PreferenceHelper get() {
        return Preconditions.checkNotNull(
                module.provideHelper(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PreferenceHelper> create(
            AppModule module, Provider<Context> contextProvider) {
        return new ProvideHelperFactory(module, contextProvider);
    }
}
