/*
 * Factory that calls the module's provide method on every get, passing a Retrofit taken from its
 * provider. It does no caching itself; the component adds that by wrapping it in DoubleCheck. A
 * null result from the module becomes a NullPointerException with a message.
 */
package com.mirorix.cypress.android.location.geofenceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GeofenceLoadDetailModule_ProvideGeofenceLoadDetailServiceFactory
    implements Factory<GeofenceLoadDetailService> {
  private final GeofenceLoadDetailModule module;

  private final Provider<Retrofit> retrofitProvider;

  public GeofenceLoadDetailModule_ProvideGeofenceLoadDetailServiceFactory(
      GeofenceLoadDetailModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts only run with assertions enabled; otherwise null arguments are stored and fail
    // later in get.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GeofenceLoadDetailService get() {
    return Preconditions.checkNotNull(
        module.provideGeofenceLoadDetailService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeofenceLoadDetailService>
      create(GeofenceLoadDetailModule module, Provider<Retrofit> retrofitProvider) {
    return new GeofenceLoadDetailModule_ProvideGeofenceLoadDetailServiceFactory(module, retrofitProvider);
  }
}
