/*
 * Supplies the String returned by NetworkModule.providesSharedPreferences, fetching the
 * Application from its provider on each get() and refusing a null result.
 */
package com.mirorix.cypress.android.dependencies;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesSharedPreferencesFactory implements Factory<String> {

    private final NetworkModule module;

    /**
     * The Application is looked up inside get(), not in the constructor, so it only has to be
     * available by the time a value is requested.
     */
    private final Provider<Application> applicationProvider;

    public NetworkModule_ProvidesSharedPreferencesFactory(
            NetworkModule module,
            Provider<Application> applicationProvider) {
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public String get() {
        return Preconditions.checkNotNull(
                module.providesSharedPreferences(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only wraps the constructor, so both arguments are held as given and nothing is resolved
     * until get().
     */
    public static Factory<String> create(
            NetworkModule module,
            Provider<Application> applicationProvider) {
        return new NetworkModule_ProvidesSharedPreferencesFactory(module, applicationProvider);
    }
}
