/*
 * A Dagger module whose single provider turns the Retrofit named "mobile_retrofit" into the
 * ResetPasswordService, scoped by CustomScope.
 */
package com.mirorix.cypress.android.reset.service;

import com.mirorix.cypress.android.dependencies.CustomScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public class ResetPasswordModule {

    @CustomScope
    @Provides
    ResetPasswordService provideResetPasswordService(@Named("mobile_retrofit") Retrofit retrofit) {
        return retrofit.create(ResetPasswordService.class);
    }
}
