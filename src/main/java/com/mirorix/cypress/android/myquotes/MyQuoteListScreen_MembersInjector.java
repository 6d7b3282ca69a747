/*
 * Fills MyQuoteListScreen's injected service field from a Provider for Dagger, calling get() once
 * for each screen injected. injectMembers refuses a null screen, while the static injectService
 * skips that check.
 */
package com.mirorix.cypress.android.myquotes;

import com.mirorix.cypress.android.myquotes.service.MyQuoteListService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyQuoteListScreen_MembersInjector implements MembersInjector<MyQuoteListScreen> {
  private final Provider<MyQuoteListService> serviceProvider;

  public MyQuoteListScreen_MembersInjector(Provider<MyQuoteListService> serviceProvider) {  
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<MyQuoteListScreen> create(Provider<MyQuoteListService> serviceProvider) {  
      return new MyQuoteListScreen_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(MyQuoteListScreen instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The value get() returns at this moment is stored in the field; the screen doesn't ask the
    // provider again.
    instance.service = serviceProvider.get();
  }

  public static void injectService(MyQuoteListScreen instance, Provider<MyQuoteListService> serviceProvider) {  
    instance.service = serviceProvider.get();
  }
}
