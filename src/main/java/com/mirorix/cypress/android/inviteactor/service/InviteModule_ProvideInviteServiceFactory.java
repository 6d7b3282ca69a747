/*
 * Provider that calls InviteModule.provideInviteService with a Retrofit fetched from its provider
 * on each get; DaggerInviteComponent wraps it in DoubleCheck for caching.
 */
package com.mirorix.cypress.android.inviteactor.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class InviteModule_ProvideInviteServiceFactory implements Factory<InviteService> {
  private final InviteModule module;

  private final Provider<Retrofit> retrofitProvider;

  public InviteModule_ProvideInviteServiceFactory(InviteModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InviteService get() {  
    // A null service from the module throws a NullPointerException carrying this message instead
    // of being returned.
    return Preconditions.checkNotNull(
        module.provideInviteService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InviteService> create(InviteModule module, Provider<Retrofit> retrofitProvider) {  
    return new InviteModule_ProvideInviteServiceFactory(module, retrofitProvider);
  }
}
