/*
 * Declares the Retrofit endpoints for place lookups. Each returns a single RestResponse and sends
 * the access token as an access_token header.
 */
package com.mirorix.cypress.android.marketplacecriteria.service;

import com.mirorix.cypress.android.datamodel.model.RestResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

public interface MarketFilterService {

    /**
     * The typed text is sent as the "input" query parameter.
     */
    @GET("place/autocomplete")
    @Headers("Content-Type: application/json")
    Single<RestResponse> searchCity(@Header("access_token") String accessToken, @Query("input") String query);

    /**
     * The city name is put into the URL path, so Retrofit encodes it as a path segment.
     */
    @GET("place/latlon/{city}")
    @Headers("Content-Type: application/json")
    Single<RestResponse> getLatLong(@Header("access_token") String accessToken, @Path("city") String city);

}
