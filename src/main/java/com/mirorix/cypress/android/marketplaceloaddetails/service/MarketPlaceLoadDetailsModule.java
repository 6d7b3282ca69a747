/*
 * Tells Dagger how to get MarketPlaceLoadDetailService: Retrofit creates an implementation of the
 * interface from the Retrofit named mobile_retrofit, once per component scope.
 */
package com.mirorix.cypress.android.marketplaceloaddetails.service;

import com.mirorix.cypress.android.dependencies.CustomScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public class MarketPlaceLoadDetailsModule {

    @CustomScope
    @Provides
    MarketPlaceLoadDetailService provideMarketPlaceLoadDetailService(@Named("mobile_retrofit") Retrofit retrofit) {
        return retrofit.create(MarketPlaceLoadDetailService.class);
    }
}
