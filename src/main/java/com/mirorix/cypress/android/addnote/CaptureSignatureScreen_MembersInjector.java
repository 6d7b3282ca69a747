/*
 * Dagger injector for CaptureSignatureScreen: each injection calls the NoteService provider's get
 * and writes the result into the screen's service field.
 */
package com.mirorix.cypress.android.addnote;

import com.mirorix.cypress.android.addnote.service.NoteService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets CaptureSignatureScreen's service field from the provider. create and injectService fill the same
 * field.
 */
public final class CaptureSignatureScreen_MembersInjector implements MembersInjector<CaptureSignatureScreen> {
	private final Provider<NoteService> serviceProvider;

	public CaptureSignatureScreen_MembersInjector(Provider<NoteService> serviceProvider) {
		// The assert runs only when assertions are enabled; otherwise a null provider is stored
		// and fails only at the first injection.
		assert serviceProvider != null;
		this.serviceProvider = serviceProvider;
	}

	public static MembersInjector<CaptureSignatureScreen> create(Provider<NoteService> serviceProvider) {
		return new CaptureSignatureScreen_MembersInjector(serviceProvider);
	}

	@Override
	public void injectMembers(CaptureSignatureScreen instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			instance.service = serviceProvider.get();
		}
	}

	/**
	 * Unlike injectMembers, this does not check the instance first, so a null instance fails on
	 * the field write.
	 */
	public static void injectService(CaptureSignatureScreen instance, Provider<NoteService> serviceProvider) {
		instance.service = serviceProvider.get();
	}
}
