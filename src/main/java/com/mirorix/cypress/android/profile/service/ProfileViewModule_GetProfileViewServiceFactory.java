/*
 * Turns the module's provider method into a Factory. Each get() takes a Retrofit from
 * retrofitProvider and asks the module for a fresh service, with no caching of its own. Any
 * sharing comes from the DoubleCheck wrapper that the component applies.
 */
package com.mirorix.cypress.android.profile.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProfileViewModule_GetProfileViewServiceFactory implements Factory<ProfileViewService> {
    private final ProfileViewModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ProfileViewModule_GetProfileViewServiceFactory(ProfileViewModule module, Provider<Retrofit> retrofitProvider) {
        // Assertions only run when the JVM enables them, so a null argument may otherwise be
        // stored unchecked.
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ProfileViewService get() {

        // A null from the module method throws NullPointerException here instead of being handed
        // to the screen.
        return Preconditions.checkNotNull(
                module.getProfileViewService(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ProfileViewService> create(ProfileViewModule module, Provider<Retrofit> retrofitProvider) {
            return new ProfileViewModule_GetProfileViewServiceFactory(module, retrofitProvider);
    }
}
