/*
 * Yields AccountService by calling AccountModule.provideAccountService with the Retrofit from
 * retrofitProvider on every get. A null result from the module becomes a NullPointerException
 * carrying the non-@Nullable message. create is the static way to build this factory from a module
 * and a provider.
 */
package com.mirorix.cypress.android.account.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AccountModule_ProvideAccountServiceFactory
    implements Factory<AccountService> {
  private final AccountModule module;
  private final Provider<Retrofit> retrofitProvider;

  public AccountModule_ProvideAccountServiceFactory(
      AccountModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountService get() {
    return Preconditions.checkNotNull(
        module.provideAccountService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountService> create(
      AccountModule module, Provider<Retrofit> retrofitProvider) {
    return new AccountModule_ProvideAccountServiceFactory(module, retrofitProvider);
  }
}
