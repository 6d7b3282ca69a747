/*
 * Adapts ListActorModule's provider method to Factory. Each get() pulls a Retrofit from its
 * provider and passes it to the module, so a new service is created on every call unless the
 * caller wraps this factory in a caching provider.
 */
package com.mirorix.cypress.android.listactors.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ListActorModule_ProvideListActorServiceFactory
        implements Factory<ListActorService> {
    private final ListActorModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ListActorModule_ProvideListActorServiceFactory(
            ListActorModule module, Provider<Retrofit> retrofitProvider) {
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ListActorService get() {
        // A null from the module becomes a NullPointerException with this message, so callers
        // never receive null.
        return Preconditions.checkNotNull(
                module.provideListActorService(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ListActorService> create(
            ListActorModule module, Provider<Retrofit> retrofitProvider) {
        return new ListActorModule_ProvideListActorServiceFactory(module, retrofitProvider);
    }
}
