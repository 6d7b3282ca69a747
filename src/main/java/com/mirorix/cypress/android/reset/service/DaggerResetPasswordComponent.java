/*
 * Wires the reset-password graph by hand. The builder collects a NetComponent and an optional
 * module. initialize chains a Retrofit provider into a caching service provider, and that provider
 * into the members injector that inject() applies to the screen. The order in initialize matters,
 * because each step captures the provider built just before it.
 */
package com.mirorix.cypress.android.reset.service;

import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.reset.ResetPasswordScreen;
import com.mirorix.cypress.android.reset.ResetPasswordScreen_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger component for the reset password screen. One ResetPasswordService per component instance, built on the REST Retrofit.
 */
public final class DaggerResetPasswordComponent implements ResetPasswordComponent {
  /**
   * Asks the NetComponent on every get(). The DoubleCheck wrapper below means this happens at most
   * once per component.
   */
  private Provider<Retrofit> restRetrofitProvider;

  /**
   * DoubleCheck keeps the first service it builds, so every screen injected by this component
   * instance shares one service.
   */
  private Provider<ResetPasswordService> provideResetPasswordServiceProvider;

  private MembersInjector<ResetPasswordScreen> resetPasswordScreenMembersInjector;

  private DaggerResetPasswordComponent(Builder builder) {
    // This check runs only when Java assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.restRetrofitProvider =
        new Factory<Retrofit>() {
          private final NetComponent netComponent = builder.netComponent;

          @Override
          public Retrofit get() {
            // A null Retrofit from the NetComponent becomes a NullPointerException with this
            // message.
            return Preconditions.checkNotNull(
                netComponent.restRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideResetPasswordServiceProvider =
        DoubleCheck.provider(
            ResetPasswordModule_ProvideResetPasswordServiceFactory.create(builder.resetPasswordModule, restRetrofitProvider));
    this.resetPasswordScreenMembersInjector = ResetPasswordScreen_MembersInjector.create(provideResetPasswordServiceProvider);
  }

  @Override
  public void inject(ResetPasswordScreen resetPasswordScreen) {
    resetPasswordScreenMembersInjector.injectMembers(resetPasswordScreen);
  }

  public static final class Builder {
    private ResetPasswordModule resetPasswordModule;

    private NetComponent netComponent;

    private Builder() {}

    public ResetPasswordComponent build() {
      // A module left unset is created here, so callers only have to supply the NetComponent.
      if (resetPasswordModule == null) {
        this.resetPasswordModule = new ResetPasswordModule();
      }
      if (netComponent == null) {
        // Without a NetComponent there is no Retrofit source, so build fails before any provider
        // is made.
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerResetPasswordComponent(this);
    }

    public Builder resetPasswordModule(ResetPasswordModule resetPasswordModule) {
      // A null module is rejected at once, not at build time.
      this.resetPasswordModule = Preconditions.checkNotNull(resetPasswordModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
