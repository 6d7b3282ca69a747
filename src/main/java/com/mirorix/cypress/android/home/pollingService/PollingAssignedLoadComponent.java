/*
 * Declares a scoped Dagger component that takes its dependencies from a NetComponent and the
 * PollingAssignedLoadModule to fill the injectable fields of a PollingAssignedLoadListService.
 */
package com.mirorix.cypress.android.home.pollingService;

import com.mirorix.cypress.android.dependencies.CustomScope;
import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.home.PollingAssignedLoadListService;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = PollingAssignedLoadModule.class)
public interface PollingAssignedLoadComponent {

    void inject(PollingAssignedLoadListService target);
}
