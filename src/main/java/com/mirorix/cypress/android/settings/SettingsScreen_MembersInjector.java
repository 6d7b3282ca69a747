/*
 * Dagger members injector that sets the package-visible service field of a SettingsScreen from its
 * provider, asking the provider for a value on every injection.
 */
package com.mirorix.cypress.android.settings;

import com.mirorix.cypress.android.settings.service.SettingsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsScreen_MembersInjector implements MembersInjector<SettingsScreen> {
  private final Provider<SettingsService> serviceProvider;

  public SettingsScreen_MembersInjector(Provider<SettingsService> serviceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<SettingsScreen> create(
      Provider<SettingsService> serviceProvider) {
    return new SettingsScreen_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(SettingsScreen instance) {
    // Rejects a null screen with a NullPointerException. The static injectService below has no
    // such check, so a null instance there throws on the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  public static void injectService(
      SettingsScreen instance, Provider<SettingsService> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
