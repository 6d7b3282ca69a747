/*
 * Builds the dependency graph for ContactListActivity. The Builder collects a required
 * NetComponent and a ContactListModule, creating a default module if none is given. initialize()
 * chains a provider that pulls Retrofit from the NetComponent into the module's service factory,
 * wrapped so that one service is created lazily and reused. inject() hands that service to the
 * activity through its members injector. A NetComponent must be set before build(), and build()
 * must run before inject().
 */
package com.mirorix.cypress.android.contacts.contactlist;

import com.mirorix.cypress.android.dependencies.NetComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerContactListComponent implements ContactListComponent {
  private Provider<Retrofit> restRetrofitProvider;

  private Provider<ContactListService> provideContactListServiceProvider;

  private MembersInjector<ContactListActivity> contactListActivityMembersInjector;

  private DaggerContactListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.restRetrofitProvider =
        new Factory<Retrofit>() {
          // The NetComponent is captured once, so every later get() asks that same component for
          // Retrofit.
          private final NetComponent netComponent = builder.netComponent;

          @Override
          public Retrofit get() {
            // If restRetrofit() returns null, this throws a NullPointerException with the given
            // message instead of passing null into the service factory.
            return Preconditions.checkNotNull(
                netComponent.restRetrofit(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck makes the first get() create the service and every later get() return that same
    // instance, using locking for thread safety. The sharing is per component instance.
    this.provideContactListServiceProvider =
        DoubleCheck.provider(
            ContactListModule_ProvideContactListServiceFactory.create(
                builder.contactListModule, restRetrofitProvider));

    this.contactListActivityMembersInjector =
        ContactListActivity_MembersInjector.create(provideContactListServiceProvider);
  }

  @Override
  public void inject(ContactListActivity screen) {
    contactListActivityMembersInjector.injectMembers(screen);
  }

  public static final class Builder {
    private ContactListModule contactListModule;

    private NetComponent netComponent;

    private Builder() {}

    public ContactListComponent build() {
      // A missing module is not an error; a fresh default ContactListModule is used instead.
      if (contactListModule == null) {
        this.contactListModule = new ContactListModule();
      }
      // The NetComponent has no default, so building without one fails with an
      // IllegalStateException naming its class.
      if (netComponent == null) {
        throw new IllegalStateException(
            NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerContactListComponent(this);
    }

    public Builder contactListModule(ContactListModule contactListModule) {
      // A null module is rejected here at once, rather than failing later when the graph is wired.
      this.contactListModule = Preconditions.checkNotNull(contactListModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
