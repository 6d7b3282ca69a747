/*
 * Sets the two @Inject fields of a SignInScreen from their providers. injectMembers writes
 * userLoginService and then idsService, calling get on each provider every time. The static
 * helpers each set a single field. Because the fields are assigned directly, they must stay
 * visible to this package under these names.
 */
package com.mirorix.cypress.android.signin;

import com.mirorix.cypress.android.signin.service.IdsService;
import com.mirorix.cypress.android.signin.service.UserLoginService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInScreen_MembersInjector implements MembersInjector<SignInScreen> {
  private final Provider<UserLoginService> userLoginServiceProvider;

  private final Provider<IdsService> idsServiceProvider;

  public SignInScreen_MembersInjector(Provider<UserLoginService> userLoginServiceProvider,
      Provider<IdsService> idsServiceProvider) {
    assert userLoginServiceProvider != null;
    this.userLoginServiceProvider = userLoginServiceProvider;
    assert idsServiceProvider != null;
    this.idsServiceProvider = idsServiceProvider;
  }

  public static MembersInjector<SignInScreen> create(
      Provider<UserLoginService> userLoginServiceProvider,
      Provider<IdsService> idsServiceProvider) {
    return new SignInScreen_MembersInjector(userLoginServiceProvider, idsServiceProvider);
  }

  @Override
  public void injectMembers(SignInScreen instance) {
    // A null activity is rejected with a NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userLoginService = userLoginServiceProvider.get();
    instance.idsService = idsServiceProvider.get();
  }

  /**
   * Sets this one field alone, for callers that hold the provider directly rather than an injector
   * instance.
   */
  public static void injectUserLoginService(
      SignInScreen instance, Provider<UserLoginService> userLoginServiceProvider) {
    instance.userLoginService = userLoginServiceProvider.get();
  }

  public static void injectIdsService(
      SignInScreen instance, Provider<IdsService> idsServiceProvider) {
    instance.idsService = idsServiceProvider.get();
  }
}
