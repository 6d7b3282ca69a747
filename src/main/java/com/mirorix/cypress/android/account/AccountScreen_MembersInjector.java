/*
 * Fills the accountService field of an AccountScreen with a new value from the supplied Provider.
 * injectMembers rejects a null screen with NullPointerException, create wraps a provider in a new
 * injector, and injectAccountService sets the same field statically with no null check.
 */
package com.mirorix.cypress.android.account;

import com.mirorix.cypress.android.account.service.AccountService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountScreen_MembersInjector implements MembersInjector<AccountScreen> {
  private final Provider<AccountService> accountServiceProvider;

  public AccountScreen_MembersInjector(Provider<AccountService> accountServiceProvider) {
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public void injectMembers(AccountScreen instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountService = accountServiceProvider.get();
  }

  public static MembersInjector<AccountScreen> create(
      Provider<AccountService> accountServiceProvider) {
    return new AccountScreen_MembersInjector(accountServiceProvider);
  }

  public static void injectAccountService(
      AccountScreen instance, Provider<AccountService> accountServiceProvider) {
    instance.accountService = accountServiceProvider.get();
  }
}
