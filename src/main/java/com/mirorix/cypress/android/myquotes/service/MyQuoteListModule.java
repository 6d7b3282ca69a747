/*
 * Supplies MyQuoteListService by having the Retrofit instance named "mobile_retrofit" create an
 * implementation of the interface, kept once per CustomScope component.
 */
package com.mirorix.cypress.android.myquotes.service;

import com.mirorix.cypress.android.dependencies.CustomScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public class MyQuoteListModule {
    @CustomScope
    @Provides
    MyQuoteListService provideMyQuoteListService(@Named("mobile_retrofit") Retrofit retrofit) {
        return retrofit.create(MyQuoteListService.class);
    }
}
