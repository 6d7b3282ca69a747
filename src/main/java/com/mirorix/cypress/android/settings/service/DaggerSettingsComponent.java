/*
 * Builds the settings graph by hand. The builder gathers a NetComponent and a module, initialize
 * links a Retrofit provider into a caching SettingsService provider and then into the screen's
 * members injector, and inject() applies that injector. Each step in initialize captures the
 * provider made before it, so their order cannot change.
 */
package com.mirorix.cypress.android.settings.service;

import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.settings.SettingsScreen;
import com.mirorix.cypress.android.settings.SettingsScreen_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger component for the settings screen. It needs a NetComponent, and it creates its own SettingsModule when none is given.
 */
public final class DaggerSettingsComponent implements SettingsComponent {
  /**
   * This provider calls the NetComponent's restRetrofit on each get(). It is only read through the
   * cached service provider.
   */
  private Provider<Retrofit> restRetrofitProvider;

  /**
   * DoubleCheck keeps the first service built, so every SettingsScreen injected by this component
   * instance gets the same one.
   */
  private Provider<SettingsService> provideSettingsServiceProvider;

  private MembersInjector<SettingsScreen> settingsScreenMembersInjector;

  private DaggerSettingsComponent(Builder builder) {
    // This check runs only when Java assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.restRetrofitProvider =
        new Factory<Retrofit>() {
          // The NetComponent is captured from the builder when the component is created, so later
          // builder changes do not reach it.
          private final NetComponent netComponent = builder.netComponent;

          @Override
          public Retrofit get() {
            // A null Retrofit becomes a NullPointerException with this message.
            return Preconditions.checkNotNull(
                netComponent.restRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideSettingsServiceProvider =
        DoubleCheck.provider(
            SettingsModule_ProvideSettingsServiceFactory.create(builder.settingsModule, restRetrofitProvider));
    this.settingsScreenMembersInjector = SettingsScreen_MembersInjector.create(provideSettingsServiceProvider);
  }

  @Override
  public void inject(SettingsScreen infoTab) {
    // The parameter is a SettingsScreen despite its name; its service field is filled from the
    // cached provider.
    settingsScreenMembersInjector.injectMembers(infoTab);
  }

  public static final class Builder {
    private SettingsModule settingsModule;

    private NetComponent netComponent;

    private Builder() {}

    public SettingsComponent build() {
      // An unset module is defaulted here, so only the NetComponent must be supplied.
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (netComponent == null) {
        // A missing NetComponent fails the build before any provider is made.
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingsComponent(this);
    }

    public Builder settingsModule(SettingsModule settingsModule) {
      // A null module is rejected at once, not at build time.
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
