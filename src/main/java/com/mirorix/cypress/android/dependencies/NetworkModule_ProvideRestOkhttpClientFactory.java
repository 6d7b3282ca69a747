/*
 * A Dagger factory for the OkHttpClient that NetworkModule.provideRestOkhttpClient builds from the
 * Application, the Cache and the HttpLoggingInterceptor. Each get asks each of the three providers
 * once and passes the results in. A null client is rejected with NullPointerException.
 */
package com.mirorix.cypress.android.dependencies;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideRestOkhttpClientFactory implements Factory<OkHttpClient> {

    private final NetworkModule module;

    private final Provider<Application> applicationProvider;

    private final Provider<Cache> cacheProvider;

    private final Provider<HttpLoggingInterceptor> interceptorProvider;

    public NetworkModule_ProvideRestOkhttpClientFactory(
            NetworkModule module,
            Provider<Application> applicationProvider,
            Provider<Cache> cacheProvider,
            Provider<HttpLoggingInterceptor> interceptorProvider) {
        // These asserts act only when assertions are enabled. Otherwise a null provider fails only
        // when get calls it.
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
        assert interceptorProvider != null;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        // The arguments are evaluated left to right, so the Application is fetched first, then the
        // Cache, then the interceptor. If the cache provider also needs the Application, that
        // provider is asked once more inside it.
        return Preconditions.checkNotNull(
                module.provideRestOkhttpClient(applicationProvider.get(), cacheProvider.get(), interceptorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * A static shortcut for the constructor that takes the same four arguments in the same order.
     */
    public static Factory<OkHttpClient> create(
            NetworkModule module,
            Provider<Application> applicationProvider,
            Provider<Cache> cacheProvider,
            Provider<HttpLoggingInterceptor> interceptorProvider) {
        return new NetworkModule_ProvideRestOkhttpClientFactory(module, applicationProvider, cacheProvider, interceptorProvider);
    }
}
