/*
 * Dagger component that builds AccountService in CustomScope from NetComponent's bindings and
 * injects it into AccountScreen's fields.
 */
package com.mirorix.cypress.android.account.service;

import com.mirorix.cypress.android.account.AccountScreen;
import com.mirorix.cypress.android.dependencies.CustomScope;
import com.mirorix.cypress.android.dependencies.NetComponent;

import dagger.Component;

@CustomScope
@Component(modules = {AccountModule.class}, dependencies = NetComponent.class)
public interface AccountComponent {
    void inject(AccountScreen accountScreen);
}
