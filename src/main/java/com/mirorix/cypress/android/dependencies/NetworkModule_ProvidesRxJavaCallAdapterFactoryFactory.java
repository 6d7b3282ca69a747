/*
 * Supplies an RxJavaCallAdapterFactory by calling NetworkModule.providesRxJavaCallAdapterFactory
 * anew on each get() and refusing a null result.
 */
package com.mirorix.cypress.android.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public final class NetworkModule_ProvidesRxJavaCallAdapterFactoryFactory implements Factory<RxJavaCallAdapterFactory> {

    private final NetworkModule module;

    public NetworkModule_ProvidesRxJavaCallAdapterFactoryFactory(NetworkModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public RxJavaCallAdapterFactory get() {
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null, so callers of get() never receive null.
        return Preconditions.checkNotNull(
                module.providesRxJavaCallAdapterFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RxJavaCallAdapterFactory> create(NetworkModule module) {
        return new NetworkModule_ProvidesRxJavaCallAdapterFactoryFactory(module);
    }
}
