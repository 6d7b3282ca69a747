/*
 * Wires an AddDelayScreen to a NoteService. The Builder collects a NetComponent and a
 * NoteServiceModule. The constructor then links a Retrofit provider, a cached NoteService provider
 * and a members injector, in that order. Create the component through builder(), set netComponent,
 * and call build() before calling inject().
 */
package com.mirorix.cypress.android.addnote.service;

import com.mirorix.cypress.android.addnote.AddDelayScreen;
import com.mirorix.cypress.android.addnote.AddDelayScreen_MembersInjector;
import com.mirorix.cypress.android.dependencies.NetComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerDelayComponent implements DelayComponent {
  private Provider<Retrofit> restRetrofitProvider;

  private Provider<NoteService> provideNoteServiceProvider;

  private MembersInjector<AddDelayScreen> addDelayScreenMembersInjector;

  private DaggerDelayComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Reads the NetComponent captured from the builder when initialize() runs and asks it for a
    // Retrofit on each get(). A null answer fails with NullPointerException.
    this.restRetrofitProvider =
        new Factory<Retrofit>() {
          private final NetComponent netComponent = builder.netComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                netComponent.restRetrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // This must come after restRetrofitProvider, because that provider is passed in here.
    // DoubleCheck makes the NoteService get created on first use and reused for the life of this
    // component.
    this.provideNoteServiceProvider =
        DoubleCheck.provider(
            NoteServiceModule_ProvideNoteServiceFactory.create(
                builder.noteServiceModule, restRetrofitProvider));

    this.addDelayScreenMembersInjector =
        AddDelayScreen_MembersInjector.create(this.provideNoteServiceProvider);
  }

  @Override
  public void inject(AddDelayScreen mainScreen) {
    addDelayScreenMembersInjector.injectMembers(mainScreen);
  }

  public static final class Builder {
    private NetComponent netComponent;

    private NoteServiceModule noteServiceModule;

    private Builder() {}

    public DelayComponent build() {
      // The module has a no-argument default but NetComponent has none, so build() throws
      // IllegalStateException if netComponent was never set.
      if (noteServiceModule == null) {
        this.noteServiceModule = new NoteServiceModule();
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDelayComponent(this);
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
