/*
 * Supplies DocumentListService, built from the Retrofit named "mobile_retrofit"; CustomScope makes
 * Dagger reuse one instance per component of that scope.
 */
package com.mirorix.cypress.android.fileupload.service;

import com.mirorix.cypress.android.dependencies.CustomScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public class DocumentListModule {

    @Provides
    @CustomScope
    DocumentListService provideDocumentListService(@Named("mobile_retrofit") Retrofit retrofit) {
        return retrofit.create(DocumentListService.class);
    }
}
