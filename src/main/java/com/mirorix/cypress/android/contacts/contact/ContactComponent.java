/*
 * Dagger component in CustomScope that takes its dependencies from NetComponent, builds
 * ContactService with ContactModule and injects it into AddContactActivity.
 */
package com.mirorix.cypress.android.contacts.contact;

import com.mirorix.cypress.android.dependencies.CustomScope;
import com.mirorix.cypress.android.dependencies.NetComponent;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = { ContactModule.class })
public interface ContactComponent {
    void inject(AddContactActivity activity);
}
