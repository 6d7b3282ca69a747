/*
 * Builds the object graph that gives a LoadProgressStagesScreen its LoadProgressStageService. The
 * Retrofit instance comes from the NetComponent, the module turns it into a service that is then
 * cached, and inject hands that service to the screen through the members injector. Builder must
 * receive a NetComponent before build; the module is optional and defaults to a new instance.
 */
package com.mirorix.cypress.android.progress.service;

import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.progress.LoadProgressStagesScreen;
import com.mirorix.cypress.android.progress.LoadProgressStagesScreen_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerLoadProgressStageComponent implements LoadProgressStageComponent {
  private Provider<LoadProgressStageService> provideLoadProgressStageServiceProvider;

  private Provider<Retrofit> restRetrofitProvider;

  private MembersInjector<LoadProgressStagesScreen> loadProgressStagesScreenMembersInjector;

  private DaggerLoadProgressStageComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each get asks the NetComponent again and rejects a null Retrofit, so a NetComponent
    // returning null fails at first use rather than at build.
    this.restRetrofitProvider =
        new Factory<Retrofit>() {
          private final NetComponent netComponent = builder.netComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                netComponent.restRetrofit(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck keeps the first service created, so every inject on this component receives the
    // same instance, and Retrofit is only fetched when that first value is built.
    this.provideLoadProgressStageServiceProvider =
        DoubleCheck.provider(
            LoadProgressStageModule_ProvideLoadProgressStageServiceFactory.create(
                builder.loadProgressStageModule, restRetrofitProvider));

    // Uses the service provider assigned above, so this assignment must come after it.
    this.loadProgressStagesScreenMembersInjector =
        LoadProgressStagesScreen_MembersInjector.create(provideLoadProgressStageServiceProvider);
  }

  @Override
  public void inject(LoadProgressStagesScreen loadProgressStagesScreen) {
    loadProgressStagesScreenMembersInjector.injectMembers(loadProgressStagesScreen);
  }

  public static final class Builder {
    private LoadProgressStageModule loadProgressStageModule;

    private NetComponent netComponent;

    private Builder() {}

    public LoadProgressStageComponent build() {
      // A missing module is replaced by a default because it holds no state, whereas the
      // NetComponent cannot be created here.
      if (loadProgressStageModule == null) {
        this.loadProgressStageModule = new LoadProgressStageModule();
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoadProgressStageComponent(this);
    }

    public Builder loadProgressStageModule(LoadProgressStageModule loadProgressStageModule) {
      // Null is rejected immediately, so an explicitly set module can never be null at build.
      this.loadProgressStageModule = Preconditions.checkNotNull(loadProgressStageModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
