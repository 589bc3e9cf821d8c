/*
 * Implements AppComponent by building, once per instance, a chain of providers from AppModule and
 * handing them to members injectors. Builder.build() requires an AppModule, then the constructor
 * runs initialize, which creates providers in dependency order: context, HTTP client, API,
 * preference helper and ApiService. Each provider is wrapped in DoubleCheck, so within one
 * component each object is created at most once, lazily on the first get(), and shared by all
 * injectors and by apiService(). Every inject method forwards to its prepared injector.
 */
package com.mirelia.yijiantong.di;

import android.content.Context;

import com.mirelia.yijiantong.MyApplication;
import com.mirelia.yijiantong.MyApplicationMembersInjector;
import com.mirelia.yijiantong.base.BaseActivity;
import com.mirelia.yijiantong.base.BaseActivityMembersInjector;
import com.mirelia.yijiantong.base.BaseFragment;
import com.mirelia.yijiantong.base.BaseFragmentMembersInjector;
import com.mirelia.yijiantong.base.BasePresenter;
import com.mirelia.yijiantong.base.BasePresenterMembersInjector;
import com.mirelia.yijiantong.base.InjectableBase;
import com.mirelia.yijiantong.base.InjectableBaseMembersInjector;
import com.mirelia.yijiantong.data.ApiService;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.MyApi;
import com.mirelia.yijiantong.http.auth.HeaderInterceptor;
import com.mirelia.yijiantong.http.auth.HeaderInterceptor_MembersInjector;
import com.mirelia.yijiantong.ui.activity.SplashActivity;
import com.mirelia.yijiantong.ui.activity.SplashActivityMembersInjector;
import com.mirelia.yijiantong.util.PreferenceHelper;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * {@link AppComponent} that wires the {@link AppModule} providers into the members injectors.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<Context> contextProvider;

    private Provider<ApiClient> httpClientProvider;

    private Provider<MyApi> apiProvider;

    private Provider<PreferenceHelper> helperProvider;

    private Provider<ApiService> serviceProvider;

    private MembersInjector<MyApplication> applicationInjector;

    private MembersInjector<BaseActivity> configInjector;

    private MembersInjector<BasePresenter> splashModuleInjector;

    private MembersInjector<BaseFragment> contactInjector;

    private MembersInjector<HeaderInterceptor> authInjector;

    private MembersInjector<InjectableBase> syncInjector;

    private MembersInjector<SplashActivity> splashInjector;

    /**
     * Private, so instances come only from Builder.build(), which has already checked the module.
     */
    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Built first because the HTTP client and helper providers below take contextProvider; a
        // provider referenced before its assignment would be null.
        this.contextProvider = DoubleCheck.provider(ProvideContextFactory.create(builder.module));
        this.httpClientProvider =
                DoubleCheck.provider(ProvideHttpClientFactory.create(builder.module, contextProvider));
        // Must follow httpClientProvider, which it reads; the API comes from the client through
        // AppModule.provideApi.
        this.apiProvider = DoubleCheck.provider(ProvideApiFactory.create(builder.module, httpClientProvider));
        this.helperProvider =
                DoubleCheck.provider(ProvideHelperFactory.create(builder.module, contextProvider));
        // Last of the providers because it needs the context, API and helper. Its first get() also
        // creates any of those three not yet made.
        this.serviceProvider =
                DoubleCheck.provider(
                        ProvideServiceFactory.create(
                                builder.module, contextProvider, apiProvider, helperProvider));
        // The application gets only the service and helper, HeaderInterceptor only the service,
        // and SplashActivity the service and API.
        this.applicationInjector =
                MyApplicationMembersInjector.create(serviceProvider, helperProvider);
        this.configInjector =
                BaseActivityMembersInjector.create(serviceProvider, apiProvider, helperProvider);
        this.splashModuleInjector =
                BasePresenterMembersInjector.create(serviceProvider, apiProvider, helperProvider);
        this.contactInjector =
                BaseFragmentMembersInjector.create(serviceProvider, apiProvider, helperProvider);
        this.authInjector = HeaderInterceptor_MembersInjector.create(serviceProvider);
        this.syncInjector =
                InjectableBaseMembersInjector.create(serviceProvider, apiProvider, helperProvider);
        this.splashInjector = SplashActivityMembersInjector.create(serviceProvider, apiProvider);
    }

    @Override
    public void injectApplication(MyApplication app) {
        applicationInjector.injectMembers(app);
    }

    @Override
    public void injectConfig(BaseActivity configModule) {
        configInjector.injectMembers(configModule);
    }

    @Override
    public void injectMessage(BaseFragment contactModule) {
        contactInjector.injectMembers(contactModule);
    }

    @Override
    public void injectSync(InjectableBase syncService) {
        syncInjector.injectMembers(syncService);
    }

    @Override
    public void injectSplashModule(BasePresenter splashModule) {
        splashModuleInjector.injectMembers(splashModule);
    }

    @Override
    public void injectAuth(HeaderInterceptor auth) {
        authInjector.injectMembers(auth);
    }

    @Override
    public void injectSplash(SplashActivity splashActivity) {
        splashInjector.injectMembers(splashActivity);
    }

    @Override
    public ApiService apiService() {
        // Returns the memoized instance, so repeated calls and injected fields all see the same
        // ApiService.
        return serviceProvider.get();
    }

    /**
     * appModule() must be called before build(). appModule rejects null at once through
     * checkNotNull, and build() throws IllegalStateException if it was never called.
     */
    public static final class Builder {
        private AppModule module;

        private Builder() {
        }

        public AppComponent build() {
            if (module == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        /**
         * Calling this again replaces the earlier module; the last one set is used.
         */
        public Builder appModule(AppModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
