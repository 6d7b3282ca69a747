/*
 * Builds the sign-in graph by hand. The builder supplies a NetComponent and a LoginModule, and
 * initialize derives two Retrofit providers from that NetComponent. Each Retrofit provider feeds
 * its own caching service provider. Both service providers go into one members injector, which
 * inject() applies to SignInScreen.
 */
package com.mirorix.cypress.android.signin.service;

import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.signin.SignInScreen;
import com.mirorix.cypress.android.signin.SignInScreen_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger component for the sign-in screen. UserLoginService is built on the CAS Retrofit and
 * IdsService on the REST one; each is created once per component instance.
 */
public final class DaggerLoginComponent implements LoginComponent {
  /**
   * This provider calls the NetComponent's casRetrofit on every get(); the cached login service
   * provider is its only reader.
   */
  private Provider<Retrofit> casRetrofitProvider;

  /**
   * DoubleCheck keeps the first UserLoginService built, so screens injected by this component
   * share it.
   */
  private Provider<UserLoginService> provideLoginServiceProvider;

  /**
   * This second factory asks the same NetComponent for its REST Retrofit, separate from the CAS
   * one above.
   */
  private Provider<Retrofit> restRetrofitProvider;

  /**
   * The IdsService is likewise cached after its first creation.
   */
  private Provider<IdsService> provideIdsServiceProvider;

  private MembersInjector<SignInScreen> signInScreenMembersInjector;

  private DaggerLoginComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.casRetrofitProvider =
        new Factory<Retrofit>() {
          private final NetComponent netComponent = builder.netComponent;

          @Override
          public Retrofit get() {
            // A null Retrofit becomes a NullPointerException with this message, and the same holds
            // for the REST factory below.
            return Preconditions.checkNotNull(
                netComponent.casRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideLoginServiceProvider =
        DoubleCheck.provider(
            LoginModule_ProvideLoginServiceFactory.create(builder.loginModule, casRetrofitProvider));
    this.restRetrofitProvider =
        new Factory<Retrofit>() {
          private final NetComponent netComponent = builder.netComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                netComponent.restRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideIdsServiceProvider =
        DoubleCheck.provider(
            LoginModule_ProvideIdsServiceFactory.create(builder.loginModule, restRetrofitProvider));
    // Both service providers must exist before the injector captures them.
    this.signInScreenMembersInjector =
        SignInScreen_MembersInjector.create(provideLoginServiceProvider, provideIdsServiceProvider);
  }

  @Override
  public void inject(SignInScreen loginActivity) {
    // Both service fields of the screen are filled in this one call.
    signInScreenMembersInjector.injectMembers(loginActivity);
  }

  public static final class Builder {
    private LoginModule loginModule;

    private NetComponent netComponent;

    private Builder() {}

    public LoginComponent build() {
      // An unset LoginModule is created here, so callers only have to supply the NetComponent.
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      if (netComponent == null) {
        // A missing NetComponent fails the build, because both Retrofit providers depend on it.
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      // A null module is rejected immediately rather than when build runs.
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
