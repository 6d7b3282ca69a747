/*
 * Builds the object graph that gives MyQuoteListScreen its MyQuoteListService. Builder collects a
 * required NetComponent and an optional MyQuoteListModule, and build() creates the component from
 * them. initialize then wires the providers in a fixed chain: the Retrofit provider feeds the
 * service provider, which feeds the screen's members injector. inject() simply applies that
 * injector.
 */
package com.mirorix.cypress.android.myquotes.service;

import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.myquotes.MyQuoteListScreen;
import com.mirorix.cypress.android.myquotes.MyQuoteListScreen_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerMyQuoteListComponent implements MyQuoteListComponent {
  /**
   * Reads NetComponent.restRetrofit on each get and throws if it returns null.
   */
  private Provider<Retrofit> restRetrofitProvider;

  private Provider<MyQuoteListService> provideMyQuoteListServiceProvider;

  private MembersInjector<MyQuoteListScreen> myQuoteListScreenMembersInjector;

  private DaggerMyQuoteListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The providers are created in dependency order because each one is passed into the next.
   * Creating the service provider before restRetrofitProvider would hand it a null provider.
   */
  private void initialize(final Builder builder) {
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

    // DoubleCheck keeps the first service created, so every inject on one component receives the
    // same MyQuoteListService instance.
    this.provideMyQuoteListServiceProvider =
        DoubleCheck.provider(
            MyQuoteListModule_ProvideMyQuoteListServiceFactory.create(
                builder.myQuoteListModule, restRetrofitProvider));

    this.myQuoteListScreenMembersInjector =
        MyQuoteListScreen_MembersInjector.create(provideMyQuoteListServiceProvider);
  }

  @Override
  public void inject(MyQuoteListScreen myQuoteListScreen) {
    myQuoteListScreenMembersInjector.injectMembers(myQuoteListScreen);
  }

  public static final class Builder {
    private MyQuoteListModule myQuoteListModule;

    private NetComponent netComponent;

    private Builder() {}

    public MyQuoteListComponent build() {
      // MyQuoteListModule has no fields, so a default instance is created when none is supplied.
      if (myQuoteListModule == null) {
        this.myQuoteListModule = new MyQuoteListModule();
      }
      // There is no default for NetComponent, because without it no Retrofit exists to build the
      // service from. build therefore fails immediately.
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyQuoteListComponent(this);
    }

    /**
     * Passing null here throws at once rather than at build or injection time.
     */
    public Builder myQuoteListModule(MyQuoteListModule myQuoteListModule) {
      this.myQuoteListModule = Preconditions.checkNotNull(myQuoteListModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
