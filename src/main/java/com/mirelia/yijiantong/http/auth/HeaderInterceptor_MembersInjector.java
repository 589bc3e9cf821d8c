/*
 * Fills a HeaderInterceptor's user field with whatever the given ApiService Provider returns;
 * create is a static factory for the same injector.
 */
package com.mirelia.yijiantong.http.auth;

import com.mirelia.yijiantong.data.ApiService;
import javax.inject.Provider;

public final class HeaderInterceptor_MembersInjector implements dagger.MembersInjector<HeaderInterceptor> {
  private final Provider<ApiService> userProvider;

  public HeaderInterceptor_MembersInjector(Provider<ApiService> userProvider) {
    this.userProvider = userProvider;
  }

  public static dagger.MembersInjector<HeaderInterceptor> create(Provider<ApiService> userProvider) {
    return new HeaderInterceptor_MembersInjector(userProvider);
  }

  @Override
  public void injectMembers(HeaderInterceptor instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called again on every injection, so whether instances share one ApiService depends
    // on how the provider is scoped.
    instance.user = userProvider.get();
  }
}
