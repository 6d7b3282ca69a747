/*
 * A Dagger factory for the OkHttp Cache. On each get it fetches the Application from its provider
 * and passes it to NetworkModule.provideHttpCache. A null result is rejected with
 * NullPointerException.
 */
package com.mirorix.cypress.android.dependencies;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetworkModule_ProvideHttpCacheFactory implements Factory<Cache> {

    private final NetworkModule module;

    private final Provider<Application> applicationProvider;

    public NetworkModule_ProvideHttpCacheFactory(
            NetworkModule module,
            Provider<Application> applicationProvider) {
        // These asserts act only when assertions are enabled, so a null here may only show up on
        // the first get.
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Cache get() {
        // The Application is fetched before provideHttpCache is called, once per get.
        return Preconditions.checkNotNull(
                module.provideHttpCache(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Cache> create(
            NetworkModule module,
            Provider<Application> applicationProvider) {
        return new NetworkModule_ProvideHttpCacheFactory(module, applicationProvider);
    }
}
