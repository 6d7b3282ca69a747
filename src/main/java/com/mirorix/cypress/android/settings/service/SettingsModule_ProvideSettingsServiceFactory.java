/*
 * Supplies a SettingsService on demand. It asks the Retrofit provider for an instance and passes
 * it to SettingsModule.provideSettingsService. The constructor and create only store the module
 * and provider, so no service is built until get is called. A null result from the module is
 * rejected with an exception.
 */
package com.mirorix.cypress.android.settings.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SettingsModule_ProvideSettingsServiceFactory implements Factory<SettingsService> {
  private final SettingsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SettingsModule_ProvideSettingsServiceFactory(SettingsModule module,
      Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SettingsService get() {
    return Preconditions.checkNotNull(
        module.provideSettingsService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsService> create(SettingsModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SettingsModule_ProvideSettingsServiceFactory(module, retrofitProvider);
  }
}
