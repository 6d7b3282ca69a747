/*
 * Injects a SearchActorScreen from a service provider. A component creates this injector around a
 * service provider and calls injectMembers with each screen. The injector then writes the
 * provider's value into the screen's package-visible field.
 */
package com.mirorix.cypress.android.searchactor;

import com.mirorix.cypress.android.searchactor.service.SearchActorService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the searchActorService field of a SearchActorScreen from the provider.
 */
public final class SearchActorScreen_MembersInjector
		implements MembersInjector<SearchActorScreen> {
	private final Provider<SearchActorService> searchActorServiceProvider;

	public SearchActorScreen_MembersInjector(
			Provider<SearchActorService> searchActorServiceProvider) {
		assert searchActorServiceProvider != null;
		this.searchActorServiceProvider = searchActorServiceProvider;
	}

	public static MembersInjector<SearchActorScreen> create(
			Provider<SearchActorService> searchActorServiceProvider) {
		return new SearchActorScreen_MembersInjector(searchActorServiceProvider);
	}

	@Override
	public void injectMembers(SearchActorScreen instance) {
		// A null screen fails here with this message instead of at the field write.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The provider is asked again on each call, so whether screens share one service depends
		// on the provider passed in.
		instance.searchActorService = searchActorServiceProvider.get();
	}

	/**
	 * This static path skips the null check, so a null instance fails with a plain
	 * NullPointerException on the write.
	 */
	public static void injectSearchActorService(
			SearchActorScreen instance, Provider<SearchActorService> searchActorServiceProvider) {
		instance.searchActorService = searchActorServiceProvider.get();
	}
}
