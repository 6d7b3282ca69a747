/*
 * Declares a CustomScope component that takes its dependencies from NetComponent and
 * QuoteSubmissionModule and fills a QuoteSubmissionScreen's injectable fields.
 */
package com.mirorix.cypress.android.quotesubmission.service;

import com.mirorix.cypress.android.dependencies.CustomScope;
import com.mirorix.cypress.android.dependencies.NetComponent;
import com.mirorix.cypress.android.quotesubmission.QuoteSubmissionScreen;

import dagger.Component;

@CustomScope
@Component (modules = {QuoteSubmissionModule.class}, dependencies = NetComponent.class)
public interface QuoteSubmissionComponent {
    void inject(QuoteSubmissionScreen quoteSubmissionScreen);
}
