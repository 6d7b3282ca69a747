/*
 * Declares the CustomScope component that injects AddNoteScreen, taking Retrofit from NetComponent
 * and NoteService from NoteServiceModule; DaggerGeneralNoteComponent implements it.
 */
package com.mirorix.cypress.android.addnote.service;

import com.mirorix.cypress.android.addnote.AddNoteScreen;
import com.mirorix.cypress.android.dependencies.CustomScope;
import com.mirorix.cypress.android.dependencies.NetComponent;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = NoteServiceModule.class)
public interface GeneralNoteComponent {
  void inject(AddNoteScreen activity);
}
