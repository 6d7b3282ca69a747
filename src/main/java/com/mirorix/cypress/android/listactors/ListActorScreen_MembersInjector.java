/*
 * Holds one ListActorService provider and pulls a value from it each time a screen is injected;
 * the static injectService does the same for a single call without building an injector.
 */
package com.mirorix.cypress.android.listactors;

import com.mirorix.cypress.android.listactors.service.ListActorService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets ListActorScreen.service from the provider; the field is package-visible so this class can
 * assign it.
 */
public final class ListActorScreen_MembersInjector implements MembersInjector<ListActorScreen> {
  private final Provider<ListActorService> serviceProvider;

  public ListActorScreen_MembersInjector(Provider<ListActorService> serviceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ListActorScreen> create(Provider<ListActorService> serviceProvider) {
      return new ListActorScreen_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ListActorScreen instance) {
    // A null screen is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  /**
   * Unlike injectMembers there is no null check, so a null instance fails at the assignment with a
   * NullPointerException.
   */
  public static void injectService(ListActorScreen instance, Provider<ListActorService> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
