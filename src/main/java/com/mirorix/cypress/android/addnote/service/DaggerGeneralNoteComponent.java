/*
 * Supplies an AddNoteScreen with a NoteService built from the Retrofit that a NetComponent
 * exposes. Builder gathers the NetComponent and an optional NoteServiceModule. initialize() chains
 * a Retrofit factory into the module's NoteService factory and wraps it so that one service is
 * shared. inject() passes a screen to the members injector that holds that provider.
 */
package com.mirorix.cypress.android.addnote.service;

import com.mirorix.cypress.android.addnote.AddNoteScreen;
import com.mirorix.cypress.android.addnote.AddNoteScreen_MembersInjector;
import com.mirorix.cypress.android.dependencies.NetComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerGeneralNoteComponent implements GeneralNoteComponent {
  private Provider<Retrofit> restRetrofitProvider;

  private Provider<NoteService> provideNoteServiceProvider;

  private MembersInjector<AddNoteScreen> addNoteScreenMembersInjector;

  private DaggerGeneralNoteComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.restRetrofitProvider =
        new Factory<Retrofit>() {
          // Copied from the builder when initialize() runs, so setting another NetComponent on the
          // builder afterwards does not affect this component.
          private final NetComponent netComponent = builder.netComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                netComponent.restRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Built after restRetrofitProvider so that it receives a non-null provider. DoubleCheck calls
    // the factory only once per component, so every injection from this component draws on one
    // NoteService.
    this.provideNoteServiceProvider =
        DoubleCheck.provider(
            NoteServiceModule_ProvideNoteServiceFactory.create(
                builder.noteServiceModule, restRetrofitProvider));

    this.addNoteScreenMembersInjector =
        AddNoteScreen_MembersInjector.create(this.provideNoteServiceProvider);
  }

  @Override
  public void inject(AddNoteScreen mainScreen) {
    addNoteScreenMembersInjector.injectMembers(mainScreen);
  }

  public static final class Builder {
    private NetComponent netComponent;

    private NoteServiceModule noteServiceModule;

    private Builder() {}

    public GeneralNoteComponent build() {
      // An unset module is replaced by a fresh NoteServiceModule, while a missing NetComponent
      // stops the build with IllegalStateException.
      if (noteServiceModule == null) {
        this.noteServiceModule = new NoteServiceModule();
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGeneralNoteComponent(this);
    }


    public Builder noteServiceModule(NoteServiceModule noteServiceModule) {
      this.noteServiceModule = Preconditions.checkNotNull(noteServiceModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
