/*
 * Supplies DriverActivityService for the generated component: each get pulls a Retrofit from the
 * held provider and passes it to the module's provides method, with no caching of its own.
 */
package com.mirorix.cypress.android.external.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DriverActivityModule_ProvideDriverActivityServiceFactory
    implements Factory<DriverActivityService> {
  private final DriverActivityModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DriverActivityModule_ProvideDriverActivityServiceFactory(
      DriverActivityModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DriverActivityService get() {
    // A null from the module fails here rather than reaching the screen; keeping a single instance
    // is left to the DoubleCheck wrapper the component adds.
    return Preconditions.checkNotNull(
        module.provideDriverActivityService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DriverActivityService> create(
      DriverActivityModule module, Provider<Retrofit> retrofitProvider) {
    return new DriverActivityModule_ProvideDriverActivityServiceFactory(module, retrofitProvider);
  }
}
