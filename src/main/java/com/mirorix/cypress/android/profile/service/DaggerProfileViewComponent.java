/*
 * Wires the profile screen's dependencies into a ProfileViewScreen. The Builder collects a
 * required NetComponent and an optional ProfileViewModule, and build() passes itself to the
 * private constructor. initialize() chains providers in order: Retrofit from the NetComponent
 * feeds the module's service factory, and that factory is wrapped to cache one service, which then
 * feeds the screen's members injector. inject() only delegates to that injector, so it is usable
 * once build() has returned.
 */
package com.mirorix.cypress.android.profile.service;

import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.profile.ProfileViewScreen;
import com.mirorix.cypress.android.profile.ProfileViewScreen_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerProfileViewComponent implements ProfileViewComponent {
    private Provider<Retrofit> restRetrofitProvider;
    private Provider<ProfileViewService> getProfileViewServiceProvider;
    private MembersInjector<ProfileViewScreen> profileViewScreenMembersInjector;

    private DaggerProfileViewComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // Asks the NetComponent for Retrofit on each get() instead of caching it; a null result
        // throws NullPointerException with the given message.
        this.restRetrofitProvider = new Factory<Retrofit>() {
            private final NetComponent netComponent = builder.netComponent;

            @Override
            public Retrofit get() {
                return Preconditions.checkNotNull(
                        netComponent.restRetrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // DoubleCheck memoizes the first service created, so every screen injected through this
        // component instance shares one ProfileViewService.
        this.getProfileViewServiceProvider =
                DoubleCheck.provider(ProfileViewModule_GetProfileViewServiceFactory.create(builder.profileViewModule, restRetrofitProvider));

        // Must run after the service provider is assigned, because the injector captures that
        // provider when it is created.
        this.profileViewScreenMembersInjector = ProfileViewScreen_MembersInjector.create(getProfileViewServiceProvider);
    }

    @Override
    public void inject(ProfileViewScreen profileViewScreen) {
        profileViewScreenMembersInjector.injectMembers(profileViewScreen);
    }

    public static final class Builder {
        private ProfileViewModule profileViewModule;
        private NetComponent netComponent;

        private Builder() {
        }

        public ProfileViewComponent build() {
            // The module has a no-argument constructor, so a default can be made; NetComponent has
            // no default and must be supplied.
            if (profileViewModule == null) {
                this.profileViewModule = new ProfileViewModule();
            }
            if (netComponent == null) {
                throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerProfileViewComponent(this);
        }

        public Builder profileViewModule(ProfileViewModule profileViewModule) {
            // Null is rejected here, so build() never sees an explicitly passed null module.
            this.profileViewModule = Preconditions.checkNotNull(profileViewModule);
            return this;
        }

        public Builder netComponent(NetComponent netComponent) {
            this.netComponent = Preconditions.checkNotNull(netComponent);
            return this;
        }
    }
}
