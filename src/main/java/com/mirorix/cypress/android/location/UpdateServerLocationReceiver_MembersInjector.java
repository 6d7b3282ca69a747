/*
 * Dagger members injector that sets the receiver's service field from a provider. injectMembers
 * rejects a null instance with a NullPointerException and then asks the provider once per call,
 * while injectService does the same assignment without that check.
 */
package com.mirorix.cypress.android.location;

import com.mirorix.cypress.android.location.locationService.LocationUpdateService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateServerLocationReceiver_MembersInjector
    implements MembersInjector<UpdateServerLocationReceiver> {
  private final Provider<LocationUpdateService> serviceProvider;

  public UpdateServerLocationReceiver_MembersInjector(
      Provider<LocationUpdateService> serviceProvider) {
    // Only checked when assertions are enabled; otherwise a null provider fails later in
    // injectMembers.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<UpdateServerLocationReceiver> create(
      Provider<LocationUpdateService> serviceProvider) {
    return new UpdateServerLocationReceiver_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(UpdateServerLocationReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each receiver gets the same service depends on the provider passed in.
    instance.service = serviceProvider.get();
  }

  public static void injectService(
      UpdateServerLocationReceiver instance, Provider<LocationUpdateService> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
