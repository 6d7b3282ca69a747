/*
 * Adapts UserCreateModule.provideLoginService to Dagger's Provider interface: get() fetches a
 * Retrofit from the given provider, passes it to the module and turns a null result into a
 * NullPointerException. create() is the static entry the component uses before wrapping the
 * factory in DoubleCheck.
 */
package com.mirorix.cypress.android.signup.creationservice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds LoginService from the "cas_retrofit" instance. Every get() calls the module again, so
 * this factory does not cache anything itself.
 */
public final class UserCreateModule_ProvideLoginServiceFactory implements Factory<LoginService>
{
    private final UserCreateModule module;

    private final Provider<Retrofit> retrofitProvider;

    public UserCreateModule_ProvideLoginServiceFactory(final UserCreateModule module, final Provider<Retrofit> retrofitProvider) {
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public LoginService get() {
        return Preconditions.checkNotNull(this.module.provideLoginService(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LoginService> create(final UserCreateModule module, final Provider<Retrofit> retrofitProvider) {
        return new UserCreateModule_ProvideLoginServiceFactory(module, retrofitProvider);
    }
}
