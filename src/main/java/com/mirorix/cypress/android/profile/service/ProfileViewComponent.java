/*
 * Declares what the profile component can do: it takes bindings from ProfileViewModule and
 * Retrofit from NetComponent, with CustomScope bindings held once per component.
 */
package com.mirorix.cypress.android.profile.service;

import com.mirorix.cypress.android.dependencies.CustomScope;
import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.profile.ProfileViewScreen;

import dagger.Component;

@CustomScope
@Component(modules = ProfileViewModule.class, dependencies = NetComponent.class)
public interface ProfileViewComponent {
    void inject(ProfileViewScreen profileViewScreen);
}
