/*
 * Adapts the module's provider method to Dagger's Factory interface. Each get takes a Retrofit
 * from the supplied provider and asks the module for a new MyQuoteListService.
 */
package com.mirorix.cypress.android.myquotes.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MyQuoteListModule_ProvideMyQuoteListServiceFactory
    implements Factory<MyQuoteListService> {
  private final MyQuoteListModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MyQuoteListModule_ProvideMyQuoteListServiceFactory(
      MyQuoteListModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * This factory does no caching; DaggerMyQuoteListComponent wraps it in DoubleCheck for that. A
   * null return throws a NullPointerException carrying the message below.
   */
  @Override
  public MyQuoteListService get() {
    return Preconditions.checkNotNull(
        module.provideMyQuoteListService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyQuoteListService> create(
      MyQuoteListModule module, Provider<Retrofit> retrofitProvider) {
    return new MyQuoteListModule_ProvideMyQuoteListServiceFactory(module, retrofitProvider);
  }
}
