/*
 * Fills the homeService and logoutService fields of a HomeScreen from two Providers. The
 * constructor keeps the providers, and create wraps that constructor. injectMembers calls get on
 * each provider every time it runs. The static helpers set one field from a given provider without
 * needing a MembersInjector instance.
 */
package com.mirorix.cypress.android.home;

import com.mirorix.cypress.android.home.service.HomeService;
import com.mirorix.cypress.android.home.service.LogoutService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeScreen_MembersInjector
    implements MembersInjector<HomeScreen> {
  private final Provider<HomeService> homeServiceProvider;

  private final Provider<LogoutService> logoutServiceProvider;

  public HomeScreen_MembersInjector(
      Provider<HomeService> homeServiceProvider,
      Provider<LogoutService> logoutServiceProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, when injectMembers calls get on it.
    assert homeServiceProvider != null;
    this.homeServiceProvider = homeServiceProvider;
    assert logoutServiceProvider != null;
    this.logoutServiceProvider = logoutServiceProvider;
  }

  public static MembersInjector<HomeScreen> create(
      Provider<HomeService> homeServiceProvider,
      Provider<LogoutService> logoutServiceProvider) {
    return
        new HomeScreen_MembersInjector(homeServiceProvider, logoutServiceProvider);
  }

  /**
   * Injects the members of the given instance of {@link HomeScreen}.
   */
  @Override
  public void injectMembers(HomeScreen instance) {
    // A null instance fails at once with a clear message rather than on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.homeService = homeServiceProvider.get();
    instance.logoutService = logoutServiceProvider.get();
  }

  public static void injectHomeService(
      HomeScreen instance, Provider<HomeService> homeServiceProvider) {
    instance.homeService = homeServiceProvider.get();
  }

  public static void injectLogoutService(
      HomeScreen instance, Provider<LogoutService> logoutServiceProvider) {
    instance.logoutService = logoutServiceProvider.get();
  }
}
