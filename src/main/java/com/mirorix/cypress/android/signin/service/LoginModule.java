/*
 * Dagger module that turns two separately named Retrofit instances into service proxies, each kept
 * once per CustomScope component.
 */
package com.mirorix.cypress.android.signin.service;

import com.mirorix.cypress.android.dependencies.CustomScope;

import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@dagger.Module
public class LoginModule {

    @Provides
    @CustomScope
    UserLoginService provideLoginService(@Named("cas_retrofit") Retrofit retrofit){
        return retrofit.create(UserLoginService.class);
    }

    @Provides
    @CustomScope
    IdsService provideIdsService(@Named("mobile_retrofit") Retrofit retrofit) {
        return retrofit.create(IdsService.class);
    }

}
