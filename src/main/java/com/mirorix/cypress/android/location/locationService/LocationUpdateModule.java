/*
 * Provides the location update REST service by having the named Retrofit create the interface,
 * with one instance kept per CustomScope component.
 */
package com.mirorix.cypress.android.location.locationService;

import com.mirorix.cypress.android.dependencies.CustomScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public class LocationUpdateModule {

  @CustomScope
  @Provides
  LocationUpdateService provideLocationUpdateService(@Named("mobile_retrofit") Retrofit retrofit) {
    return retrofit.create(LocationUpdateService.class);
  }
}
