/*
 * Wires the notes-list screen's dependencies. The builder collects a required NetComponent and a
 * NotesListModule, which defaults to a new instance. initialize chains a Retrofit provider that
 * reads from the NetComponent into a NotesListService provider, and then into a members injector
 * for NotesListScreen. inject passes a screen to that injector. build must succeed, with
 * netComponent set, before any injection can happen.
 */
package com.mirorix.cypress.android.noteslist.service;

import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.noteslist.NotesListScreen;
import com.mirorix.cypress.android.noteslist.NotesListScreen_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerNotesListComponent implements NotesListComponent {
  private Provider<Retrofit> restRetrofitProvider;

  private Provider<NotesListService> provideNotesListServiceProvider;

  private MembersInjector<NotesListScreen> notesListScreenMembersInjector;

  private DaggerNotesListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of these assignments matters because each provider is built from the one assigned
   * before it; moving a line up would hand a null provider to the next factory.
   */
  private void initialize(final Builder builder) {
    this.restRetrofitProvider =
        new Factory<Retrofit>() {
          // The NetComponent is captured once, but each get() asks it again for its Retrofit
          // instead of caching one; a null result throws NullPointerException with the message
          // below.
          private final NetComponent netComponent = builder.netComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                netComponent.restRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck memoizes the factory. The first get() pulls Retrofit and calls the module, and
    // every later get() on this component returns that same service.
    this.provideNotesListServiceProvider =
        DoubleCheck.provider(
            NotesListModule_ProvideNotesListServiceFactory.create(
                builder.notesListModule, restRetrofitProvider));

    this.notesListScreenMembersInjector =
        NotesListScreen_MembersInjector.create(provideNotesListServiceProvider);
  }

  @Override
  public void inject(NotesListScreen notesListScreen) {
    notesListScreenMembersInjector.injectMembers(notesListScreen);
  }

  public static final class Builder {
    private NotesListModule notesListModule;

    private NetComponent netComponent;

    private Builder() {}

    /**
     * A missing module is replaced by a fresh NotesListModule, but no NetComponent can be made
     * here. Leaving it unset therefore fails at build with IllegalStateException rather than later
     * during injection.
     */
    public NotesListComponent build() {
      if (notesListModule == null) {
        this.notesListModule = new NotesListModule();
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNotesListComponent(this);
    }

    public Builder notesListModule(NotesListModule notesListModule) {
      // Null arguments are rejected at once by checkNotNull, so a null field in build can only
      // mean the setter was never called.
      this.notesListModule = Preconditions.checkNotNull(notesListModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
