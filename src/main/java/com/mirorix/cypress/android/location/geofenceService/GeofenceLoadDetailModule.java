/*
 * Provides the geofence load-detail REST service by letting the named Retrofit create an
 * implementation of the interface, with one instance kept per CustomScope component.
 */
package com.mirorix.cypress.android.location.geofenceService;

import com.mirorix.cypress.android.dependencies.CustomScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public class GeofenceLoadDetailModule {

  @CustomScope
  @Provides
  GeofenceLoadDetailService provideGeofenceLoadDetailService(@Named("mobile_retrofit") Retrofit retrofit) {
    return retrofit.create(GeofenceLoadDetailService.class);
  }
}
