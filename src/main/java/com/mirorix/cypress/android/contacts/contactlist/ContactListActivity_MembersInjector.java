/*
 * Fills the injected service field of a ContactListActivity from a Provider.
 */
package com.mirorix.cypress.android.contacts.contactlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactListActivity_MembersInjector
		implements MembersInjector<ContactListActivity> {
	private final Provider<ContactListService> serviceProvider;
	public ContactListActivity_MembersInjector(
			Provider<ContactListService> serviceProvider) {
		assert serviceProvider != null;
		this.serviceProvider = serviceProvider;
	}
	public static MembersInjector<ContactListActivity> create(
			Provider<ContactListService> serviceProvider) {
		return new ContactListActivity_MembersInjector(serviceProvider);
	}
	@Override
	public void injectMembers(ContactListActivity instance) {
		// A null activity fails at once with NullPointerException, before the provider is touched.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.service = serviceProvider.get();
	}
	/**
	 * Static variant that sets the field from the provider without the null check.
	 */
	public static void injectService(
			ContactListActivity instance, Provider<ContactListService> serviceProvider) {
		instance.service = serviceProvider.get();
	}
}
