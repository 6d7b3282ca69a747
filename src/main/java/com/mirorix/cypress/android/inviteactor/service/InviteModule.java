/*
 * Builds InviteService as a Retrofit proxy from the Retrofit qualified mobile_retrofit;
 * CustomScope keeps one instance per component.
 */
package com.mirorix.cypress.android.inviteactor.service;

import com.mirorix.cypress.android.dependencies.CustomScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public class InviteModule {


    @Provides
    @CustomScope
    InviteService provideInviteService(@Named("mobile_retrofit") final Retrofit retrofit) {
        return retrofit.create(InviteService.class);
    }
}
