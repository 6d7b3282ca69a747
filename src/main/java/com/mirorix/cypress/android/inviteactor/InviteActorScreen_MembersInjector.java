/*
 * Assigns InviteActorScreen's injected service field from a provider; DaggerInviteComponent
 * creates one through create and calls injectMembers from its inject method.
 */
package com.mirorix.cypress.android.inviteactor;

import com.mirorix.cypress.android.inviteactor.service.InviteService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteActorScreen_MembersInjector implements MembersInjector<InviteActorScreen> {
  private final Provider<InviteService> serviceProvider;

  public InviteActorScreen_MembersInjector(Provider<InviteService> serviceProvider) {  
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<InviteActorScreen> create(Provider<InviteService> serviceProvider) {  
      return new InviteActorScreen_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(InviteActorScreen instance) {  
    // A null target fails fast with a NullPointerException, whereas the static injectService
    // dereferences it directly.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; any reuse of the service comes from the provider passed
    // in.
    instance.service = serviceProvider.get();
  }

  public static void injectService(InviteActorScreen instance, Provider<InviteService> serviceProvider) {  
    instance.service = serviceProvider.get();
  }
}
