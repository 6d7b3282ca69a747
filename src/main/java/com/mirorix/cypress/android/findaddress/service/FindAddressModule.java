/*
 * Supplies the find-address REST service by having the Retrofit instance named mobile_retrofit
 * implement FindAddressService, one instance per CustomScope.
 */
package com.mirorix.cypress.android.findaddress.service;

import com.mirorix.cypress.android.dependencies.CustomScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public class FindAddressModule {

    @CustomScope
    @Provides
    FindAddressService provideAddressService(@Named("mobile_retrofit") final Retrofit retrofit){
        return retrofit.create(FindAddressService.class);
    }
}
