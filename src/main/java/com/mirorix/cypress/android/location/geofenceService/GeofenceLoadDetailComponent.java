/*
 * Declares the Dagger component that injects GeofenceIntentService, built from
 * GeofenceLoadDetailModule, depending on NetComponent for its Retrofit and scoped under
 * CustomScope.
 */
package com.mirorix.cypress.android.location.geofenceService;

import com.mirorix.cypress.android.dependencies.CustomScope;
import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.location.GeofenceIntentService;

import dagger.Component;

@CustomScope
@Component(
  modules = {
    GeofenceLoadDetailModule.class
  },
  dependencies = NetComponent.class
)
public interface GeofenceLoadDetailComponent {
  void inject(GeofenceIntentService geofenceIntentService);
}
