/*
 * Makes a ContactService by passing the Retrofit from its provider to
 * ContactModule.provideContactService. get() throws with the given message if the module returns
 * null. Each get() calls the module again, because this factory caches nothing itself. Both
 * constructor arguments are checked only by asserts.
 */
package com.mirorix.cypress.android.contacts.contact;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ContactModule_ProvideContactServiceFactory implements Factory<ContactService> {
  private final ContactModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ContactModule_ProvideContactServiceFactory(ContactModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ContactService get() {  
    return Preconditions.checkNotNull(
        module.provideContactService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactService> create(ContactModule module, Provider<Retrofit> retrofitProvider) {  
    return new ContactModule_ProvideContactServiceFactory(module, retrofitProvider);
  }
}
