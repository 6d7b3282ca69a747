/*
 * Dagger factory for UserLoginService: each get call asks the Retrofit provider for an instance
 * and hands it to LoginModule.provideLoginService, returning the proxy that method builds.
 */
package com.mirorix.cypress.android.signin.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginModule_ProvideLoginServiceFactory implements Factory<UserLoginService> {
  private final LoginModule module;
  private final Provider<Retrofit> retrofitProvider;

  public LoginModule_ProvideLoginServiceFactory(LoginModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserLoginService get() {  
    // The provides method is not marked Nullable, so a null from the module fails here with a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideLoginService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserLoginService> create(LoginModule module, Provider<Retrofit> retrofitProvider) {  
    return new LoginModule_ProvideLoginServiceFactory(module, retrofitProvider);
  }
}
