/*
 * A Dagger factory for the OkHttpClient that NetworkModule.provideCasOkhttpClient builds. Each get
 * first asks the provider for an HttpLoggingInterceptor and passes it in, then throws
 * NullPointerException if the client it gets back is null.
 */
package com.mirorix.cypress.android.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideCasOkhttpClientFactory implements Factory<OkHttpClient> {

    private final NetworkModule module;

    private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

    public NetworkModule_ProvideCasOkhttpClientFactory(
            NetworkModule module,
            Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
        // These asserts act only when assertions are enabled. Otherwise a null argument surfaces
        // later, as a NullPointerException inside get.
        assert module != null;
        this.module = module;
        assert httpLoggingInterceptorProvider != null;
        this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        // The interceptor provider is asked again on every get. Whether the same interceptor comes
        // back depends on that provider's scope, not on this class.
        return Preconditions.checkNotNull(
                module.provideCasOkhttpClient(httpLoggingInterceptorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(
            NetworkModule module,
            Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
        return new NetworkModule_ProvideCasOkhttpClientFactory(module, httpLoggingInterceptorProvider);
    }
}
