/*
 * Retrofit interface for two search endpoints. Each call returns an rx Single that emits one
 * RestResponse. The access token is sent as an access_token header, and the query text, source and
 * offset range are sent as query parameters.
 */
package com.mirorix.cypress.android.searchactor.service;

import com.mirorix.cypress.android.datamodel.model.RestResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

public interface SearchActorService {

    /**
     * Searches drivers within a company on behalf of an employee profile; both IDs fill the path
     * segments.
     */
    @GET("v1/companies/{companyId}/employees/{userProfileId}/search/drivers")
    @Headers("Content-Type: application/json")
    Single<RestResponse> searchDrivers(@Header("access_token") String accessToken,
                                       @Path("companyId") String companyId,
                                       @Path("userProfileId") String userProfileId,
                                       @Query("q") String searchQuery,
                                       @Query("source") String source,
                                        @Query("offsetStart") int offsetStart,
                                        @Query("offsetEnd") int offsetEnd
    );

    /**
     * Searches carriers for a driver profile, using the same query, source and offset parameters
     * as searchDrivers but with no company segment.
     */
    @GET("v1/drivers/{userProfileId}/search/carriers")
    @Headers("Content-Type: application/json")
    Single<RestResponse> searchCarriers(@Header("access_token") String accessToken,
                                       @Path("userProfileId") String userProfileId,
                                       @Query("q") String searchQuery,
                                       @Query("source") String source,
                                        @Query("offsetStart") int offsetStart,
                                        @Query("offsetEnd") int offsetEnd
    );

}
