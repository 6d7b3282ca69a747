/*
 * Supplies the ScalarsConverterFactory by delegating to
 * NetworkModule.providesScalarsConverterFactory; a null result becomes a NullPointerException.
 */
package com.mirorix.cypress.android.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class NetworkModule_ProvidesScalarsConverterFactoryFactory
        implements Factory<ScalarsConverterFactory> {

    private final NetworkModule module;

    public NetworkModule_ProvidesScalarsConverterFactoryFactory(NetworkModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ScalarsConverterFactory get() {
        return Preconditions.checkNotNull(
                module.providesScalarsConverterFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The component wraps this in DoubleCheck, so both Retrofit instances share one converter
     * factory.
     */
    public static Factory<ScalarsConverterFactory> create(NetworkModule module) {
        return new NetworkModule_ProvidesScalarsConverterFactoryFactory(module);
    }
}
