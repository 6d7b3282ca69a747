/*
 * Fills NotesListScreen's service field from the supplied provider. injectMembers rejects a null
 * target first, while injectService assigns directly, so its caller must pass a non-null instance.
 */
package com.mirorix.cypress.android.noteslist;

import com.mirorix.cypress.android.noteslist.service.NotesListService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotesListScreen_MembersInjector implements MembersInjector<NotesListScreen> {
  private final Provider<NotesListService> serviceProvider;

  public NotesListScreen_MembersInjector(Provider<NotesListService> serviceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<NotesListScreen> create(
      Provider<NotesListService> serviceProvider) {
    return new NotesListScreen_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(NotesListScreen instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get once per injection. Whether repeated injections share one service depends on the
    // provider given to create.
    instance.service = serviceProvider.get();
  }

  public static void injectService(
      NotesListScreen instance, Provider<NotesListService> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
