/*
 * Wires a PollingAssignedLoadListService to a PollingAssignedLoadService, following the
 * PollingAssignedLoadComponent declaration. The Builder collects a NetComponent and an optional
 * PollingAssignedLoadModule. initialize chains three providers, and inject hands the target to a
 * members injector. The Retrofit provider asks the NetComponent on every request. The service
 * built from that Retrofit is kept once per component instance, so all targets injected by one
 * component share one service.
 */
package com.mirorix.cypress.android.home.pollingService;

import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.home.PollingAssignedLoadListService;
import com.mirorix.cypress.android.home.PollingAssignedLoadListService_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerPollingAssignedLoadComponent implements PollingAssignedLoadComponent {
  private Provider<Retrofit> restRetrofitProvider;

  private Provider<PollingAssignedLoadService> providePollingAssignedLoadServiceProvider;

  private MembersInjector<PollingAssignedLoadListService>
      pollingAssignedLoadListServiceMembersInjector;

  private DaggerPollingAssignedLoadComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each get() asks the NetComponent again rather than caching. A null from restRetrofit() fails
    // with a NullPointerException that carries the message below.
    this.restRetrofitProvider =
        new Factory<Retrofit>() {
          private final NetComponent netComponent = builder.netComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                netComponent.restRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck memoizes the factory, so the module method, and with it Retrofit.create, runs on
    // the first request only. Later requests return that same instance.
    this.providePollingAssignedLoadServiceProvider =
        DoubleCheck.provider(
            PollingAssignedLoadModule_ProvidePollingAssignedLoadServiceFactory.create(
                builder.pollingAssignedLoadModule, restRetrofitProvider));

    this.pollingAssignedLoadListServiceMembersInjector =
        PollingAssignedLoadListService_MembersInjector.create(
            providePollingAssignedLoadServiceProvider);
  }

  @Override
  public void inject(PollingAssignedLoadListService pollingAssignedLoadListService) {
    // All providers were built in the constructor, so inject only runs the members injector and
    // can be called for any number of targets.
    pollingAssignedLoadListServiceMembersInjector.injectMembers(pollingAssignedLoadListService);
  }

  public static final class Builder {
    private PollingAssignedLoadModule pollingAssignedLoadModule;

    private NetComponent netComponent;

    private Builder() {}

    public PollingAssignedLoadComponent build() {
      // The module has a no-arg constructor, so a fresh one is created when none was set. The
      // NetComponent has no default, so build throws IllegalStateException if netComponent(...)
      // was never called.
      if (pollingAssignedLoadModule == null) {
        this.pollingAssignedLoadModule = new PollingAssignedLoadModule();
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPollingAssignedLoadComponent(this);
    }

    public Builder pollingAssignedLoadModule(PollingAssignedLoadModule pollingAssignedLoadModule) {
      // Passing null throws NullPointerException here, at the setter, rather than later at build
      // time.
      this.pollingAssignedLoadModule = Preconditions.checkNotNull(pollingAssignedLoadModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
