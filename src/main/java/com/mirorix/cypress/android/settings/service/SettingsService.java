package com.mirorix.cypress.android.settings.service;

import retrofit2.http.GET;

import rx.Single;

/**
 * Interface for settings service endpoints.
 */

public interface SettingsService {

    /**
     * The response body arrives as a single String and is not parsed into a model.
     */
    @GET("v1/users/terms")
    Single<String> getTerms();
}
