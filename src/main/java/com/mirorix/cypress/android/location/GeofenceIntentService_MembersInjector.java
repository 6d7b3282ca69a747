/*
 * Sets the service field of a GeofenceIntentService from a Provider. create builds an injector
 * around one provider. injectMembers rejects a null instance, while the static injectService
 * assigns directly. Each call asks the provider again, so whether instances are shared depends on
 * that provider.
 */
package com.mirorix.cypress.android.location;

import com.mirorix.cypress.android.location.geofenceService.GeofenceLoadDetailService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeofenceIntentService_MembersInjector implements MembersInjector<GeofenceIntentService> {
  private final Provider<GeofenceLoadDetailService> serviceProvider;

  public GeofenceIntentService_MembersInjector(Provider<GeofenceLoadDetailService> serviceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<GeofenceIntentService> create(
      Provider<GeofenceLoadDetailService> serviceProvider) {
    return new GeofenceIntentService_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(GeofenceIntentService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field access works because service is package-private and both classes share a
    // package.
    instance.service = serviceProvider.get();
  }

  public static void injectService(
      GeofenceIntentService instance, Provider<GeofenceLoadDetailService> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
