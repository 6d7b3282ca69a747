/*
 * Dagger component under CustomScope that combines LoginModule with the bindings exposed by
 * NetComponent and injects the result into a SignInScreen.
 */
package com.mirorix.cypress.android.signin.service;

import com.mirorix.cypress.android.dependencies.CustomScope;
import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.signin.SignInScreen;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = LoginModule.class)
public interface LoginComponent {
    void inject(SignInScreen loginActivity);
}
