/*
 * Builds the ContactListService from the Retrofit named mobile_retrofit, keeping one instance per
 * CustomScope component.
 */
package com.mirorix.cypress.android.contacts.contactlist;

import com.mirorix.cypress.android.dependencies.CustomScope;

import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@dagger.Module
public class ContactListModule {
	@CustomScope
	@Provides
	ContactListService provideContactListService(
			@Named("mobile_retrofit") Retrofit retrofit) {
		return retrofit.create(ContactListService.class);
	}
}
