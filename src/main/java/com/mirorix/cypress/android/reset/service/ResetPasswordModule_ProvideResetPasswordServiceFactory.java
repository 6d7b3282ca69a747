/*
 * Wraps ResetPasswordModule's provider method as a Dagger Factory. Each get() pulls a Retrofit
 * from the given provider and calls the module, so any caching comes from whoever wraps this
 * factory.
 */
package com.mirorix.cypress.android.reset.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ResetPasswordModule_ProvideResetPasswordServiceFactory
    implements Factory<ResetPasswordService> {
  private final ResetPasswordModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ResetPasswordModule_ProvideResetPasswordServiceFactory(
      ResetPasswordModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ResetPasswordService get() {
    // A null from the module becomes a NullPointerException with this message, so it is never
    // injected.
    return Preconditions.checkNotNull(
        module.provideResetPasswordService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResetPasswordService> create(
      ResetPasswordModule module, Provider<Retrofit> retrofitProvider) {
    return new ResetPasswordModule_ProvideResetPasswordServiceFactory(module, retrofitProvider);
  }
}
