/*
 * Wires the notification list screen's graph. A Retrofit provider reads from the required
 * NetComponent, and a double-checked provider wraps the module's factory so the service is created
 * once per component. The members injector then writes that service into the screen's field. The
 * builder must be given a NetComponent before build, while the module falls back to a new
 * instance. Every inject call on one component reuses the cached service.
 */
package com.mirorix.cypress.android.notification.service;

import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.notification.NotificationListScreen;
import com.mirorix.cypress.android.notification.NotificationListScreen_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger component for the notification list screen. One NotificationListService per component instance, built on the REST Retrofit.
 */
public final class DaggerNotificationListComponent implements NotificationListComponent {
  private Provider<Retrofit> restRetrofitProvider;

  private Provider<NotificationListService> provideNotificationListServiceProvider;

  private MembersInjector<NotificationListScreen> notificationListScreenMembersInjector;

  private DaggerNotificationListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.restRetrofitProvider =
        new Factory<Retrofit>() {
          // The NetComponent is captured when initialize runs, so later changes to the builder do
          // not reach this component.
          private final NetComponent netComponent = builder.netComponent;

          @Override
          public Retrofit get() {
            // Each get asks the NetComponent again; a null Retrofit fails here with this message
            // rather than inside the module.
            return Preconditions.checkNotNull(
                netComponent.restRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // DoubleCheck caches the first service built, so every injection from this component shares
    // one instance, matching the CustomScope on the provider method.
    this.provideNotificationListServiceProvider =
        DoubleCheck.provider(
            NotificationListModule_ProvideNotificationListServiceFactory.create(builder.notificationListModule, restRetrofitProvider));
    this.notificationListScreenMembersInjector = NotificationListScreen_MembersInjector.create(provideNotificationListServiceProvider);
  }

  @Override
  public void inject(NotificationListScreen notificationListScreen) {
    notificationListScreenMembersInjector.injectMembers(notificationListScreen);
  }

  public static final class Builder {
    private NotificationListModule notificationListModule;

    private NetComponent netComponent;

    private Builder() {}

    public NotificationListComponent build() {
      // The module holds no state and can be created here, but a missing NetComponent cannot be
      // defaulted and throws.
      if (notificationListModule == null) {
        this.notificationListModule = new NotificationListModule();
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNotificationListComponent(this);
    }

    public Builder notificationListModule(NotificationListModule notificationListModule) {
      this.notificationListModule = Preconditions.checkNotNull(notificationListModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
