/*
 * Fills a ListActorScreen with a ListActorService. The Builder takes a NetComponent, which is
 * required, and a ListActorModule, which is created if absent. initialize then sets three fields
 * in order: a Retrofit provider backed by the NetComponent, a service provider built on that
 * Retrofit provider and wrapped in DoubleCheck, and a members injector built on the service
 * provider. inject hands each screen to that injector, so every screen injected through one
 * component instance gets the same service object.
 */
package com.mirorix.cypress.android.listactors.service;

import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.listactors.ListActorScreen;
import com.mirorix.cypress.android.listactors.ListActorScreen_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerListActorComponent implements ListActorComponent {
  private Provider<Retrofit> restRetrofitProvider;

  private Provider<ListActorService> provideListActorServiceProvider;

  private MembersInjector<ListActorScreen> listActorScreenMembersInjector;

  private DaggerListActorComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each get() asks the parent NetComponent for its Retrofit and throws NullPointerException
    // with this message if it returns null, so the module never receives null.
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

    // This must come after restRetrofitProvider is assigned, because it reads that field.
    // DoubleCheck makes the first get() build the service, and every later get() returns that same
    // instance.
    this.provideListActorServiceProvider =
        DoubleCheck.provider(
            ListActorModule_ProvideListActorServiceFactory.create(
                builder.listActorModule, restRetrofitProvider));

    this.listActorScreenMembersInjector =
        ListActorScreen_MembersInjector.create(provideListActorServiceProvider);
  }

  @Override
  public void inject(ListActorScreen listActorScreen) {
    listActorScreenMembersInjector.injectMembers(listActorScreen);
  }

  public static final class Builder {
    private ListActorModule listActorModule;

    private NetComponent netComponent;

    private Builder() {}

    /**
     * A missing module has a no-argument default, but a missing NetComponent has none, so build()
     * throws IllegalStateException naming that class.
     */
    public ListActorComponent build() {
      if (listActorModule == null) {
        this.listActorModule = new ListActorModule();
      }
      if (netComponent == null) {
        throw new IllegalStateException(
            NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerListActorComponent(this);
    }

    public Builder listActorModule(ListActorModule listActorModule) {
      this.listActorModule = Preconditions.checkNotNull(listActorModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
