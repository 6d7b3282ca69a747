/*
 * Adapts the module's provide method to Dagger's Factory. Each get asks the Retrofit provider for
 * an instance, passes it to the module and rejects a null result. It caches nothing itself; reuse
 * comes from the DoubleCheck wrapper the component puts around it.
 */
package com.mirorix.cypress.android.marketplaceloaddetails.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MarketPlaceLoadDetailsModule_ProvideMarketPlaceLoadDetailServiceFactory
    implements Factory<MarketPlaceLoadDetailService> {
  private final MarketPlaceLoadDetailsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MarketPlaceLoadDetailsModule_ProvideMarketPlaceLoadDetailServiceFactory(
      MarketPlaceLoadDetailsModule module, Provider<Retrofit> retrofitProvider) {  
    // These asserts only check when Java assertions are enabled; otherwise a null module or
    // provider surfaces first as a NullPointerException in get.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MarketPlaceLoadDetailService get() {  
    return Preconditions.checkNotNull(
        module.provideMarketPlaceLoadDetailService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MarketPlaceLoadDetailService>
      create(MarketPlaceLoadDetailsModule module, Provider<Retrofit> retrofitProvider) {  
    return new MarketPlaceLoadDetailsModule_ProvideMarketPlaceLoadDetailServiceFactory(
        module, retrofitProvider);
  }
}
