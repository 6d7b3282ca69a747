/*
 * Produces the CAS Retrofit by resolving its four dependency providers and passing the results to
 * NetworkModule.provideCasRetrofit. The factory holds providers rather than values, so every get()
 * asks them again and builds a new Retrofit. DaggerNetComponent wraps this factory in DoubleCheck,
 * so in practice it runs once per component and both Retrofit instances share the same adapter and
 * converter singletons.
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

public final class NetworkModule_ProvideCasRetrofitFactory implements Factory<Retrofit> {

    private final NetworkModule module;

    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider;

    private final Provider<ScalarsConverterFactory> scalarsConverterFactoryProvider;

    private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

    public NetworkModule_ProvideCasRetrofitFactory(
            NetworkModule module,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider,
            Provider<ScalarsConverterFactory> scalarsConverterFactoryProvider,
            Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
        // These asserts check for null arguments only when assertions are enabled; otherwise a
        // null provider shows up later as a NullPointerException inside get().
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
        // A null result from the module method becomes a NullPointerException with the message
        // below, so callers of get() never receive null.
        return Preconditions.checkNotNull(
                module.provideCasRetrofit(
                        okHttpClientProvider.get(),
                        rxJavaCallAdapterFactoryProvider.get(),
                        scalarsConverterFactoryProvider.get(),
                        gsonConverterFactoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor, typed as Factory so the component can pass it straight
     * to DoubleCheck.provider.
     */
    public static Factory<Retrofit> create(
            NetworkModule module,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider,
            Provider<ScalarsConverterFactory> scalarsConverterFactoryProvider,
            Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
        return new NetworkModule_ProvideCasRetrofitFactory(
                module,
                okHttpClientProvider,
                rxJavaCallAdapterFactoryProvider,
                scalarsConverterFactoryProvider,
                gsonConverterFactoryProvider);
    }
}
