/*
 * Adapts the module's provideDocumentListService method to a Factory: get() pulls a Retrofit from
 * retrofitProvider, passes it to the module and rejects a null result.
 */
package com.mirorix.cypress.android.fileupload.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Factory that caches nothing: each get() asks the module for a new service using the current
 * Retrofit.
 */
public final class DocumentListModule_ProvideDocumentListServiceFactory
		implements Factory<DocumentListService> {
	private final DocumentListModule module;
	private final Provider<Retrofit> retrofitProvider;
	public DocumentListModule_ProvideDocumentListServiceFactory(
			DocumentListModule module, Provider<Retrofit> retrofitProvider) {
		// These asserts run only when assertions are enabled, so a null argument can otherwise
		// pass and fail later in get().
		assert module != null;
		this.module = module;
		assert retrofitProvider != null;
		this.retrofitProvider = retrofitProvider;
	}
	@Override
	public DocumentListService get() {
		// A null from the module becomes a NullPointerException carrying this message.
		return Preconditions.checkNotNull(
				module.provideDocumentListService(retrofitProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}
	public static Factory<DocumentListService> create(
			DocumentListModule module, Provider<Retrofit> retrofitProvider) {
		return new DocumentListModule_ProvideDocumentListServiceFactory(module, retrofitProvider);
	}
}
