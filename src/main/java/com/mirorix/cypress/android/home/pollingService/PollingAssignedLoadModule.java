/*
 * Supplies PollingAssignedLoadService by letting the Retrofit instance qualified as
 * mobile_retrofit build an implementation of the interface.
 */
package com.mirorix.cypress.android.home.pollingService;

import com.mirorix.cypress.android.dependencies.CustomScope;

import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@dagger.Module
public class PollingAssignedLoadModule {

    public PollingAssignedLoadModule() {}

    /**
     * CustomScope lets the component reuse one service instance instead of calling create for each
     * injection.
     */
    @Provides
    @CustomScope
    PollingAssignedLoadService providePollingAssignedLoadService(@Named("mobile_retrofit") Retrofit retrofit) {
        return retrofit.create(PollingAssignedLoadService.class);
    }
}
