/*
 * Wraps AppModule.provideContext as a Factory whose get() returns the module's context, throwing
 * NullPointerException with the stated message if the module returns null.
 */
package com.mirelia.yijiantong.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the application context supplied by {@link AppModule}.
 */
public final class ProvideContextFactory implements Factory<Context> {
    private final AppModule module;

    public ProvideContextFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNull(
                module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creator used by DaggerAppComponent; it does no work beyond storing the module.
     */
    public static Factory<Context> create(AppModule module) {
        return new ProvideContextFactory(module);
    }
}
