/*
 * Dagger component that fills SignUpScreen's injected fields from UserCreateModule, taking its
 * Retrofit instances from NetComponent under CustomScope.
 */
package com.mirorix.cypress.android.signup.creationservice;

import com.mirorix.cypress.android.dependencies.CustomScope;
import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.signup.SignUpScreen;

import dagger.Component;

@CustomScope
@Component (dependencies = NetComponent.class, modules = UserCreateModule.class)
public interface UserCreateComponent {
    void inject(SignUpScreen activity);
}
