/*
 * Dagger component that injects a ResetPasswordScreen from ResetPasswordModule and the
 * NetComponent it depends on, under CustomScope.
 */
package com.mirorix.cypress.android.reset.service;

import com.mirorix.cypress.android.dependencies.CustomScope;
import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.reset.ResetPasswordScreen;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = ResetPasswordModule.class)
public interface ResetPasswordComponent {
    void inject(ResetPasswordScreen resetPasswordScreen);
}
