/*
 * Turns a Retrofit instance into a MarketListService implementation with Retrofit.create, and the
 * scope annotation lets one component keep a single instance of it.
 */
package com.mirorix.cypress.android.marketplacelist.service;

import com.mirorix.cypress.android.dependencies.CustomScope;

import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@dagger.Module
public class MarketListModule {

  @CustomScope
  @Provides
  MarketListService provideMarketListService(@Named("mobile_retrofit") Retrofit retrofit) {

    return retrofit.create(MarketListService.class);
  }
}
