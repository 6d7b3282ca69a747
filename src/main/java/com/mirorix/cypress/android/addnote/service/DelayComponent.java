/*
 * Declares a CustomScope component that depends on NetComponent and uses NoteServiceModule to
 * inject an AddDelayScreen; DaggerDelayComponent implements it.
 */
package com.mirorix.cypress.android.addnote.service;

import com.mirorix.cypress.android.addnote.AddDelayScreen;
import com.mirorix.cypress.android.dependencies.CustomScope;
import com.mirorix.cypress.android.dependencies.NetComponent;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = NoteServiceModule.class)
public interface DelayComponent {
  void inject(AddDelayScreen activity);
}
