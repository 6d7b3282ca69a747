/*
 * Adapts the module's provides method to a Factory: each get pulls a Retrofit from its provider,
 * asks the module for a service and rejects null. It does no caching itself; the component wraps
 * it in DoubleCheck for that.
 */
package com.mirorix.cypress.android.progress.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoadProgressStageModule_ProvideLoadProgressStageServiceFactory
    implements Factory<LoadProgressStageService> {
  private final LoadProgressStageModule module;

  private final Provider<Retrofit> retrofitProvider;

  public LoadProgressStageModule_ProvideLoadProgressStageServiceFactory(
      LoadProgressStageModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoadProgressStageService get() {
    // A null from the module becomes a NullPointerException with this message instead of a null
    // handed to the screen.
    return Preconditions.checkNotNull(
        module.provideLoadProgressStageService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoadProgressStageService> create(
      LoadProgressStageModule module, Provider<Retrofit> retrofitProvider) {
    return new LoadProgressStageModule_ProvideLoadProgressStageServiceFactory(
        module, retrofitProvider);
  }
}
