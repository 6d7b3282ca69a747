/*
 * Dagger component that wires the geofence load-detail service into GeofenceIntentService. The
 * builder requires a NetComponent and creates a default GeofenceLoadDetailModule if none is given.
 * initialize chains three pieces: a Retrofit provider that asks the NetComponent, a double-checked
 * provider that builds the service from that Retrofit, and a members injector fed by that
 * provider. inject only delegates to the injector, so all wiring is fixed once the component is
 * built.
 */
package com.mirorix.cypress.android.location.geofenceService;

import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.location.GeofenceIntentService;
import com.mirorix.cypress.android.location.GeofenceIntentService_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerGeofenceLoadDetailComponent
    implements GeofenceLoadDetailComponent {
  private Provider<Retrofit> restRetrofitProvider;

  private Provider<GeofenceLoadDetailService> provideGeofenceLoadDetailServiceProvider;

  private MembersInjector<GeofenceIntentService> geofenceIntentServiceMembersInjector;

  private DaggerGeofenceLoadDetailComponent(Builder builder) {

    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.restRetrofitProvider =
        new Factory<Retrofit>() {
          // Captured from the builder while the component is being constructed, so later changes
          // to the builder do not reach this component.
          private final NetComponent netComponent = builder.netComponent;

          @Override
          public Retrofit get() {
            // A null Retrofit from the NetComponent fails here with a NullPointerException instead
            // of being passed on to the module.
            return Preconditions.checkNotNull(
                netComponent.restRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck makes the service one instance per component: the first get creates it and later
    // gets return the same object.
    this.provideGeofenceLoadDetailServiceProvider =
        DoubleCheck.provider(
            GeofenceLoadDetailModule_ProvideGeofenceLoadDetailServiceFactory.create(
                builder.geofenceLoadDetailModule, restRetrofitProvider));

    this.geofenceIntentServiceMembersInjector =
        GeofenceIntentService_MembersInjector.create(provideGeofenceLoadDetailServiceProvider);
  }

  @Override
  public void inject(GeofenceIntentService geofenceIntentService) {
    geofenceIntentServiceMembersInjector.injectMembers(geofenceIntentService);
  }

  public static final class Builder {
    private NetComponent netComponent;

    private GeofenceLoadDetailModule geofenceLoadDetailModule;

    private Builder() {}

    public GeofenceLoadDetailComponent build() {
      // A missing module can be defaulted, but a missing NetComponent cannot, so build throws
      // IllegalStateException for it.
      if (geofenceLoadDetailModule == null) {
        this.geofenceLoadDetailModule = new GeofenceLoadDetailModule();
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGeofenceLoadDetailComponent(this);
    }

    public Builder geofenceLoadDetailModule(GeofenceLoadDetailModule geofenceLoadDetailModule) {
      // Passing null fails here at once rather than at build time.
      this.geofenceLoadDetailModule =
          Preconditions.checkNotNull(geofenceLoadDetailModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
