/*
 * Factory that calls the module's provider method with a Retrofit pulled from retrofitProvider on
 * every get, and rejects a null result with a NullPointerException. It caches nothing; the
 * component wraps it in DoubleCheck to get one service per component.
 */
package com.mirorix.cypress.android.notification.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NotificationListModule_ProvideNotificationListServiceFactory
    implements Factory<NotificationListService> {
  private final NotificationListModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NotificationListModule_ProvideNotificationListServiceFactory(
      NotificationListModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationListService get() {
    return Preconditions.checkNotNull(
        module.provideNotificationListService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationListService> create(
      NotificationListModule module, Provider<Retrofit> retrofitProvider) {
    return new NotificationListModule_ProvideNotificationListServiceFactory(module, retrofitProvider);
  }
}
