/*
 * Builds ProfileViewService by having the Retrofit instance named mobile_retrofit create an
 * implementation of the interface.
 */
package com.mirorix.cypress.android.profile.service;

import com.mirorix.cypress.android.dependencies.CustomScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public class ProfileViewModule {

    @Provides
    @CustomScope
    ProfileViewService getProfileViewService(@Named("mobile_retrofit") Retrofit retrofit){
        return retrofit.create(ProfileViewService.class);
    }
}
