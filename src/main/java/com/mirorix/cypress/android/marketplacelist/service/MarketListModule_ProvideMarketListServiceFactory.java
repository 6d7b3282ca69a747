/*
 * Supplies MarketListService on request: each get pulls a Retrofit from its provider and hands it
 * to the module method, with no caching of its own. Caching is left to the wrapper around it, such
 * as DoubleCheck in the component. create is the usual entry point and simply calls the
 * constructor.
 */
package com.mirorix.cypress.android.marketplacelist.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MarketListModule_ProvideMarketListServiceFactory
    implements Factory<MarketListService> {
  private final MarketListModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MarketListModule_ProvideMarketListServiceFactory(
      MarketListModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MarketListService get() {
    // A null from the module method becomes a NullPointerException here, because the service is
    // not declared nullable.
    return Preconditions.checkNotNull(
        module.provideMarketListService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MarketListService> create(
      MarketListModule module, Provider<Retrofit> retrofitProvider) {
    return new MarketListModule_ProvideMarketListServiceFactory(module, retrofitProvider);
  }
}
