/*
 * A Dagger members injector that fills PollingAssignedLoadListService's service field from a
 * Provider, calling get() on it for each injection. injectMembers rejects a null instance, while
 * the static injectService does the same assignment without that check.
 */
package com.mirorix.cypress.android.home;

import com.mirorix.cypress.android.home.pollingService.PollingAssignedLoadService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PollingAssignedLoadListService_MembersInjector
    implements MembersInjector<PollingAssignedLoadListService> {
  private final Provider<PollingAssignedLoadService> serviceProvider;

  /**
   * The assert only runs when Java assertions are enabled.
   */
  public PollingAssignedLoadListService_MembersInjector(Provider<PollingAssignedLoadService> serviceProvider) {  assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<PollingAssignedLoadListService> create(Provider<PollingAssignedLoadService> serviceProvider){    return new PollingAssignedLoadListService_MembersInjector(serviceProvider);
  }

  
  @Override
  public void injectMembers(PollingAssignedLoadListService instance) {    if (instance == null) {      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  public static void injectService(PollingAssignedLoadListService instance, Provider<PollingAssignedLoadService> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
