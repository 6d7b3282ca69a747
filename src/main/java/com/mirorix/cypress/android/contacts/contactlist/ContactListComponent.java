/*
 * Dagger component that injects ContactListActivity, with NetComponent as a dependency and
 * ContactListModule supplying ContactListService, within CustomScope.
 */
package com.mirorix.cypress.android.contacts.contactlist;

import com.mirorix.cypress.android.dependencies.CustomScope;
import com.mirorix.cypress.android.dependencies.NetComponent;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = ContactListModule.class)
public interface ContactListComponent {
	void inject(ContactListActivity activity);
}
