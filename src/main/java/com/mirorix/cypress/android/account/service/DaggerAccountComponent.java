/*
 * Supplies AccountScreen with its injected AccountService. A factory reads the REST Retrofit from
 * the NetComponent, AccountModule's factory builds the service from it, and DoubleCheck caches the
 * result. The members injector hands that cached provider to each screen passed to inject. The
 * Builder must be given a NetComponent before build(), while AccountModule falls back to a new
 * instance.
 */
package com.mirorix.cypress.android.account.service;

import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.account.AccountScreen;
import com.mirorix.cypress.android.account.AccountScreen_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger component for the account screen. One AccountService per component instance, built on the REST Retrofit.
 */
public final class DaggerAccountComponent implements AccountComponent {
  /**
   * Calls netComponent.restRetrofit() again on every get(); caching happens only in the
   * DoubleCheck wrapper built around the service provider.
   */
  private Provider<Retrofit> restRetrofitProvider;

  private Provider<AccountService> provideAccountServiceProvider;

  private MembersInjector<AccountScreen> accountScreenMembersInjector;

  private DaggerAccountComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the service provider is built on restRetrofitProvider, and the members injector
   * on the service provider, so each must be assigned before the next.
   */
  private void initialize(final Builder builder) {
    this.restRetrofitProvider =
        new Factory<Retrofit>() {
          // Copied from the builder while the component is built, so later calls on the same
          // Builder leave this component unchanged.
          private final NetComponent netComponent = builder.netComponent;

          @Override
          public Retrofit get() {
            // A null Retrofit from the NetComponent fails here with this message instead of
            // reaching the module.
            return Preconditions.checkNotNull(
                netComponent.restRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideAccountServiceProvider =
        DoubleCheck.provider(
            AccountModule_ProvideAccountServiceFactory.create(builder.accountModule, restRetrofitProvider));
    this.accountScreenMembersInjector = AccountScreen_MembersInjector.create(provideAccountServiceProvider);
  }

  @Override
  public void inject(AccountScreen accountScreen) {
    accountScreenMembersInjector.injectMembers(accountScreen);
  }

  public static final class Builder {
    private AccountModule accountModule;

    private NetComponent netComponent;

    private Builder() {}

    /**
     * A missing module gets a default, but a missing NetComponent has none, so build() throws
     * IllegalStateException unless netComponent(...) was called first.
     */
    public AccountComponent build() {
      if (accountModule == null) {
        this.accountModule = new AccountModule();
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAccountComponent(this);
    }

    public Builder accountModule(AccountModule accountModule) {
      // Null is rejected at once, so build() never sees a module that was set to null.
      this.accountModule = Preconditions.checkNotNull(accountModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
