/*
 * Prepares CaptureSignatureScreen instances by injecting a NoteService obtained through a
 * NetComponent's Retrofit. Callers use builder(), then netComponent(...), optionally
 * noteServiceModule(...), then build(), then inject(screen). The constructor runs initialize() to
 * link the Retrofit provider, the single cached NoteService provider and the screen's members
 * injector.
 */
package com.mirorix.cypress.android.addnote.service;

import com.mirorix.cypress.android.addnote.CaptureSignatureScreen;
import com.mirorix.cypress.android.addnote.CaptureSignatureScreen_MembersInjector;
import com.mirorix.cypress.android.dependencies.NetComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerSignatureComponent implements SignatureComponent {
  private Provider<Retrofit> restRetrofitProvider;

  private Provider<NoteService> provideNoteServiceProvider;

  /**
   * Created with provideNoteServiceProvider, so every screen injected by this component draws on
   * the same cached NoteService.
   */
  private MembersInjector<CaptureSignatureScreen> captureSignatureScreenMembersInjector;

  private DaggerSignatureComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.restRetrofitProvider =
        new Factory<Retrofit>() {
          private final NetComponent netComponent = builder.netComponent;

          @Override
          public Retrofit get() {
            // Delegates to netComponent.restRetrofit() every time. A null result is rejected with
            // NullPointerException rather than handed to the note service factory.
            return Preconditions.checkNotNull(
                netComponent.restRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideNoteServiceProvider =
        DoubleCheck.provider(
            NoteServiceModule_ProvideNoteServiceFactory.create(
                builder.noteServiceModule, restRetrofitProvider));

    this.captureSignatureScreenMembersInjector =
        CaptureSignatureScreen_MembersInjector.create(this.provideNoteServiceProvider);
  }

  @Override
  public void inject(CaptureSignatureScreen mainScreen) {
    captureSignatureScreenMembersInjector.injectMembers(mainScreen);
  }

  public static final class Builder {
    private NetComponent netComponent;

    private NoteServiceModule noteServiceModule;

    private Builder() {}

    /**
     * Leaving the module unset is allowed and yields a default NoteServiceModule. Leaving
     * netComponent unset throws IllegalStateException before any provider is built.
     */
    public SignatureComponent build() {
      if (noteServiceModule == null) {
        this.noteServiceModule = new NoteServiceModule();
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSignatureComponent(this);
    }


    public Builder noteServiceModule(NoteServiceModule noteServiceModule) {
      this.noteServiceModule = Preconditions.checkNotNull(noteServiceModule);
      return this;
    }

    /**
     * Null is refused here with NullPointerException, so build() can only lack a NetComponent when
     * this setter was never called.
     */
    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
