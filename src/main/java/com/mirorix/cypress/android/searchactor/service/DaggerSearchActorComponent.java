/*
 * Wires the dependencies of the search-actor screen. The Builder requires a NetComponent and
 * creates a SearchActorModule if none is given. initialize then chains a Retrofit provider taken
 * from the NetComponent, a cached SearchActorService provider built from it, and a members
 * injector that inject uses to fill a SearchActorScreen. initialize runs once in the constructor,
 * so every provider exists before inject can be called.
 */
package com.mirorix.cypress.android.searchactor.service;

import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.searchactor.SearchActorScreen;
import com.mirorix.cypress.android.searchactor.SearchActorScreen_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerSearchActorComponent implements SearchActorComponent {
  private Provider<Retrofit> restRetrofitProvider;

  private Provider<SearchActorService> getSearchActorServiceProvider;

  private MembersInjector<SearchActorScreen> searchActorScreenMembersInjector;

  private DaggerSearchActorComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.restRetrofitProvider =
        new Factory<Retrofit>() {
          // Captured once when the provider is created; each get asks this NetComponent for its
          // REST Retrofit and rejects a null result.
          private final NetComponent netComponent = builder.netComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                netComponent.restRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck keeps the first service it creates, so retrofit.create runs at most once per
    // component instance and every injected screen shares that service.
    this.getSearchActorServiceProvider =
        DoubleCheck.provider(
            SearchActorModule_GetSearchActorServiceFactory.create(
                builder.searchActorModule, restRetrofitProvider));

    this.searchActorScreenMembersInjector =
        SearchActorScreen_MembersInjector.create(getSearchActorServiceProvider);
  }

  @Override
  public void inject(SearchActorScreen searchActorScreen) {
    searchActorScreenMembersInjector.injectMembers(searchActorScreen);
  }

  public static final class Builder {
    private SearchActorModule searchActorModule;

    private NetComponent netComponent;

    private Builder() {}

    public SearchActorComponent build() {
      // The module has a default but the NetComponent does not, so build throws
      // IllegalStateException if netComponent was never called.
      if (searchActorModule == null) {
        this.searchActorModule = new SearchActorModule();
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchActorComponent(this);
    }

    public Builder searchActorModule(SearchActorModule searchActorModule) {
      this.searchActorModule = Preconditions.checkNotNull(searchActorModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
