/*
 * Adapts QuoteSubmissionModule's provider method to a Factory. Each get() fetches a Retrofit from
 * the held provider, passes it to the module, and rejects a null service with a
 * NullPointerException. Nothing is cached here; reuse comes only from a wrapper such as
 * DoubleCheck.
 */
package com.mirorix.cypress.android.quotesubmission.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class QuoteSubmissionModule_ProvideQuoteSubmissionServiceFactory implements Factory <QuoteSubmissionService> {

    private final QuoteSubmissionModule module;

    private final Provider <Retrofit> retrofitProvider;

    public QuoteSubmissionModule_ProvideQuoteSubmissionServiceFactory(final QuoteSubmissionModule module, final Provider <Retrofit> retrofitProvider) {
        // These asserts run only when assertions are enabled; otherwise a null is stored and fails
        // later inside get().
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public QuoteSubmissionService get() {
        return Preconditions.checkNotNull (this.module.provideQuoteSubmissionService (this.retrofitProvider.get ( )), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory <QuoteSubmissionService> create(final QuoteSubmissionModule module, final Provider <Retrofit> retrofitProvider) {
        return new QuoteSubmissionModule_ProvideQuoteSubmissionServiceFactory (module, retrofitProvider);
    }
}
