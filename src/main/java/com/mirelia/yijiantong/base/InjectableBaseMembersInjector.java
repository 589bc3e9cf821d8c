/*
 * Dagger members injector for InjectableBase that writes one value from the API provider into the
 * api field.
 */
package com.mirelia.yijiantong.base;

import com.mirelia.yijiantong.data.ApiService;
import com.mirelia.yijiantong.http.MyApi;
import com.mirelia.yijiantong.util.PreferenceHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills InjectableBase's injected fields from the providers.
 */
public final class InjectableBaseMembersInjector implements MembersInjector<InjectableBase> {
    private final Provider<MyApi> apiProvider;

    public InjectableBaseMembersInjector(Provider<MyApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    /**
     * Static factory that builds the injector from apiProvider.
     */
    public static MembersInjector<InjectableBase> create(Provider<ApiService> dataProvider, Provider<MyApi> apiProvider,
            Provider<PreferenceHelper> helperProvider) {
        return new InjectableBaseMembersInjector(apiProvider);
    }

    @Override
    public void injectMembers(InjectableBase instance) {
        // A null target fails at once with a NullPointerException.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked for each instance, so sharing depends on how it is scoped.
        instance.api = apiProvider.get();
    }
}
