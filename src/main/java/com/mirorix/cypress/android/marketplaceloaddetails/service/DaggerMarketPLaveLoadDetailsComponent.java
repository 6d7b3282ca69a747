/*
 * Builds the object graph that supplies MarketPlaceLoadDetailScreen with its
 * MarketPlaceLoadDetailService. The Builder takes a required NetComponent and an optional module,
 * which defaults to a fresh instance. initialize then chains three providers. The first pulls
 * Retrofit from the NetComponent, the second builds the service from that Retrofit and caches it,
 * and the third is a members injector that inject uses to fill the screen. Each component instance
 * therefore hands one shared service to every screen it injects.
 */
package com.mirorix.cypress.android.marketplaceloaddetails.service;

import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.marketplaceloaddetails.MarketPlaceLoadDetailScreen;
import com.mirorix.cypress.android.marketplaceloaddetails.MarketPlaceLoadDetailScreen_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerMarketPLaveLoadDetailsComponent implements MarketPLaveLoadDetailsComponent {
  private Provider<Retrofit> restRetrofitProvider;

  private Provider<MarketPlaceLoadDetailService> provideMarketPlaceLoadDetailServiceProvider;

  private MembersInjector<MarketPlaceLoadDetailScreen> marketPlaceLoadDetailScreenMembersInjector;

  private DaggerMarketPLaveLoadDetailsComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // Nothing is cached here: each get asks the NetComponent captured at build time again, and a
    // null Retrofit fails with NullPointerException.
    this.restRetrofitProvider = new Factory<Retrofit>() {
      private final NetComponent netComponent = builder.netComponent;

      @Override
      public Retrofit get() {    
        return Preconditions.checkNotNull(
            netComponent.restRetrofit(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck memoizes the factory, so the first get creates the service and every later
    // injection by this component reuses it, matching the @CustomScope on the provider.
    this.provideMarketPlaceLoadDetailServiceProvider = DoubleCheck.provider(
        MarketPlaceLoadDetailsModule_ProvideMarketPlaceLoadDetailServiceFactory.create(
            builder.marketPlaceLoadDetailsModule, restRetrofitProvider));

    this.marketPlaceLoadDetailScreenMembersInjector =
        MarketPlaceLoadDetailScreen_MembersInjector.create(
            provideMarketPlaceLoadDetailServiceProvider);
  }

  @Override
  public void inject(MarketPlaceLoadDetailScreen marketPlaceLoadDetailScreen) {  
    marketPlaceLoadDetailScreenMembersInjector.injectMembers(marketPlaceLoadDetailScreen);
  }

  public static final class Builder {
    private MarketPlaceLoadDetailsModule marketPlaceLoadDetailsModule;

    private NetComponent netComponent;

    private Builder() {  
    }

    public MarketPLaveLoadDetailsComponent build() {  
      // The module can be defaulted because it has a no-argument constructor. NetComponent has no
      // default, so build throws IllegalStateException naming that class.
      if (marketPlaceLoadDetailsModule == null) {
        this.marketPlaceLoadDetailsModule = new MarketPlaceLoadDetailsModule();
      }
      if (netComponent == null) {
        throw new IllegalStateException(
            NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMarketPLaveLoadDetailsComponent(this);
    }

    public Builder marketPlaceLoadDetailsModule(MarketPlaceLoadDetailsModule marketPlaceLoadDetailsModule) {  
      // checkNotNull makes a null argument fail here with NullPointerException, rather than later
      // at build.
      this.marketPlaceLoadDetailsModule = Preconditions.checkNotNull(marketPlaceLoadDetailsModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {  
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
