/*
 * Dagger members injector that puts a MarketListService from its provider into the screen's
 * package-private service field. The instance method rejects a null screen, while the static form
 * takes the provider and does the same assignment.
 */
package com.mirorix.cypress.android.marketplacelist;

import com.mirorix.cypress.android.marketplacelist.service.MarketListService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MarketPlaceListScreen_MembersInjector implements MembersInjector<MarketPlaceListScreen> {
  private final Provider<MarketListService> serviceProvider;

  public MarketPlaceListScreen_MembersInjector(Provider<MarketListService> serviceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<MarketPlaceListScreen> create(Provider<MarketListService> serviceProvider) {
    return new MarketPlaceListScreen_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(MarketPlaceListScreen instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new value is fetched from the provider on every call, so whether it is a shared instance
    // depends on the provider's scope.
    instance.service = serviceProvider.get();
  }

  public static void injectService(MarketPlaceListScreen instance, Provider<MarketListService> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
