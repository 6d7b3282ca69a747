/*
 * Wires InviteComponent: a Builder collects the required NetComponent and an optional
 * InviteModule, initialize chains a Retrofit provider into a cached InviteService provider and
 * then into the screen's members injector, and inject applies that injector to an
 * InviteActorScreen.
 */
package com.mirorix.cypress.android.inviteactor.service;

import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.inviteactor.InviteActorScreen;
import com.mirorix.cypress.android.inviteactor.InviteActorScreen_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerInviteComponent implements InviteComponent {
  private Provider<Retrofit> restRetrofitProvider;

  private Provider<InviteService> provideInviteServiceProvider;

  private MembersInjector<InviteActorScreen> inviteActorScreenMembersInjector;

  private DaggerInviteComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  

    // Fetches Retrofit from the NetComponent on every call and rejects a null result.
    this.restRetrofitProvider = new Factory<Retrofit>() {
      private final NetComponent netComponent = builder.netComponent;

      @Override
      public Retrofit get() {  
        return Preconditions.checkNotNull(
            netComponent.restRetrofit(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck caches the first service built, so every screen injected by this component
    // shares one instance; it must come after the Retrofit provider it wraps.
    this.provideInviteServiceProvider = DoubleCheck.provider(
        InviteModule_ProvideInviteServiceFactory.create(builder.inviteModule, restRetrofitProvider));

    // Built last because it needs the service provider.
    this.inviteActorScreenMembersInjector = InviteActorScreen_MembersInjector.create(provideInviteServiceProvider);
  }

  @Override
  public void inject(InviteActorScreen inviteActorScreen) {  
    inviteActorScreenMembersInjector.injectMembers(inviteActorScreen);
  }

  public static final class Builder {
    private InviteModule inviteModule;

    private NetComponent netComponent;

    private Builder() {  
    }

    public InviteComponent build() {  
      // The module has no state to supply, so a fresh one is made when none is given; NetComponent
      // has no default and build fails without it.
      if (inviteModule == null) {
        this.inviteModule = new InviteModule();
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerInviteComponent(this);
    }

    public Builder inviteModule(InviteModule inviteModule) {  
      this.inviteModule = Preconditions.checkNotNull(inviteModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {  
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
