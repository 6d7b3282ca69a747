/*
 * Declares the injection graph for FindAddressScreen. It takes Retrofit from NetComponent, adds
 * the service binding from FindAddressModule, and scopes shared objects with CustomScope.
 */
package com.mirorix.cypress.android.findaddress.service;

import com.mirorix.cypress.android.dependencies.CustomScope;
import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.findaddress.FindAddressScreen;

import dagger.Component;

@CustomScope
@Component(
        dependencies = NetComponent.class,
        modules = FindAddressModule.class
)

public interface FindAddressComponent {

    void inject(FindAddressScreen activity);
}
