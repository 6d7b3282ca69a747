/*
 * Builds one ContactService per scoped component through Retrofit.create, using the Retrofit
 * instance bound under the name "mobile_retrofit".
 */
package com.mirorix.cypress.android.contacts.contact;

import com.mirorix.cypress.android.dependencies.CustomScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public class ContactModule {

    @CustomScope
    @Provides
    ContactService provideContactService(@Named("mobile_retrofit") Retrofit retrofit) {
        return retrofit.create(ContactService.class);
    }
}
