/*
 * Factory that makes the service by fetching a Retrofit from its provider and passing it to the
 * module's provider method. Each get() repeats both steps. Caching comes only from the DoubleCheck
 * wrapper the component adds around it, so each component calls the module once.
 */
package com.mirorix.cypress.android.editprofile.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UpdateProfileModule_GetUpdateProfileServiceFactory implements Factory<UpdateProfileService> {
  private final UpdateProfileModule module;

  private final Provider<Retrofit> retrofitProvider;

  public UpdateProfileModule_GetUpdateProfileServiceFactory(
      UpdateProfileModule module, Provider<Retrofit> retrofitProvider) {
    // Java asserts run only when assertions are enabled, so without them a null argument surfaces
    // later, at get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UpdateProfileService get() {
    // A null service from the module is turned into a NullPointerException here, rather than being
    // handed to the screen.
    return Preconditions.checkNotNull(
        module.getUpdateProfileService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdateProfileService> create(
      UpdateProfileModule module, Provider<Retrofit> retrofitProvider) {
    return new UpdateProfileModule_GetUpdateProfileServiceFactory(module, retrofitProvider);
  }
}
