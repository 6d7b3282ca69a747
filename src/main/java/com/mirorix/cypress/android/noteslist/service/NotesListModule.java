/*
 * Supplies NotesListService by letting the Retrofit instance named mobile_retrofit build an
 * implementation of the interface, once per CustomScope component.
 */
package com.mirorix.cypress.android.noteslist.service;

import com.mirorix.cypress.android.dependencies.CustomScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public class NotesListModule {
    @CustomScope
    @Provides
    NotesListService provideNotesListService(@Named("mobile_retrofit") Retrofit retrofit) {
        return retrofit.create(NotesListService.class);
    }
}
