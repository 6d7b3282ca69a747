/*
 * Declares the scoped injector that needs a NetComponent and LoadProgressStageModule to supply a
 * LoadProgressStageService to LoadProgressStagesScreen.
 */
package com.mirorix.cypress.android.progress.service;

import com.mirorix.cypress.android.dependencies.CustomScope;
import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.progress.LoadProgressStagesScreen;

import dagger.Component;

@CustomScope
@Component(
  dependencies = NetComponent.class,
  modules = LoadProgressStageModule.class
)
public interface LoadProgressStageComponent {
  void inject(LoadProgressStagesScreen loadProgressStagesScreen);
}
