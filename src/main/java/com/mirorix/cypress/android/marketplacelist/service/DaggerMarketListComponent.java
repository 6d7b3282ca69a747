/*
 * Builds the market list injection graph. A Builder collects a NetComponent and an optional
 * MarketListModule, then initialize chains three pieces: a Retrofit provider that reads from the
 * NetComponent, a memoized MarketListService provider built on it, and a members injector that
 * uses that service. Calling inject then sets the service on a MarketPlaceListScreen. build needs
 * a NetComponent; the module falls back to a new instance.
 */
package com.mirorix.cypress.android.marketplacelist.service;

import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.marketplacelist.MarketPlaceListScreen;
import com.mirorix.cypress.android.marketplacelist.MarketPlaceListScreen_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerMarketListComponent implements MarketListComponent {
  private Provider<Retrofit> restRetrofitProvider;

  private Provider<MarketListService> provideMarketListServiceProvider;

  private MembersInjector<MarketPlaceListScreen> marketPlaceListScreenMembersInjector;

  private DaggerMarketListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each get asks the NetComponent again for its Retrofit, and a null result fails at once with
    // NullPointerException instead of reaching the service factory.
    this.restRetrofitProvider =
        new Factory<Retrofit>() {
          private final NetComponent netComponent = builder.netComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                netComponent.restRetrofit(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck makes the wrapped factory run at most once per component, so every screen
    // injected by this component gets the same service instance.
    this.provideMarketListServiceProvider =
        DoubleCheck.provider(
            MarketListModule_ProvideMarketListServiceFactory.create(
                builder.marketListModule, restRetrofitProvider));

    // The injector captures the service provider, so this assignment has to come after the
    // provider is built.
    this.marketPlaceListScreenMembersInjector =
        MarketPlaceListScreen_MembersInjector.create(provideMarketListServiceProvider);
  }

  @Override
  public void inject(MarketPlaceListScreen target) {
    marketPlaceListScreenMembersInjector.injectMembers(target);
  }

  public static final class Builder {
    private MarketListModule marketListModule;

    private NetComponent netComponent;

    private Builder() {}

    /**
     * A missing netComponent throws IllegalStateException because the Retrofit provider has no
     * other source, while a missing module is simply created with its no-argument constructor.
     */
    public MarketListComponent build() {
      if (marketListModule == null) {
        this.marketListModule = new MarketListModule();
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMarketListComponent(this);
    }

    public Builder marketListModule(MarketListModule marketListModule) {
      // Null is rejected here at set time rather than later in build.
      this.marketListModule = Preconditions.checkNotNull(marketListModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
