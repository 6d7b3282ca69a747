/*
 * Supplies AccountService as a Retrofit-created implementation of its interface, built from the
 * Retrofit named mobile_retrofit and kept once per CustomScope component.
 */
package com.mirorix.cypress.android.account.service;

import com.mirorix.cypress.android.dependencies.CustomScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public class AccountModule {

    @CustomScope
    @Provides
    AccountService provideAccountService(@Named("mobile_retrofit") Retrofit retrofit){
        return retrofit.create(AccountService.class);
    }
}
