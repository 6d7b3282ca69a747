/*
 * Turns HomeServiceModule.provideLogoutService into a Dagger Factory. Each get() pulls a Retrofit
 * from its provider and passes it to the module.
 */
package com.mirorix.cypress.android.home.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HomeServiceModule_ProvideLogoutServiceFactory implements Factory<LogoutService> {
  private final HomeServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HomeServiceModule_ProvideLogoutServiceFactory(
      HomeServiceModule module, Provider<Retrofit> retrofitProvider) {
    // With JVM assertions disabled these checks are skipped, and a null argument only surfaces
    // when get() runs.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LogoutService get() {
    // Each call builds a fresh LogoutService because this factory keeps no instance. A null from
    // the module is rejected with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideLogoutService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LogoutService> create(
      HomeServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new HomeServiceModule_ProvideLogoutServiceFactory(module, retrofitProvider);
  }
}
