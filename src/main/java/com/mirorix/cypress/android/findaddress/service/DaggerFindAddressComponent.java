/*
 * Builds the object graph for the find-address screen. The builder collects a required
 * NetComponent and an optional FindAddressModule. initialize chains a Retrofit provider into a
 * cached service provider and then into the screen's members injector, and inject hands each
 * screen to that injector. Retrofit is fetched from the NetComponent lazily, on the first service
 * request rather than at build time.
 */
package com.mirorix.cypress.android.findaddress.service;

import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.findaddress.FindAddressScreen;
import com.mirorix.cypress.android.findaddress.FindAddressScreen_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerFindAddressComponent implements FindAddressComponent {
  private Provider<Retrofit> restRetrofitProvider;

  private Provider<FindAddressService> provideAddressServiceProvider;

  private MembersInjector<FindAddressScreen> findAddressScreenMembersInjector;

  private DaggerFindAddressComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.restRetrofitProvider =
        new Factory<Retrofit>() {
          // Captures the NetComponent once, so later get calls no longer depend on the builder.
          private final NetComponent netComponent = builder.netComponent;

          @Override
          public Retrofit get() {
            // A null Retrofit from the NetComponent throws here instead of reaching the service
            // factory.
            return Preconditions.checkNotNull(
                netComponent.restRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck keeps the first service created, so every screen injected through this component
    // gets the same FindAddressService instance.
    this.provideAddressServiceProvider =
        DoubleCheck.provider(
            FindAddressModule_ProvideAddressServiceFactory.create(
                builder.findAddressModule, restRetrofitProvider));

    this.findAddressScreenMembersInjector =
        FindAddressScreen_MembersInjector.create(provideAddressServiceProvider);
  }

  @Override
  public void inject(FindAddressScreen activity) {
    findAddressScreenMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private FindAddressModule findAddressModule;

    private NetComponent netComponent;

    private Builder() {}

    public FindAddressComponent build() {
      // The module holds no state, so a default one is made. The NetComponent cannot be defaulted,
      // and a missing one fails at build time.
      if (findAddressModule == null) {
        this.findAddressModule = new FindAddressModule();
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFindAddressComponent(this);
    }

    public Builder findAddressModule(FindAddressModule findAddressModule) {
      this.findAddressModule = Preconditions.checkNotNull(findAddressModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
