/*
 * Declares the singleton network component built from AppModule and NetworkModule, exposing two
 * named Retrofit instances and the stored user-context string.
 */
package com.mirorix.cypress.android.dependencies;

import dagger.Component;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit2.Retrofit;

@Singleton
@Component(modules = {AppModule.class, NetworkModule.class})
public interface NetComponent {

    @Named("mobile_retrofit")
    Retrofit restRetrofit();

    @Named("cas_retrofit")
    Retrofit casRetrofit();

    String getUserContext();
}
