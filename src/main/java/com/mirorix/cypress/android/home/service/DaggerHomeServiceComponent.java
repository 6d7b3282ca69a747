/*
 * Supplies a HomeScreen with a HomeService built on the REST Retrofit and a LogoutService built on
 * the CAS Retrofit, both taken from a NetComponent. The Builder collects the module and the
 * NetComponent, and build() hands itself to the constructor, which runs initialize(). initialize()
 * chains the providers in dependency order: Retrofit sources, then service providers wrapped in
 * DoubleCheck, then the HomeScreen members injector. inject() only delegates to that injector.
 */
package com.mirorix.cypress.android.home.service;

import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.home.HomeScreen;
import com.mirorix.cypress.android.home.HomeScreen_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger component for the home screen. HomeService is built on the REST Retrofit and
 * LogoutService on the CAS one; each is created once per component instance.
 */
public final class DaggerHomeServiceComponent implements HomeServiceComponent {
  private Provider<Retrofit> restRetrofitProvider;

  private Provider<HomeService> provideHomeServiceProvider;

  private Provider<Retrofit> casRetrofitProvider;

  private Provider<LogoutService> provideLogoutServiceProvider;

  private MembersInjector<HomeScreen> homeScreenMembersInjector;

  private DaggerHomeServiceComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each get() asks the NetComponent again, and a null Retrofit fails here with a
    // NullPointerException instead of reaching the service factory.
    this.restRetrofitProvider =
        new Factory<Retrofit>() {
          private final NetComponent netComponent = builder.netComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                netComponent.restRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // restRetrofitProvider must already be assigned above, because the factory receives the
    // field's current value; moving this line earlier would pass null.
    this.provideHomeServiceProvider =
        DoubleCheck.provider(
            HomeServiceModule_ProvideHomeServiceFactory.create(
                builder.homeServiceModule, restRetrofitProvider));
    this.casRetrofitProvider =
        new Factory<Retrofit>() {
          private final NetComponent netComponent = builder.netComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                netComponent.casRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The CAS provider is likewise assigned just before this line for the same reason.
    this.provideLogoutServiceProvider =
        DoubleCheck.provider(
            HomeServiceModule_ProvideLogoutServiceFactory.create(
                builder.homeServiceModule, casRetrofitProvider));
    // Both service providers must exist before the injector is built, since it captures them.
    this.homeScreenMembersInjector =
        HomeScreen_MembersInjector.create(provideHomeServiceProvider, provideLogoutServiceProvider);
  }

  @Override
  public void inject(HomeScreen target) {
    homeScreenMembersInjector.injectMembers(target);
  }

  public static final class Builder {
    private HomeServiceModule homeServiceModule;

    private NetComponent netComponent;

    private Builder() {}

    /**
     * The module is optional and defaults to a new HomeServiceModule, but the NetComponent is
     * required, so a missing one ends in an IllegalStateException naming that type.
     */
    public HomeServiceComponent build() {
      if (homeServiceModule == null) {
        this.homeServiceModule = new HomeServiceModule();
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeServiceComponent(this);
    }

    /**
     * Both setters reject null at once, so build() can only lack a NetComponent that was never
     * set.
     */
    public Builder homeServiceModule(HomeServiceModule homeServiceModule) {
      this.homeServiceModule = Preconditions.checkNotNull(homeServiceModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
