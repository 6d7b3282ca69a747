/*
 * Module that makes the NoteService, created once per CustomScope component from the Retrofit
 * named mobile_retrofit by Retrofit.create.
 */
package com.mirorix.cypress.android.addnote.service;

import com.mirorix.cypress.android.dependencies.CustomScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public class NoteServiceModule {

    @CustomScope
    @Provides
    NoteService provideNoteService(@Named("mobile_retrofit") Retrofit retrofit) {
        return retrofit.create(NoteService.class);
    }
}
