/*
 * Dagger members injector that sets DriverActivityScreen's service field from a provider.
 * injectMembers throws for a null screen before reading the provider. The static injectService
 * does the same assignment with whatever provider it is given and has no null check. Each call
 * fetches from the provider, so it decides whether screens share one service.
 */
package com.mirorix.cypress.android.external;

import com.mirorix.cypress.android.external.service.DriverActivityService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverActivityScreen_MembersInjector implements MembersInjector<DriverActivityScreen> {
  private final Provider<DriverActivityService> serviceProvider;

  public DriverActivityScreen_MembersInjector(Provider<DriverActivityService> serviceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<DriverActivityScreen> create(
      Provider<DriverActivityService> serviceProvider) {
    return new DriverActivityScreen_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(DriverActivityScreen instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-visible field directly, so the field must not be private for this to
    // compile.
    instance.service = serviceProvider.get();
  }

  public static void injectService(
      DriverActivityScreen instance, Provider<DriverActivityService> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
