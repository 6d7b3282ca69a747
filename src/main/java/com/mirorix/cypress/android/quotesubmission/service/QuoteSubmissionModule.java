/*
 * Creates the quote submission API by asking the Retrofit qualified "mobile_retrofit" to build a
 * QuoteSubmissionService proxy, one per CustomScope component.
 */
package com.mirorix.cypress.android.quotesubmission.service;

import com.mirorix.cypress.android.dependencies.CustomScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public class QuoteSubmissionModule {

    @Provides
    @CustomScope
    QuoteSubmissionService provideQuoteSubmissionService(@Named ("mobile_retrofit") Retrofit retrofit) {
        return retrofit.create (QuoteSubmissionService.class);
    }
}
