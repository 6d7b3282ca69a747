/*
 * Declares the CustomScope-scoped graph that draws Retrofit from NetComponent and the service
 * binding from NotesListModule; callers hand a NotesListScreen to inject.
 */
package com.mirorix.cypress.android.noteslist.service;

import com.mirorix.cypress.android.dependencies.CustomScope;
import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.noteslist.NotesListScreen;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = NotesListModule.class)
public interface NotesListComponent {
    void inject(NotesListScreen notesListScreen);

}
