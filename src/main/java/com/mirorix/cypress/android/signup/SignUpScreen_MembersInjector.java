/*
 * Fills the two @Inject fields of a SignUpScreen, creationService and loginService, from the
 * Providers given at construction. injectMembers sets both at once, while the two static helpers
 * each set one field from a Provider passed in by the caller.
 */
package com.mirorix.cypress.android.signup;

import com.mirorix.cypress.android.signup.creationservice.LoginService;
import com.mirorix.cypress.android.signup.creationservice.UserCreationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpScreen_MembersInjector implements MembersInjector<SignUpScreen> {
  private final Provider<UserCreationService> creationServiceProvider;
  private final Provider<LoginService> loginServiceProvider;

  public SignUpScreen_MembersInjector(
      Provider<UserCreationService> creationServiceProvider,
      Provider<LoginService> loginServiceProvider) {
    // These asserts reject null providers only when Java assertions are enabled; otherwise a null
    // provider fails later with a NullPointerException in injectMembers.
    assert creationServiceProvider != null;
    this.creationServiceProvider = creationServiceProvider;
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
  }

  public static MembersInjector<SignUpScreen> create(
      Provider<UserCreationService> creationServiceProvider,
      Provider<LoginService> loginServiceProvider) {
    return new SignUpScreen_MembersInjector(creationServiceProvider, loginServiceProvider);
  }

  @Override
  public void injectMembers(SignUpScreen instance) {
    // The null target is rejected before either provider is asked for an instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether screens share a service instance depends on
    // the provider.
    instance.creationService = creationServiceProvider.get();
    instance.loginService = loginServiceProvider.get();
  }

  public static void injectCreationService(
      SignUpScreen instance, Provider<UserCreationService> creationServiceProvider) {
    instance.creationService = creationServiceProvider.get();
  }

  public static void injectLoginService(
      SignUpScreen instance, Provider<LoginService> loginServiceProvider) {
    instance.loginService = loginServiceProvider.get();
  }
}
