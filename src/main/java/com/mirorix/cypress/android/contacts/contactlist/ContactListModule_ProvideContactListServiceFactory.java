/*
 * Dagger factory that asks the module for a ContactListService, using the Retrofit its provider
 * supplies.
 */
package com.mirorix.cypress.android.contacts.contactlist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ContactListModule_ProvideContactListServiceFactory
		implements Factory<ContactListService> {
	private final ContactListModule module;
	private final Provider<Retrofit> retrofitProvider;
	public ContactListModule_ProvideContactListServiceFactory(
			ContactListModule module, Provider<Retrofit> retrofitProvider) {
		assert module != null;
		this.module = module;
		assert retrofitProvider != null;
		this.retrofitProvider = retrofitProvider;
	}
	/**
	 * Each call builds through the module again, so any caching must come from whatever wraps this
	 * factory. A null result makes checkNotNull throw NullPointerException with the given message.
	 */
	@Override
	public ContactListService get() {
		return Preconditions.checkNotNull(
				module.provideContactListService(retrofitProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}
	public static Factory<ContactListService> create(
			ContactListModule module, Provider<Retrofit> retrofitProvider) {
		return new ContactListModule_ProvideContactListServiceFactory(module, retrofitProvider);
	}
}
