/*
 * Declares the Dagger component that injects EditProfileScreen. It takes Retrofit from
 * NetComponent, takes the service from UpdateProfileModule, and lives under CustomScope.
 */
package com.mirorix.cypress.android.editprofile.service;

import com.mirorix.cypress.android.dependencies.CustomScope;
import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.editprofile.EditProfileScreen;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class,modules = UpdateProfileModule.class)
public interface UpdateProfileComponent {
    void inject(EditProfileScreen editProfileScreen);
}
