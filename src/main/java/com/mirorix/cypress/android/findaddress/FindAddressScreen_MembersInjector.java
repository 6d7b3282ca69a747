/*
 * Fills the service field of a FindAddressScreen from a provider, either through injectMembers on
 * an instance made with create or through the static injectService helper. Each call asks the
 * provider for a fresh value, so whether screens share one service depends on that provider.
 */
package com.mirorix.cypress.android.findaddress;

import com.mirorix.cypress.android.findaddress.service.FindAddressService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindAddressScreen_MembersInjector implements MembersInjector<FindAddressScreen> {
  private final Provider<FindAddressService> serviceProvider;

  public FindAddressScreen_MembersInjector(Provider<FindAddressService> serviceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<FindAddressScreen> create(
      Provider<FindAddressService> serviceProvider) {
    return new FindAddressScreen_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(FindAddressScreen instance) {
    // Checking before the provider is queried means a null screen never triggers creation of a
    // service.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  public static void injectService(
      FindAddressScreen instance, Provider<FindAddressService> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
