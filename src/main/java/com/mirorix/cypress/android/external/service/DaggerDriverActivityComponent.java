/*
 * Builds the object graph that gives a DriverActivityScreen its REST service. initialize chains
 * three pieces in order: a Retrofit provider read from the NetComponent dependency, the module
 * factory wrapped in DoubleCheck, and the members injector that inject calls. Each piece takes the
 * one before it, so they must be created in that order. The Builder must receive a NetComponent
 * before build, while the module falls back to a fresh DriverActivityModule.
 */
package com.mirorix.cypress.android.external.service;

import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.external.DriverActivityScreen;
import com.mirorix.cypress.android.external.DriverActivityScreen_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerDriverActivityComponent implements DriverActivityComponent {
  private Provider<Retrofit> restRetrofitProvider;

  private Provider<DriverActivityService> provideDriverActivityServiceProvider;

  private MembersInjector<DriverActivityScreen> driverActivityScreenMembersInjector;

  private DaggerDriverActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.restRetrofitProvider =
        new Factory<Retrofit>() {
          // The NetComponent is copied when this factory is made, so calling the builder's setter
          // again after build does not change this component.
          private final NetComponent netComponent = builder.netComponent;

          @Override
          public Retrofit get() {
            // Each get asks the NetComponent again; a null Retrofit fails here with a
            // NullPointerException instead of reaching the service factory.
            return Preconditions.checkNotNull(
                netComponent.restRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // DoubleCheck keeps the first service it builds, matching @CustomScope, so every screen
    // injected through this component shares one service instance.
    this.provideDriverActivityServiceProvider =
        DoubleCheck.provider(
            DriverActivityModule_ProvideDriverActivityServiceFactory.create(
                builder.driverActivityModule, restRetrofitProvider));
    this.driverActivityScreenMembersInjector =
        DriverActivityScreen_MembersInjector.create(provideDriverActivityServiceProvider);
  }

  @Override
  public void inject(DriverActivityScreen driverActivityScreen) {
    driverActivityScreenMembersInjector.injectMembers(driverActivityScreen);
  }

  public static final class Builder {
    private DriverActivityModule driverActivityModule;

    private NetComponent netComponent;

    private Builder() {}

    public DriverActivityComponent build() {
      // The module has a no-argument constructor, so it is optional and defaults here.
      if (driverActivityModule == null) {
        this.driverActivityModule = new DriverActivityModule();
      }
      // The NetComponent has no default, so a missing one stops build before any provider is
      // wired.
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDriverActivityComponent(this);
    }

    public Builder driverActivityModule(DriverActivityModule driverActivityModule) {
      this.driverActivityModule = Preconditions.checkNotNull(driverActivityModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
