/*
 * Declares the injector for ListActorScreen in CustomScope. Its Retrofit comes from the
 * NetComponent it depends on, and its service binding comes from ListActorModule.
 */
package com.mirorix.cypress.android.listactors.service;

import com.mirorix.cypress.android.dependencies.CustomScope;
import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.listactors.ListActorScreen;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class ,modules = ListActorModule.class)
public interface ListActorComponent {

    void inject(ListActorScreen activity);

}
