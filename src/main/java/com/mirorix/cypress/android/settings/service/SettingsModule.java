package com.mirorix.cypress.android.settings.service;

import com.mirorix.cypress.android.dependencies.CustomScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

/**
 * Provides the settings service built on the mobile retrofit object.
 */

@Module
public class SettingsModule {
    /**
     * CustomScope lets the component reuse one retrofit proxy instead of creating a new one for
     * each injection.
     */
    @Provides @CustomScope
    SettingsService provideSettingsService(@Named("mobile_retrofit") Retrofit retrofit){
        return retrofit.create(SettingsService.class);
    }
}
