/*
 * Declares a component scoped with CustomScope that takes its bindings from MarketFilterModule and
 * NetComponent, and that can inject one LoadFilterSearchScreen.
 */
package com.mirorix.cypress.android.marketplacecriteria.service;

import com.mirorix.cypress.android.dependencies.CustomScope;
import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.marketplacecriteria.LoadFilterSearchScreen;

import dagger.Component;

@CustomScope
@Component(modules = MarketFilterModule.class, dependencies = NetComponent.class)
public interface MarketFilterComponent {

    void inject(LoadFilterSearchScreen loadFilterSearchScreen);
}
