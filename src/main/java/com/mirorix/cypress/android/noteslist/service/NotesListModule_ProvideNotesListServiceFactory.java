/*
 * Adapts NotesListModule.provideNotesListService to the Provider interface. Each get() takes a
 * fresh Retrofit from retrofitProvider and calls the module, with no caching of its own, so the
 * component wraps it in DoubleCheck to get a single instance.
 */
package com.mirorix.cypress.android.noteslist.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NotesListModule_ProvideNotesListServiceFactory
    implements Factory<NotesListService> {
  private final NotesListModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NotesListModule_ProvideNotesListServiceFactory(
      NotesListModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null module or provider
    // surfaces as a NullPointerException at the first get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotesListService get() {
    // A null from the module method stops here with NullPointerException instead of reaching the
    // injected screen.
    return Preconditions.checkNotNull(
        module.provideNotesListService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotesListService> create(
      NotesListModule module, Provider<Retrofit> retrofitProvider) {
    return new NotesListModule_ProvideNotesListServiceFactory(module, retrofitProvider);
  }
}
