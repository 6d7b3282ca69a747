/*
 * Describes two GET endpoints for Retrofit to implement. Each sends the access token as a header
 * and emits one RestResponse.
 */
package com.mirorix.cypress.android.findaddress.service;

import com.mirorix.cypress.android.datamodel.model.RestResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

public interface FindAddressService {

    @GET("address/suggestions")
    @Headers("Content-Type: application/json")
    public Single<RestResponse> getSuggestions(@Header("access_token") String accessToken, @Query("input") String input, @Query("location") String location);

    /**
     * The place id fills the {id} path segment, and isSuggestion travels as the suggestion query
     * value in string form.
     */
    @GET("place/details/{id}")
    @Headers("Content-Type: application/json")
    public Single<RestResponse> getAddress(@Header("access_token") String accessToken, @Path("id") String placeId, @Query("suggestion") String isSuggestion);

}
