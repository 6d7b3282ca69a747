/*
 * Wires the sign-up screen's two services from a NetComponent supplied through the Builder.
 * initialize builds a provider chain: each Retrofit provider asks the NetComponent on every get(),
 * each service factory is wrapped in DoubleCheck, and the members injector receives both service
 * providers. build() needs netComponent(...) set first and falls back to a new UserCreateModule
 * when none was given. inject(SignUpScreen) then hands the services to the screen through that
 * injector.
 */
package com.mirorix.cypress.android.signup.creationservice;

import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.signup.SignUpScreen;
import com.mirorix.cypress.android.signup.SignUpScreen_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger component for the sign-up screen. UserCreationService is built on the REST Retrofit and
 * LoginService on the CAS one; each is created once per component instance.
 */
public final class DaggerUserCreateComponent implements UserCreateComponent {
  private Provider<Retrofit> restRetrofitProvider;

  private Provider<UserCreationService> provideUserCreationServiceProvider;

  private Provider<Retrofit> casRetrofitProvider;

  private Provider<LoginService> provideLoginServiceProvider;

  private MembersInjector<SignUpScreen> signUpScreenMembersInjector;

  private DaggerUserCreateComponent(Builder builder) {
    // The constructor is private and only Builder.build() calls it, after the NetComponent check;
    // the assert fires only when assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.restRetrofitProvider =
        new Factory<Retrofit>() {
          // Captures the builder's NetComponent when initialize runs, so later changes to the
          // Builder do not reach this component.
          private final NetComponent netComponent = builder.netComponent;

          @Override
          public Retrofit get() {
            // A null Retrofit from the NetComponent fails here with a NullPointerException instead
            // of reaching the module.
            return Preconditions.checkNotNull(
                netComponent.restRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideUserCreationServiceProvider =
        DoubleCheck.provider(
            UserCreateModule_ProvideUserCreationServiceFactory.create(
                builder.userCreateModule, restRetrofitProvider));
    // Same pattern as the REST provider but reads casRetrofit(); LoginService is built from
    // whatever this provider returns.
    this.casRetrofitProvider =
        new Factory<Retrofit>() {
          private final NetComponent netComponent = builder.netComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                netComponent.casRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideLoginServiceProvider =
        DoubleCheck.provider(
            UserCreateModule_ProvideLoginServiceFactory.create(
                builder.userCreateModule, casRetrofitProvider));
    // Assigned last because it takes the two service providers set above; moving it earlier would
    // hand it fields that are still null.
    this.signUpScreenMembersInjector =
        SignUpScreen_MembersInjector.create(
            provideUserCreationServiceProvider, provideLoginServiceProvider);
  }

  @Override
  public void inject(SignUpScreen activity) {
    signUpScreenMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private UserCreateModule userCreateModule;

    private NetComponent netComponent;

    private Builder() {}

    public UserCreateComponent build() {
      // A missing module can be replaced by a default one, but a missing NetComponent cannot, so
      // build() throws IllegalStateException for it.
      if (userCreateModule == null) {
        this.userCreateModule = new UserCreateModule();
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserCreateComponent(this);
    }

    public Builder userCreateModule(UserCreateModule userCreateModule) {
      // A null argument fails here at once rather than later in build().
      this.userCreateModule = Preconditions.checkNotNull(userCreateModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
