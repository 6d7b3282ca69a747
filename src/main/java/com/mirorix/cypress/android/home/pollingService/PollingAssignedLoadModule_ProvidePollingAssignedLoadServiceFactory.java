/*
 * Adapts PollingAssignedLoadModule's provider method to a Dagger Factory. Each get() fetches a
 * Retrofit from the supplied provider and passes it to the module.
 */
package com.mirorix.cypress.android.home.pollingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PollingAssignedLoadModule_ProvidePollingAssignedLoadServiceFactory
    implements Factory<PollingAssignedLoadService> {
  private final PollingAssignedLoadModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PollingAssignedLoadModule_ProvidePollingAssignedLoadServiceFactory(
      PollingAssignedLoadModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored and fails later, when get() dereferences it.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PollingAssignedLoadService get() {
    // Nothing is cached here, so every call builds a new service. The component gets reuse by
    // wrapping this factory in DoubleCheck. A null result throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.providePollingAssignedLoadService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PollingAssignedLoadService> create(
      PollingAssignedLoadModule module, Provider<Retrofit> retrofitProvider) {
    return new PollingAssignedLoadModule_ProvidePollingAssignedLoadServiceFactory(
        module, retrofitProvider);
  }
}
