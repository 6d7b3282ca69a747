/*
 * Declares the injector for DriverActivityScreen, taking Retrofit from a NetComponent and the
 * service binding from DriverActivityModule, scoped by CustomScope.
 */
package com.mirorix.cypress.android.external.service;

import com.mirorix.cypress.android.dependencies.CustomScope;
import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.external.DriverActivityScreen;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = DriverActivityModule.class)
public interface DriverActivityComponent {
    void inject(DriverActivityScreen mapActivityScreen);
}
