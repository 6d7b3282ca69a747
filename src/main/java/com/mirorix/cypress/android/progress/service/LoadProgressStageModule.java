/*
 * Supplies one LoadProgressStageService per CustomScope by having the Retrofit named
 * mobile_retrofit build an implementation of the service interface.
 */
package com.mirorix.cypress.android.progress.service;

import com.mirorix.cypress.android.dependencies.CustomScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public class LoadProgressStageModule {

    @CustomScope
    @Provides
    LoadProgressStageService provideLoadProgressStageService( @Named("mobile_retrofit") Retrofit retrofit) {
        return retrofit.create(LoadProgressStageService.class);
    }
}
