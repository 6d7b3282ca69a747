/*
 * Declares the scoped component that injects MarketPlaceLoadDetailScreen, taking the service
 * binding from the module and Retrofit from the NetComponent it depends on.
 */
package com.mirorix.cypress.android.marketplaceloaddetails.service;

import com.mirorix.cypress.android.dependencies.CustomScope;
import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.marketplaceloaddetails.MarketPlaceLoadDetailScreen;

import dagger.Component;

@CustomScope
@Component(modules = MarketPlaceLoadDetailsModule.class, dependencies = NetComponent.class)
public interface MarketPLaveLoadDetailsComponent {

    void inject(MarketPlaceLoadDetailScreen marketPlaceLoadDetailsView);
}
