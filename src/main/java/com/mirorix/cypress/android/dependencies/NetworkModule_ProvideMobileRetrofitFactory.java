/*
 * Produces the mobile Retrofit by calling NetworkModule.provideMobileRetrofit with values taken
 * from four providers. Nothing is cached here, so each get() resolves the providers again and
 * builds a fresh Retrofit. The component wraps this factory in DoubleCheck, so one Retrofit is
 * built per component. Its OkHttp client comes from the REST client provider, which adds the cache
 * and the token-refreshing authenticator.
 */
package com.mirorix.cypress.android.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class NetworkModule_ProvideMobileRetrofitFactory implements Factory<Retrofit> {

    private final NetworkModule module;

    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider;

    private final Provider<ScalarsConverterFactory> scalarsConverterFactoryProvider;

    private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

    public NetworkModule_ProvideMobileRetrofitFactory(
            NetworkModule module,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider,
            Provider<ScalarsConverterFactory> scalarsConverterFactoryProvider,
            Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
        // The asserts guard the arguments only when the runtime has assertions enabled; with them
        // off, a null is stored and fails only when get() calls it.
        assert module != null;
        this.module = module;
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
        assert rxJavaCallAdapterFactoryProvider != null;
        this.rxJavaCallAdapterFactoryProvider = rxJavaCallAdapterFactoryProvider;
        assert scalarsConverterFactoryProvider != null;
        this.scalarsConverterFactoryProvider = scalarsConverterFactoryProvider;
        assert gsonConverterFactoryProvider != null;
        this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    }

    @Override
    public Retrofit get() {
        // Dependencies are resolved in parameter order before the module call; a null Retrofit
        // from the module is reported as a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideMobileRetrofit(
                        okHttpClientProvider.get(),
                        rxJavaCallAdapterFactoryProvider.get(),
                        scalarsConverterFactoryProvider.get(),
                        gsonConverterFactoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creation point used by DaggerNetComponent.initialize; it behaves the same as calling
     * the constructor.
     */
    public static Factory<Retrofit> create(
            NetworkModule module,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider,
            Provider<ScalarsConverterFactory> scalarsConverterFactoryProvider,
            Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
        return new NetworkModule_ProvideMobileRetrofitFactory(
                module,
                okHttpClientProvider,
                rxJavaCallAdapterFactoryProvider,
                scalarsConverterFactoryProvider,
                gsonConverterFactoryProvider);
    }
}
