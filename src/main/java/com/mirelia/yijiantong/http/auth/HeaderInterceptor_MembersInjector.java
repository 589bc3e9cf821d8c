package com.mirelia.yijiantong.http.auth;

import com.mirelia.yijiantong.data.ApiService;

/**
 * Fills HeaderInterceptor.user from the provider. A fresh value is taken from the provider on each
 * injection.
 */
public final class HeaderInterceptor_MembersInjector implements c.b_2<HeaderInterceptor> {
  private final d.a.a_2<ApiService> userProvider;

  public HeaderInterceptor_MembersInjector(d.a.a_2<ApiService> userProvider) {
    this.userProvider = userProvider;
  }

  public static c.b_2<HeaderInterceptor> create(d.a.a_2<ApiService> userProvider) {
    return new HeaderInterceptor_MembersInjector(userProvider);
  }

  @Override
  public void a(HeaderInterceptor instance) {
    // Rejects a null target with an explicit message rather than failing later on field access.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.user = userProvider.a();
  }
}
