/*
 * Sets the service field of a MarketPlaceLoadDetailScreen from a provider. injectMembers rejects a
 * null target and then assigns the provider's result, and the static injectService does the same
 * assignment without that check. The provider is asked again on every call, so whether screens
 * share one service depends on the provider given to create.
 */
package com.mirorix.cypress.android.marketplaceloaddetails;

import com.mirorix.cypress.android.marketplaceloaddetails.service.MarketPlaceLoadDetailService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MarketPlaceLoadDetailScreen_MembersInjector
    implements MembersInjector<MarketPlaceLoadDetailScreen> {
  private final Provider<MarketPlaceLoadDetailService> serviceProvider;

  public MarketPlaceLoadDetailScreen_MembersInjector(
      Provider<MarketPlaceLoadDetailService> serviceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<MarketPlaceLoadDetailScreen> create(
      Provider<MarketPlaceLoadDetailService> serviceProvider) {
    return new MarketPlaceLoadDetailScreen_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(MarketPlaceLoadDetailScreen instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so service must stay visible to this package.
    instance.service = serviceProvider.get();
  }

  public static void injectService(
      MarketPlaceLoadDetailScreen instance,
      Provider<MarketPlaceLoadDetailService> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
