/*
 * Produces a FindAddressService on each get by pulling a Retrofit from its provider and passing it
 * to the module. It adds no caching of its own; the component gets that by wrapping it.
 */
package com.mirorix.cypress.android.findaddress.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FindAddressModule_ProvideAddressServiceFactory
    implements Factory<FindAddressService> {
  private final FindAddressModule module;

  private final Provider<Retrofit> retrofitProvider;

  public FindAddressModule_ProvideAddressServiceFactory(
      FindAddressModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FindAddressService get() {
    // A null from the module method throws here, so consumers never receive a null service.
    return Preconditions.checkNotNull(
        module.provideAddressService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FindAddressService> create(
      FindAddressModule module, Provider<Retrofit> retrofitProvider) {
    return new FindAddressModule_ProvideAddressServiceFactory(module, retrofitProvider);
  }
}
