/*
 * Binds DriverActivityService by letting the Retrofit named mobile_retrofit generate an
 * implementation of the annotated interface, kept once per CustomScope component.
 */
package com.mirorix.cypress.android.external.service;

import com.mirorix.cypress.android.dependencies.CustomScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public class DriverActivityModule {

    @Provides
    @CustomScope
    DriverActivityService provideDriverActivityService(@Named("mobile_retrofit") Retrofit retrofit) {
        return retrofit.create(DriverActivityService.class);
    }
}
