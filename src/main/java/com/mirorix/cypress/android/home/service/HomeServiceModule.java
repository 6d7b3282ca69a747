/*
 * Builds the home screen's two Retrofit service interfaces from separately qualified Retrofit
 * instances: mobile_retrofit for HomeService and cas_retrofit for LogoutService.
 */
package com.mirorix.cypress.android.home.service;

import com.mirorix.cypress.android.dependencies.CustomScope;

import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@dagger.Module
public class HomeServiceModule {

    public HomeServiceModule() {
    }

    /**
     * CustomScope on both methods keeps one instance of each service per component.
     */
    @CustomScope
    @Provides
    HomeService provideHomeService(@Named("mobile_retrofit") Retrofit retrofit) {
        return retrofit.create(HomeService.class);
    }

    @CustomScope
    @Provides
    LogoutService provideLogoutService(@Named("cas_retrofit") Retrofit retrofit) {
        return retrofit.create(LogoutService.class);
    }
}
