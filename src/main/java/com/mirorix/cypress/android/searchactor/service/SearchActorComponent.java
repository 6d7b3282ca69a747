/*
 * Declares the Dagger component that injects a SearchActorScreen, scoped with CustomScope and
 * drawing Retrofit from NetComponent through SearchActorModule.
 */
package com.mirorix.cypress.android.searchactor.service;

import com.mirorix.cypress.android.dependencies.CustomScope;
import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.searchactor.SearchActorScreen;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = SearchActorModule.class)
public interface SearchActorComponent {

    void inject(SearchActorScreen driverInRelationshipScreen);
}
