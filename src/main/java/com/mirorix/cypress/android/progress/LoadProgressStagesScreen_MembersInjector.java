/*
 * Fills the service field of a LoadProgressStagesScreen from a provider, asking the provider for a
 * value on each injection. The component calls injectMembers, while injectService lets a caller
 * pass its own provider.
 */
package com.mirorix.cypress.android.progress;

import com.mirorix.cypress.android.progress.service.LoadProgressStageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadProgressStagesScreen_MembersInjector
    implements MembersInjector<LoadProgressStagesScreen> {
  private final Provider<LoadProgressStageService> serviceProvider;

  public LoadProgressStagesScreen_MembersInjector(
      Provider<LoadProgressStageService> serviceProvider) {
    // The assert only runs when assertions are enabled, so a null provider otherwise surfaces
    // later as a NullPointerException at injection.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<LoadProgressStagesScreen> create(
      Provider<LoadProgressStageService> serviceProvider) {
    return new LoadProgressStagesScreen_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(LoadProgressStagesScreen instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  public static void injectService(
      LoadProgressStagesScreen instance, Provider<LoadProgressStageService> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
