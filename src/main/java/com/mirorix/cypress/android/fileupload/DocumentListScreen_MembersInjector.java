/*
 * Assigns the service field of a DocumentListScreen from the provider, calling get() on each
 * injection. Whether that yields a new object depends on the provider's binding.
 */
package com.mirorix.cypress.android.fileupload;

import com.mirorix.cypress.android.fileupload.service.DocumentListService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the package-private service field of DocumentListScreen from the provider.
 */
public final class DocumentListScreen_MembersInjector
		implements MembersInjector<DocumentListScreen> {
	private final Provider<DocumentListService> serviceProvider;
	public DocumentListScreen_MembersInjector(
			Provider<DocumentListService> serviceProvider) {
		// The assert runs only when assertions are enabled; otherwise a null provider fails at the
		// first injection.
		assert serviceProvider != null;
		this.serviceProvider = serviceProvider;
	}
	public static MembersInjector<DocumentListScreen> create(
			Provider<DocumentListService> serviceProvider) {
		return new DocumentListScreen_MembersInjector(serviceProvider);
	}
	@Override
	public void injectMembers(DocumentListScreen instance) {
		// Fails fast with a clear message instead of an anonymous NullPointerException on the
		// field write.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.service = serviceProvider.get();
	}
	/**
	 * The same assignment without the explicit null check: a null instance throws a plain
	 * NullPointerException on the field access.
	 */
	public static void injectService(
			DocumentListScreen instance, Provider<DocumentListService> serviceProvider) {
		instance.service = serviceProvider.get();
	}
}
