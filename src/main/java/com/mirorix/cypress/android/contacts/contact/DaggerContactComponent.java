/*
 * Dagger component for the add-contact screen that wires a ContactService into AddContactActivity.
 * A Builder collects a NetComponent, which is required, and a ContactModule, which gets a default
 * when absent. initialize then chains providers from Retrofit to the service to the activity's
 * members injector, so inject can fill the activity's fields.
 */
package com.mirorix.cypress.android.contacts.contact;

import com.mirorix.cypress.android.dependencies.NetComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({"all"})
public final class DaggerContactComponent implements ContactComponent {
	private Provider<Retrofit> restRetrofitProvider;
	private Provider<ContactService> provideContactServiceProvider;
	private MembersInjector<AddContactActivity> addContactActivityMembersInjector;
	private DaggerContactComponent(Builder builder) {
		assert builder != null;
		initialize(builder);
	}
	public static Builder builder() {
		return new Builder();
	}
	private void initialize(final Builder builder) {
		// Asks the NetComponent for Retrofit on each get and rejects a null result.
		this.restRetrofitProvider = new Factory<Retrofit>() {
			private final NetComponent netComponent = builder.netComponent;
			@Override
			public Retrofit get() {
				return Preconditions.checkNotNull(
						netComponent.restRetrofit(),
						"Cannot return null from a non-@Nullable component method");
			}
		};
		// DoubleCheck caches the first service built, so every injection from this component
		// receives the same ContactService instance.
		this.provideContactServiceProvider =
				DoubleCheck.provider(
						ContactModule_ProvideContactServiceFactory.create(
								builder.contactModule, restRetrofitProvider));
		this.addContactActivityMembersInjector =
				AddContactActivity_MembersInjector.create(provideContactServiceProvider);
	}
	@Override
	public void inject(AddContactActivity activity) {
		addContactActivityMembersInjector.injectMembers(activity);
	}
	public static final class Builder {
		private ContactModule contactModule;
		private NetComponent netComponent;
		private Builder() {
		}
		public ContactComponent build() {
			// Only the NetComponent is mandatory; build throws IllegalStateException when it was
			// never set.
			if (contactModule == null) {
				this.contactModule = new ContactModule();
			}
			if (netComponent == null) {
				throw new IllegalStateException(NetComponent.class.getCanonicalName()
						+ " must be set");
			}
			return new DaggerContactComponent(this);
		}
		public Builder contactModule(ContactModule contactModule) {
			this.contactModule = Preconditions.checkNotNull(contactModule);
			return this;
		}
		public Builder netComponent(NetComponent netComponent) {
			this.netComponent = Preconditions.checkNotNull(netComponent);
			return this;
		}
	}
}
