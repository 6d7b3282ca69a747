/*
 * Dagger component that wires the location update service into UpdateServerLocationReceiver. Its
 * builder insists on a NetComponent and falls back to a new LocationUpdateModule when none is set.
 * initialize links a Retrofit provider backed by the NetComponent to a double-checked service
 * provider, which in turn feeds the receiver's members injector. inject just hands the receiver to
 * that injector, so nothing is rebuilt per call.
 */
package com.mirorix.cypress.android.location.locationService;

import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.location.UpdateServerLocationReceiver;
import com.mirorix.cypress.android.location.UpdateServerLocationReceiver_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerLocationUpdateComponent implements LocationUpdateComponent {
  private Provider<Retrofit> restRetrofitProvider;

  private Provider<LocationUpdateService> provideLocationUpdateServiceProvider;

  private MembersInjector<UpdateServerLocationReceiver> updateServerLocationReceiverMembersInjector;

  private DaggerLocationUpdateComponent(Builder builder) {

    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.restRetrofitProvider =
        new Factory<Retrofit>() {
          // Read from the builder during construction, so later builder changes do not affect this
          // component.
          private final NetComponent netComponent = builder.netComponent;

          @Override
          public Retrofit get() {
            // A null Retrofit from the NetComponent stops here with a NullPointerException rather
            // than reaching the module.
            return Preconditions.checkNotNull(
                netComponent.restRetrofit(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Wrapped in DoubleCheck so the service is created on first get and the same object is reused
    // for every later injection by this component.
    this.provideLocationUpdateServiceProvider =
        DoubleCheck.provider(
            LocationUpdateModule_ProvideLocationUpdateServiceFactory.create(
                builder.locationUpdateModule, restRetrofitProvider));

    this.updateServerLocationReceiverMembersInjector =
        UpdateServerLocationReceiver_MembersInjector.create(provideLocationUpdateServiceProvider);
  }

  @Override
  public void inject(UpdateServerLocationReceiver updateServerLocationReceiver) {
    updateServerLocationReceiverMembersInjector.injectMembers(updateServerLocationReceiver);
  }

  public static final class Builder {
    private NetComponent netComponent;

    private LocationUpdateModule locationUpdateModule;

    private Builder() {}

    public LocationUpdateComponent build() {
      // The module may be defaulted, but there is no default NetComponent, so build throws
      // IllegalStateException without one.
      if (locationUpdateModule == null) {
        this.locationUpdateModule = new LocationUpdateModule();
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLocationUpdateComponent(this);
    }

    public Builder locationUpdateModule(LocationUpdateModule locationUpdateModule) {
      // Null is rejected here immediately instead of at build time.
      this.locationUpdateModule = Preconditions.checkNotNull(locationUpdateModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
