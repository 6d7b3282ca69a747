/*
 * Declares the Dagger component that injects UpdateServerLocationReceiver, built from
 * LocationUpdateModule, depending on NetComponent for its Retrofit and scoped under CustomScope.
 */
package com.mirorix.cypress.android.location.locationService;

import com.mirorix.cypress.android.dependencies.CustomScope;
import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.location.UpdateServerLocationReceiver;

import dagger.Component;

@CustomScope
@Component(
  modules = {
    LocationUpdateModule.class
  },
  dependencies = NetComponent.class
)
public interface LocationUpdateComponent {
  void inject(UpdateServerLocationReceiver updateServerLocationReceiver);
}
