/*
 * Fills AddContactActivity's service field from a Provider of ContactService. injectMembers
 * rejects a null activity and assigns a fresh provider result, while injectService does the same
 * assignment with no null check. The constructor's non-null check is an assert, so it applies only
 * when assertions are enabled.
 */
package com.mirorix.cypress.android.contacts.contact;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddContactActivity_MembersInjector implements MembersInjector<AddContactActivity> {
  private final Provider<ContactService> serviceProvider;

  public AddContactActivity_MembersInjector(Provider<ContactService> serviceProvider) {  
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<AddContactActivity> create(Provider<ContactService> serviceProvider) {  
      return new AddContactActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(AddContactActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private, which lets this class in the same package assign it.
    instance.service = serviceProvider.get();
  }

  public static void injectService(AddContactActivity instance, Provider<ContactService> serviceProvider) {  
    instance.service = serviceProvider.get();
  }
}
