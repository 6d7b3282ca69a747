/*
 * Supplies a GsonConverterFactory by calling NetworkModule.providesGsonConverterFactory on every
 * get(), with no caching of its own, and rejects a null result.
 */
package com.mirorix.cypress.android.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvidesGsonConverterFactoryFactory implements Factory<GsonConverterFactory> {

    private final NetworkModule module;

    public NetworkModule_ProvidesGsonConverterFactoryFactory(NetworkModule module) {
        // The assert runs only when assertions are enabled; otherwise a null module shows up at
        // the first get().
        assert module != null;
        this.module = module;
    }

    @Override
    public GsonConverterFactory get() {
        return Preconditions.checkNotNull(
                module.providesGsonConverterFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GsonConverterFactory> create(NetworkModule module) {
        return new NetworkModule_ProvidesGsonConverterFactoryFactory(module);
    }
}
