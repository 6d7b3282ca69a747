/*
 * Sets the profileViewService field of a ProfileViewScreen from a Provider. create wraps a
 * provider in an injector. injectMembers and the static injectProfileViewService make the same
 * assignment, but only injectMembers first rejects a null screen.
 */
package com.mirorix.cypress.android.profile;

import com.mirorix.cypress.android.profile.service.ProfileViewService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileViewScreen_MembersInjector
		implements MembersInjector<ProfileViewScreen> {
	private final Provider<ProfileViewService> profileViewServiceProvider;

	public ProfileViewScreen_MembersInjector(
			Provider<ProfileViewService> profileViewServiceProvider) {
		assert profileViewServiceProvider != null;
		this.profileViewServiceProvider = profileViewServiceProvider;
	}

	public static MembersInjector<ProfileViewScreen> create(
			Provider<ProfileViewService> profileViewServiceProvider) {
		return new ProfileViewScreen_MembersInjector(profileViewServiceProvider);
	}

	@Override
	public void injectMembers(ProfileViewScreen instance) {
		if (instance == null) {
			// A null screen fails here with a clear message before any field is touched.
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// get is called on every injection, so whether screens share one service depends on the
		// provider.
		instance.profileViewService = profileViewServiceProvider.get();
	}

	public static void injectProfileViewService(
			ProfileViewScreen instance, Provider<ProfileViewService> profileViewServiceProvider) {
		instance.profileViewService = profileViewServiceProvider.get();
	}
}
