/*
 * Builds the Dagger object graph that gives EditProfileScreen its UpdateProfileService. The
 * Builder gathers a required NetComponent and an UpdateProfileModule, creating a default module
 * when none is set. initialize() then wires three pieces in order: a provider that asks
 * NetComponent for Retrofit, a cached service provider built on it, and a members injector built
 * on that. inject() hands each screen to that injector.
 */
package com.mirorix.cypress.android.editprofile.service;

import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.editprofile.EditProfileScreen;
import com.mirorix.cypress.android.editprofile.EditProfileScreen_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerUpdateProfileComponent implements UpdateProfileComponent {
  private Provider<Retrofit> restRetrofitProvider;

  private Provider<UpdateProfileService> getUpdateProfileServiceProvider;

  private MembersInjector<EditProfileScreen> editProfileScreenMembersInjector;

  private DaggerUpdateProfileComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Every get() asks NetComponent again rather than keeping the Retrofit, and a null answer
    // becomes a NullPointerException with the given message.
    this.restRetrofitProvider =
        new Factory<Retrofit>() {
          private final NetComponent netComponent = builder.netComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                netComponent.restRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck keeps the first service it creates, so every screen injected by one component
    // gets the same instance; a new component creates a new one.
    this.getUpdateProfileServiceProvider =
        DoubleCheck.provider(
            UpdateProfileModule_GetUpdateProfileServiceFactory.create(
                builder.updateProfileModule, restRetrofitProvider));

    // Must run after the service provider is assigned, because the injector captures that provider
    // when it is created.
    this.editProfileScreenMembersInjector =
        EditProfileScreen_MembersInjector.create(getUpdateProfileServiceProvider);
  }

  @Override
  public void inject(EditProfileScreen editProfileScreen) {
    editProfileScreenMembersInjector.injectMembers(editProfileScreen);
  }

  public static final class Builder {
    private UpdateProfileModule updateProfileModule;

    private NetComponent netComponent;

    private Builder() {}

    /**
     * Checks run only here, so setters may be called in any order; a missing NetComponent fails at
     * build time, not during injection.
     */
    public UpdateProfileComponent build() {
      if (updateProfileModule == null) {
        this.updateProfileModule = new UpdateProfileModule();
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUpdateProfileComponent(this);
    }

    public Builder updateProfileModule(UpdateProfileModule updateProfileModule) {
      // A null module is rejected when it is set; leaving it unset means build() creates a default
      // one.
      this.updateProfileModule = Preconditions.checkNotNull(updateProfileModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
