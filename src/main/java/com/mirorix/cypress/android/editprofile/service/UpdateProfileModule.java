/*
 * Dagger module that turns the Retrofit named mobile_retrofit into an UpdateProfileService
 * implementation, scoped by CustomScope so each component keeps one.
 */
package com.mirorix.cypress.android.editprofile.service;

import com.mirorix.cypress.android.dependencies.CustomScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public class UpdateProfileModule {

    @CustomScope
    @Provides
    UpdateProfileService getUpdateProfileService(@Named("mobile_retrofit") Retrofit retrofit) {
        return retrofit.create(UpdateProfileService.class);
    }
}
