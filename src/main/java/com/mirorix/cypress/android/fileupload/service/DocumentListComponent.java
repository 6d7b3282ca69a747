/*
 * Declares the single injection entry point for DocumentListScreen under CustomScope, combining
 * DocumentListModule with what NetComponent exposes; DaggerDocumentListComponent implements it.
 */
package com.mirorix.cypress.android.fileupload.service;

import com.mirorix.cypress.android.dependencies.CustomScope;
import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.fileupload.DocumentListScreen;

import dagger.Component;

/**
 * Scoped component for DocumentListScreen; Retrofit comes from the NetComponent.
 */
@CustomScope
@Component(dependencies = NetComponent.class, modules = DocumentListModule.class)
public interface DocumentListComponent {
    void inject(DocumentListScreen activity);
}
