/*
 * Copies an ApiService and a PreferenceHelper from their providers into MyApplication's
 * package-private fields. create only wraps the two providers, and injectMembers does the
 * assignment, so it must run before MyApplication uses either field.
 */
package com.mirelia.yijiantong;

import dagger.MembersInjector;

import com.mirelia.yijiantong.data.ApiService;
import com.mirelia.yijiantong.util.PreferenceHelper;

import javax.inject.Provider;

public final class MyApplicationMembersInjector implements MembersInjector<MyApplication> {
  private final Provider<ApiService> sessionManagerProvider;
  private final Provider<PreferenceHelper> preferencesProvider;

  public MyApplicationMembersInjector(
      Provider<ApiService> sessionManagerProvider,
      Provider<PreferenceHelper> preferencesProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<MyApplication> create(
      Provider<ApiService> sessionManagerProvider,
      Provider<PreferenceHelper> preferencesProvider) {
    return new MyApplicationMembersInjector(sessionManagerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(MyApplication instance) {
    // A null target is rejected with NullPointerException before either provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionManager = sessionManagerProvider.get();
    instance.preferences = preferencesProvider.get();
  }
}
