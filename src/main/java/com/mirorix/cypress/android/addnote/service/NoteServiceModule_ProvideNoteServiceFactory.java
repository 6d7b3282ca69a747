/*
 * Turns the NoteServiceModule into a NoteService source. get() pulls a Retrofit from
 * retrofitProvider, passes it to provideNoteService and rejects a null result with
 * NullPointerException. It does no caching itself; the components wrap it in DoubleCheck.
 */
package com.mirorix.cypress.android.addnote.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NoteServiceModule_ProvideNoteServiceFactory implements Factory<NoteService> {
  private final NoteServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NoteServiceModule_ProvideNoteServiceFactory(
      NoteServiceModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NoteService get() {
    return Preconditions.checkNotNull(
        module.provideNoteService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NoteService> create(
      NoteServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new NoteServiceModule_ProvideNoteServiceFactory(module, retrofitProvider);
  }
}
