/*
 * Dagger component that injects a SettingsScreen, taking bindings from NetComponent and
 * SettingsModule under CustomScope.
 */
package com.mirorix.cypress.android.settings.service;

import com.mirorix.cypress.android.dependencies.CustomScope;
import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.settings.SettingsScreen;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = {SettingsModule.class})
public interface SettingsComponent {
    void inject(SettingsScreen infoTab);
}
