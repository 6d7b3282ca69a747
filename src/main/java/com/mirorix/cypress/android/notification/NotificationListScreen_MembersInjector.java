/*
 * Fills the service field of a NotificationListScreen from the given provider, either through the
 * MembersInjector contract or through the static injectService helper. Each injection calls the
 * provider's get() again rather than reusing an earlier value.
 */
package com.mirorix.cypress.android.notification;

import com.mirorix.cypress.android.notification.service.NotificationListService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationListScreen_MembersInjector
    implements MembersInjector<NotificationListScreen> {
  private final Provider<NotificationListService> serviceProvider;

  public NotificationListScreen_MembersInjector(
      Provider<NotificationListService> serviceProvider) {
    // This check runs only when the JVM has assertions enabled. Without them a null provider is
    // stored and throws NullPointerException at the first injection.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<NotificationListScreen> create(
      Provider<NotificationListService> serviceProvider) {
    return new NotificationListScreen_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(NotificationListScreen instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  public static void injectService(
      NotificationListScreen instance, Provider<NotificationListService> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
