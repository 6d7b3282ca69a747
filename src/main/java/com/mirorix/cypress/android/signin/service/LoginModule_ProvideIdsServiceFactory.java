/*
 * Dagger factory for IdsService: each get call asks the Retrofit provider for an instance and
 * hands it to LoginModule.provideIdsService, returning the proxy that method builds.
 */
package com.mirorix.cypress.android.signin.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginModule_ProvideIdsServiceFactory implements Factory<IdsService> {
  private final LoginModule module;
  private final Provider<Retrofit> retrofitProvider;

  public LoginModule_ProvideIdsServiceFactory(LoginModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IdsService get() {  
    // The provides method is not marked Nullable, so a null from the module fails here with a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideIdsService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IdsService> create(LoginModule module, Provider<Retrofit> retrofitProvider) {  
    return new LoginModule_ProvideIdsServiceFactory(module, retrofitProvider);
  }
}
