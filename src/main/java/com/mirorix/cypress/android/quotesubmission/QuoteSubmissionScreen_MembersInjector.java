/*
 * Dagger members injector that fills QuoteSubmissionScreen's service field from a provider,
 * calling get once per injection. injectMembers and the static injectService write the same field.
 */
package com.mirorix.cypress.android.quotesubmission;

import com.mirorix.cypress.android.quotesubmission.service.QuoteSubmissionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuoteSubmissionScreen_MembersInjector implements MembersInjector<QuoteSubmissionScreen> {
  private final Provider<QuoteSubmissionService> serviceProvider;

  public QuoteSubmissionScreen_MembersInjector(Provider<QuoteSubmissionService> serviceProvider) {  
    // The assert only runs when JVM assertions are enabled.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<QuoteSubmissionScreen> create(Provider<QuoteSubmissionService> serviceProvider) {  
      return new QuoteSubmissionScreen_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(QuoteSubmissionScreen instance) {  
    // Only injectMembers checks the instance. injectService would fail on the field write instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  public static void injectService(QuoteSubmissionScreen instance, Provider<QuoteSubmissionService> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
