/*
 * Supplies SearchActorService to Dagger by having the Retrofit instance named mobile_retrofit
 * build an implementation of the interface, cached per CustomScope component.
 */
package com.mirorix.cypress.android.searchactor.service;

import com.mirorix.cypress.android.dependencies.CustomScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public class SearchActorModule {


    @Provides
    @CustomScope
    SearchActorService getSearchActorService(@Named("mobile_retrofit") Retrofit retrofit) {
        return retrofit.create(SearchActorService.class);
    }
}
