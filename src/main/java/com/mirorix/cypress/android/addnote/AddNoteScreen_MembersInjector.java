/*
 * Fills an AddNoteScreen's service field from a Provider of NoteService. create wraps a provider
 * in a new injector. injectMembers throws NullPointerException for a null screen, while
 * injectService assigns without that check.
 */
package com.mirorix.cypress.android.addnote;

import com.mirorix.cypress.android.addnote.service.NoteService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddNoteScreen_MembersInjector implements MembersInjector<AddNoteScreen> {
	private final Provider<NoteService> serviceProvider;

	public AddNoteScreen_MembersInjector(Provider<NoteService> serviceProvider) {
		// The assert runs only when assertions are enabled; otherwise a null provider fails later
		// at get().
		assert serviceProvider != null;
		this.serviceProvider = serviceProvider;
	}

	public static MembersInjector<AddNoteScreen> create(Provider<NoteService> serviceProvider) {
		return new AddNoteScreen_MembersInjector(serviceProvider);
	}

	@Override
	public void injectMembers(AddNoteScreen instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			instance.service = serviceProvider.get();
		}
	}

	public static void injectService(AddNoteScreen instance, Provider<NoteService> serviceProvider) {
		instance.service = serviceProvider.get();
	}
}
