/*
 * Sets the service field of an AddDelayScreen from a NoteService provider, fetching a new value on
 * each injection. injectMembers throws NullPointerException for a null screen. create wraps a
 * provider in a new injector, and injectService assigns the field statically with no null check.
 */
package com.mirorix.cypress.android.addnote;

import com.mirorix.cypress.android.addnote.service.NoteService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddDelayScreen_MembersInjector implements MembersInjector<AddDelayScreen> {
  private final Provider<NoteService> serviceProvider;

  public AddDelayScreen_MembersInjector(Provider<NoteService> serviceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(AddDelayScreen instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  public static MembersInjector<AddDelayScreen> create(Provider<NoteService> serviceProvider) {
    return new AddDelayScreen_MembersInjector(serviceProvider);
  }

  public static void injectService(
      AddDelayScreen instance, Provider<NoteService> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
