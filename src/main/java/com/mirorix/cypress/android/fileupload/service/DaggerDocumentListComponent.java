/*
 * Wires DocumentListScreen's injection. build() requires a NetComponent and creates a
 * DocumentListModule when none was given. initialize() chains three pieces in order: a Retrofit
 * provider that reads NetComponent, the module's service factory wrapped in DoubleCheck, and the
 * screen's members injector. inject() runs that injector on each screen passed to it.
 */
package com.mirorix.cypress.android.fileupload.service;

import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.fileupload.DocumentListScreen;
import com.mirorix.cypress.android.fileupload.DocumentListScreen_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Component that builds DocumentListScreen's DocumentListService from the Retrofit supplied by
 * NetComponent.
 */
public final class DaggerDocumentListComponent implements DocumentListComponent {
  /**
   * Each get() asks the NetComponent again, so this provider holds no Retrofit of its own.
   */
  private Provider<Retrofit> restRetrofitProvider;

  /**
   * DoubleCheck keeps the first service built, so every screen injected through this component
   * gets the same instance.
   */
  private Provider<DocumentListService> provideDocumentListServiceProvider;

  private MembersInjector<DocumentListScreen> documentListScreenMembersInjector;

  private DaggerDocumentListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters because each provider captures the one assigned before it. Building the
   * service provider first would hand the factory a null restRetrofitProvider.
   */
  private void initialize(final Builder builder) {

    this.restRetrofitProvider =
        new Factory<Retrofit>() {
          // The NetComponent is captured once, here, so changing the builder after build() has no
          // effect on this component.
          private final NetComponent netComponent = builder.netComponent;

          @Override
          public Retrofit get() {
            // If restRetrofit() returns null, this throws a NullPointerException with the message
            // below instead of passing null to the module.
            return Preconditions.checkNotNull(
                netComponent.restRetrofit(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideDocumentListServiceProvider =
        DoubleCheck.provider(
            DocumentListModule_ProvideDocumentListServiceFactory.create(
                builder.documentListModule, restRetrofitProvider));

    this.documentListScreenMembersInjector =
        DocumentListScreen_MembersInjector.create(provideDocumentListServiceProvider);
  }

  @Override
  public void inject(DocumentListScreen screen) {
    // The first inject triggers the first service creation; later injects reuse it through
    // DoubleCheck.
    documentListScreenMembersInjector.injectMembers(screen);
  }

  public static final class Builder {
    private DocumentListModule documentListModule;

    private NetComponent netComponent;

    private Builder() {}

    /**
     * Only the NetComponent is mandatory. For example, builder().netComponent(nc).build() succeeds
     * with a default module, while builder().build() throws IllegalStateException naming
     * NetComponent.
     */
    public DocumentListComponent build() {
      if (documentListModule == null) {
        this.documentListModule = new DocumentListModule();
      }
      if (netComponent == null) {
        throw new IllegalStateException(
            NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDocumentListComponent(this);
    }

    public Builder documentListModule(DocumentListModule documentListModule) {
      // A null module is rejected here at once, not later in build().
      this.documentListModule = Preconditions.checkNotNull(documentListModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
