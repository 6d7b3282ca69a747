/*
 * Dagger factory that produces a SearchActorService on each get by passing the current Retrofit
 * from its provider to SearchActorModule.getSearchActorService. It does no caching of its own; the
 * component wraps it in DoubleCheck for that.
 */
package com.mirorix.cypress.android.searchactor.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SearchActorModule_GetSearchActorServiceFactory
    implements Factory<SearchActorService> {
  private final SearchActorModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SearchActorModule_GetSearchActorServiceFactory(
      SearchActorModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchActorService get() {
    // A null return from the module is turned into a NullPointerException carrying this message
    // rather than being handed to callers.
    return Preconditions.checkNotNull(
        module.getSearchActorService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchActorService> create(
      SearchActorModule module, Provider<Retrofit> retrofitProvider) {
    return new SearchActorModule_GetSearchActorServiceFactory(module, retrofitProvider);
  }
}
