/*
 * Factory that builds a LocationUpdateService on every get by passing a Retrofit from its provider
 * to the module. It caches nothing; the component wraps it in DoubleCheck for reuse. A null from
 * the module becomes a NullPointerException with a message.
 */
package com.mirorix.cypress.android.location.locationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LocationUpdateModule_ProvideLocationUpdateServiceFactory
    implements Factory<LocationUpdateService> {
  private final LocationUpdateModule module;

  private final Provider<Retrofit> retrofitProvider;

  public LocationUpdateModule_ProvideLocationUpdateServiceFactory(
      LocationUpdateModule module, Provider<Retrofit> retrofitProvider) {
    // Checked only when assertions are enabled; otherwise a null argument fails later in get.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LocationUpdateService get() {
    return Preconditions.checkNotNull(
        module.provideLocationUpdateService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationUpdateService> create(
      LocationUpdateModule module, Provider<Retrofit> retrofitProvider) {
    return new LocationUpdateModule_ProvideLocationUpdateServiceFactory(module, retrofitProvider);
  }
}
