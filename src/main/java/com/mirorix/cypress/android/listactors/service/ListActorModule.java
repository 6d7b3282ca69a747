/*
 * Supplies ListActorService by having the Retrofit qualified as mobile_retrofit create an
 * implementation of the interface, kept once per CustomScope.
 */
package com.mirorix.cypress.android.listactors.service;

import com.mirorix.cypress.android.dependencies.CustomScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public class ListActorModule {

    @Provides
    @CustomScope
    ListActorService provideListActorService(@Named("mobile_retrofit") Retrofit retrofit) {
        return retrofit.create(ListActorService.class);
    }

}
