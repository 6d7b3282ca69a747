/*
 * Builds a MarketFilterComponent through a Builder that must receive a NetComponent before build()
 * is called; otherwise build() throws IllegalStateException. The component's only method passes a
 * LoadFilterSearchScreen to a no-op members injector, so this class assigns nothing on that
 * screen.
 */
package com.mirorix.cypress.android.marketplacecriteria.service;

import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.marketplacecriteria.LoadFilterSearchScreen;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerMarketFilterComponent implements MarketFilterComponent {
  private DaggerMarketFilterComponent(Builder builder) {
    assert builder != null;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(LoadFilterSearchScreen loadFilterSearchScreen) {
    MembersInjectors.<LoadFilterSearchScreen>noOp().injectMembers(loadFilterSearchScreen);
  }

  public static final class Builder {
    private NetComponent netComponent;

    private Builder() {}

    public MarketFilterComponent build() {
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMarketFilterComponent(this);
    }

    @Deprecated
    public Builder marketFilterModule(MarketFilterModule marketFilterModule) {
      // The module argument is null-checked and then dropped, because the Builder has no field to
      // keep it in.
      Preconditions.checkNotNull(marketFilterModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
