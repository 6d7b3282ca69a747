/*
 * Declares the GET endpoint that fetches security IDs, sending the access token as a request
 * header.
 */
package com.mirorix.cypress.android.signin.service;

import com.mirorix.cypress.android.datamodel.model.RestResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;

import rx.Single;

public interface IdsService {

    @GET("v1/ids")
    Single<RestResponse> getSecurityIds(@Header("access_token") String accessToken);
}
