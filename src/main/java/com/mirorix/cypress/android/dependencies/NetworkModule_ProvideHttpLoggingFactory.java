/*
 * A Dagger factory for the HttpLoggingInterceptor that NetworkModule.provideHttpLogging returns.
 * It needs no other dependency and throws NullPointerException if the interceptor is null.
 */
package com.mirorix.cypress.android.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideHttpLoggingFactory implements Factory<HttpLoggingInterceptor> {

    private final NetworkModule module;

    public NetworkModule_ProvideHttpLoggingFactory(NetworkModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public HttpLoggingInterceptor get() {
        // Each get calls provideHttpLogging again. Any reuse of one interceptor instance depends
        // on how this factory is scoped.
        return Preconditions.checkNotNull(
                module.provideHttpLogging(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HttpLoggingInterceptor> create(NetworkModule module) {
        return new NetworkModule_ProvideHttpLoggingFactory(module);
    }
}
