/*
 * Declares a scoped component that takes Retrofit from a NetComponent dependency and uses
 * MarketListModule to give a MarketPlaceListScreen its service through inject.
 */
package com.mirorix.cypress.android.marketplacelist.service;

import com.mirorix.cypress.android.dependencies.CustomScope;
import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.marketplacelist.MarketPlaceListScreen;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = {MarketListModule.class})
public interface MarketListComponent {

  void inject(MarketPlaceListScreen marketPlaceListScreen);
}
