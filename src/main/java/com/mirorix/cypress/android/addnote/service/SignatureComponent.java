/*
 * Declares the CustomScope component that injects CaptureSignatureScreen using NetComponent and
 * NoteServiceModule; DaggerSignatureComponent implements it.
 */
package com.mirorix.cypress.android.addnote.service;

import com.mirorix.cypress.android.addnote.CaptureSignatureScreen;
import com.mirorix.cypress.android.dependencies.CustomScope;
import com.mirorix.cypress.android.dependencies.NetComponent;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = NoteServiceModule.class)
public interface SignatureComponent {
  void inject(CaptureSignatureScreen activity);
}
