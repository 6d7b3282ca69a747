/*
 * Declares a scoped Dagger component that combines Retrofit instances from a NetComponent with
 * HomeServiceModule to fill the injectable fields of a HomeScreen.
 */
package com.mirorix.cypress.android.home.service;

import com.mirorix.cypress.android.dependencies.CustomScope;
import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.home.HomeScreen;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = HomeServiceModule.class)
public interface HomeServiceComponent {

    /**
     * Inject the dependencies into the target
     */
    void inject(HomeScreen target);
}
