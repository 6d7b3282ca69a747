/*
 * Supplies a MarketFilterService that Retrofit creates from the instance named "mobile_retrofit".
 * CustomScope keeps one such service per component instance.
 */
package com.mirorix.cypress.android.marketplacecriteria.service;

import com.mirorix.cypress.android.dependencies.CustomScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public class MarketFilterModule {

    @Provides
    @CustomScope
    MarketFilterService provideMarketFilterService(@Named("mobile_retrofit") Retrofit retrofit){
        return retrofit.create(MarketFilterService.class);
    }
}
