/*
 * Builds the network object graph behind NetComponent from an AppModule and a NetworkModule
 * supplied through Builder. The constructor calls initialize, which wraps every module factory in
 * DoubleCheck, so each binding is created on the first get() and then reused for the life of the
 * component. Providers are assigned in dependency order. The Application feeds the cache. The
 * cache and the logging interceptor feed the REST client. Each client, together with the shared
 * adapter and converter factories, feeds its own Retrofit. The three public accessors only read
 * these cached providers, so nothing is built until one of them is first called.
 */
package com.mirorix.cypress.android.dependencies;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class DaggerNetComponent implements NetComponent {
    /**
     * Holds the Application taken from AppModule; the cache, REST client and stored-string
     * providers all read it, so it must be assigned first.
     */
    private Provider<Application> provideApplicationProvider;

    private Provider<HttpLoggingInterceptor> provideHttpLoggingProvider;

    private Provider<Retrofit> provideCasRetrofitProvider;

    private Provider<GsonConverterFactory> providesGsonConverterFactoryProvider;

    private Provider<ScalarsConverterFactory> providesScalarsConverterFactoryProvider;

    private Provider<String> providesSharedPreferencesProvider;

    private Provider<RxJavaCallAdapterFactory> providesRxJavaCallAdapterFactoryProvider;

    private Provider<OkHttpClient> provideCasOkhttpClientProvider;

    private Provider<Retrofit> provideMobileRetrofitProvider;

    private Provider<OkHttpClient> provideRestOkhttpClientProvider;

    private Provider<Cache> provideHttpCacheProvider;

    /**
     * Reached only through Builder.build, which has already checked both modules; the assert has
     * no effect when assertions are disabled.
     */
    private DaggerNetComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order matters: each factory receives provider fields assigned above it, so moving
     * a line ahead of the one that sets its input would pass a null provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.provideApplicationProvider =
                DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));

        // The HTTP cache needs the Application for its directory, so it comes after the
        // Application provider.
        this.provideHttpCacheProvider =
                DoubleCheck.provider(
                        NetworkModule_ProvideHttpCacheFactory.create(
                                builder.networkModule, provideApplicationProvider));

        this.provideHttpLoggingProvider =
                DoubleCheck.provider(NetworkModule_ProvideHttpLoggingFactory.create(builder.networkModule));

        // Uses the Application, cache and logging providers set above; the same single logging
        // interceptor is later shared with the CAS client.
        this.provideRestOkhttpClientProvider =
                DoubleCheck.provider(NetworkModule_ProvideRestOkhttpClientFactory.create(builder.networkModule, provideApplicationProvider, provideHttpCacheProvider, provideHttpLoggingProvider));


        // The adapter factory and both converter factories are singletons shared by the two
        // Retrofit instances built below.
        this.providesRxJavaCallAdapterFactoryProvider =
                DoubleCheck.provider(
                        NetworkModule_ProvidesRxJavaCallAdapterFactoryFactory.create(builder.networkModule));

        this.providesScalarsConverterFactoryProvider =
                DoubleCheck.provider(
                        NetworkModule_ProvidesScalarsConverterFactoryFactory.create(builder.networkModule));

        this.providesGsonConverterFactoryProvider =
                DoubleCheck.provider(
                        NetworkModule_ProvidesGsonConverterFactoryFactory.create(builder.networkModule));

        // The mobile Retrofit gets the REST client, which carries the cache and the
        // token-refreshing authenticator.
        this.provideMobileRetrofitProvider =
                DoubleCheck.provider(
                        NetworkModule_ProvideMobileRetrofitFactory.create(
                                builder.networkModule,
                                provideRestOkhttpClientProvider,
                                providesRxJavaCallAdapterFactoryProvider,
                                providesScalarsConverterFactoryProvider,
                                providesGsonConverterFactoryProvider));

        this.provideCasOkhttpClientProvider =
                DoubleCheck.provider(
                        NetworkModule_ProvideCasOkhttpClientFactory.create(builder.networkModule, provideHttpLoggingProvider));

        // The CAS Retrofit differs from the mobile one only in the client it receives, which has
        // logging but no cache or authenticator.
        this.provideCasRetrofitProvider =
                DoubleCheck.provider(
                        NetworkModule_ProvideCasRetrofitFactory.create(
                                builder.networkModule,
                                provideCasOkhttpClientProvider,
                                providesRxJavaCallAdapterFactoryProvider,
                                providesScalarsConverterFactoryProvider,
                                providesGsonConverterFactoryProvider));

        // Because of DoubleCheck, the stored string is read from preferences only once, and later
        // changes to that preference are not seen by getUserContext on this component.
        this.providesSharedPreferencesProvider =
                DoubleCheck.provider(
                        NetworkModule_ProvidesSharedPreferencesFactory.create(builder.networkModule, provideApplicationProvider));
    }

    /**
     * Returns the same Retrofit on every call; it is built on first use.
     */
    @Override
    public Retrofit restRetrofit() {
        return provideMobileRetrofitProvider.get();
    }

    @Override
    public Retrofit casRetrofit() {
        return provideCasRetrofitProvider.get();
    }

    /**
     * Returns the raw session JSON as it was when first requested, or an empty string if nothing
     * was stored then.
     */
    @Override
    public String getUserContext() {
        return providesSharedPreferencesProvider.get();
    }

    public static final class Builder {
        private AppModule appModule;

        private NetworkModule networkModule;

        private Builder() {
        }

        /**
         * Both modules are required; a missing one fails here with IllegalStateException rather
         * than later, when a provider is first used.
         */
        public NetComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (networkModule == null) {
                throw new IllegalStateException(
                        NetworkModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerNetComponent(this);
        }

        /**
         * A null module is rejected at once by Preconditions.checkNotNull with a
         * NullPointerException; calling the setter twice keeps the last module.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }
    }
}
