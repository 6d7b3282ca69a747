/*
 * Assembles the quote submission dependencies and injects them into a QuoteSubmissionScreen. The
 * Builder collects a NetComponent, which is required, and a QuoteSubmissionModule, which is
 * created by default. The private constructor then wires the providers once: a Retrofit provider
 * that reads from the NetComponent, and a service provider wrapped in DoubleCheck so that one
 * QuoteSubmissionService is created lazily and reused for this component's lifetime. The members
 * injector reads from that service provider, so callers must set netComponent(...), call build()
 * and then call inject(screen).
 */
package com.mirorix.cypress.android.quotesubmission.service;

import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.quotesubmission.QuoteSubmissionScreen;
import com.mirorix.cypress.android.quotesubmission.QuoteSubmissionScreen_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerQuoteSubmissionComponent implements QuoteSubmissionComponent {

    private Provider<QuoteSubmissionService> provideQuoteSubmissionServiceProvider;

    private Provider<Retrofit> restRetrofitProvider;

    private MembersInjector<QuoteSubmissionScreen> quoteSubmissionScreenMembersInjector;

    private DaggerQuoteSubmissionComponent(final Builder builder) {
        assert builder != null;
        this.initialize (builder);
    }

    public static Builder builder() {
        return new Builder ( );
    }

    private void initialize(final Builder builder) {

        // Delegates every get() to the NetComponent's restRetrofit(). If that returns null,
        // checkNotNull throws a NullPointerException instead of passing null downstream.
        this.restRetrofitProvider = new Factory <Retrofit> ( ) {

            // Copied from the builder when initialize runs, so this provider keeps the
            // NetComponent that was present at build time.
            private final NetComponent netComponent = builder.netComponent;

            @Override
            public Retrofit get() {
                return Preconditions.checkNotNull (this.netComponent.restRetrofit ( ), "Cannot return null from a non-@Nullable component method");
            }
        };

        // restRetrofitProvider must already be assigned because it is passed here. DoubleCheck
        // memoizes the first service the factory produces.
        this.provideQuoteSubmissionServiceProvider = DoubleCheck.provider (QuoteSubmissionModule_ProvideQuoteSubmissionServiceFactory.create (builder.quoteSubmissionModule, this.restRetrofitProvider));

        // Relies on the memoized provider from the previous step, so every injection through this
        // component draws from the same cached service.
        this.quoteSubmissionScreenMembersInjector = QuoteSubmissionScreen_MembersInjector.create (this.provideQuoteSubmissionServiceProvider);
    }

    /**
     * Injects the scoped quote submission service into the quote submission screen.
     * @param quoteSubmissionScreen
     */
    @Override
    public void inject(final QuoteSubmissionScreen quoteSubmissionScreen) {
        this.quoteSubmissionScreenMembersInjector.injectMembers (quoteSubmissionScreen);
    }

    public static final class Builder {

        private NetComponent netComponent;

        private QuoteSubmissionModule quoteSubmissionModule;

        private Builder() {
        }

        public QuoteSubmissionComponent build() {
            // The module holds no state, so an instance is created here when none was supplied.
            if (this.quoteSubmissionModule == null) {
                this.quoteSubmissionModule = new QuoteSubmissionModule ( );
            }
            // NetComponent has no default, so build() fails with IllegalStateException naming the
            // missing dependency's class.
            if (this.netComponent == null) {
                throw new IllegalStateException (NetComponent.class.getCanonicalName ( ) + " must be set");
            }
            return new DaggerQuoteSubmissionComponent (this);
        }

        public Builder quoteSubmissionModule(final QuoteSubmissionModule quoteSubmissionModule) {
            // Null is rejected at once with a NullPointerException, so build() never sees an
            // explicitly set null module.
            this.quoteSubmissionModule = Preconditions.checkNotNull (quoteSubmissionModule);
            return this;
        }

        public Builder netComponent(final NetComponent netComponent) {
            this.netComponent = Preconditions.checkNotNull (netComponent);
            return this;
        }
    }
}
