/*
 * Wraps MarketFilterModule as a Factory for MarketFilterService. Each get() takes a Retrofit from
 * the stored provider and passes it to the module's provide method, so nothing is cached here.
 */
package com.mirorix.cypress.android.marketplacecriteria.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MarketFilterModule_ProvideMarketFilterServiceFactory
    implements Factory<MarketFilterService> {
  private final MarketFilterModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MarketFilterModule_ProvideMarketFilterServiceFactory(
      MarketFilterModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MarketFilterService get() {
    // If the module returns a null service, this throws a NullPointerException with the message
    // below instead of handing null to the caller.
    return Preconditions.checkNotNull(
        module.provideMarketFilterService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MarketFilterService> create(
      MarketFilterModule module, Provider<Retrofit> retrofitProvider) {
    return new MarketFilterModule_ProvideMarketFilterServiceFactory(module, retrofitProvider);
  }
}
