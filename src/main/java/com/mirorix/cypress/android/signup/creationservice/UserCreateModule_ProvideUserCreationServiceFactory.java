/*
 * Builds a UserCreationService on each get() by passing the Retrofit from its provider into
 * UserCreateModule's provide method, and rejects a null result.
 */
package com.mirorix.cypress.android.signup.creationservice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserCreateModule_ProvideUserCreationServiceFactory implements Factory<UserCreationService>
{
    private final UserCreateModule module;
    
    private final Provider<Retrofit> retrofitProvider;
    
    public UserCreateModule_ProvideUserCreationServiceFactory(final UserCreateModule module, final Provider<Retrofit> retrofitProvider) {
        // These checks only run when the JVM has assertions enabled; otherwise a null argument
        // surfaces later as a NullPointerException inside get().
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }
    
    @Override
    public UserCreationService get() {
        // A null from the module makes Preconditions throw a NullPointerException with this
        // message instead of handing null to the caller.
        return Preconditions.checkNotNull(this.module.provideUserCreationService(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
    
    public static Factory<UserCreationService> create(final UserCreateModule module, final Provider<Retrofit> retrofitProvider) {
        return new UserCreateModule_ProvideUserCreationServiceFactory(module, retrofitProvider);
    }
}
