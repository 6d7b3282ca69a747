/*
 * Supplies both sign-up HTTP interfaces by having Retrofit implement them, each held once per
 * CustomScope component.
 */
package com.mirorix.cypress.android.signup.creationservice;

import com.mirorix.cypress.android.dependencies.CustomScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public class UserCreateModule{

    /**
     * Bound to the Retrofit named mobile_retrofit, while LoginService below uses cas_retrofit, so
     * each interface resolves its relative paths against its own base URL.
     */
    @Provides
    @CustomScope
    UserCreationService provideUserCreationService(@Named("mobile_retrofit") Retrofit retrofit) {
        return retrofit.create(UserCreationService.class);
    }

    @Provides
    @CustomScope
    LoginService provideLoginService(@Named("cas_retrofit") Retrofit retrofit) {
        return retrofit.create(LoginService.class);
    }

}
