/*
 * Retrofit interface for the load endpoints, each returning a single RestResponse: two reads of
 * one load, one through the driver path and one through a company employee path, and a POST that
 * records a drive action.
 */
package com.mirorix.cypress.android.progress.service;

import com.mirorix.cypress.android.datamodel.domain.common.DriveAction;
import com.mirorix.cypress.android.datamodel.model.RestResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

public interface LoadProgressStageService {
    /**
     * The token travels in the access_token header, not as a query parameter.
     */
    @Headers("Content-Type: application/json")
    @GET("v1/drivers/{userProfileId}/loads/{loadId}")
    Single<RestResponse> getLoadAsDriver(@Header("access_token") String accessToken,
                                         @Path("userProfileId") String userProfileId,
                                         @Path("loadId") String loadId);

    @Headers("Content-Type: application/json")
    @GET("v1/companies/{companyId}/employees/{userProfileId}/loads/{loadId}")
    Single<RestResponse> getLoadAsCompany(@Header("access_token")String accessToken,
                                          @Path("companyId") String companyId,
                                          @Path("userProfileId") String userProfileId,
                                          @Path("loadId") String loadId);

    /**
     * The action is converted to text for the final path segment, and lat and lon are appended as
     * query parameters; Retrofit leaves out a query parameter whose value is null.
     */
    @POST("v1/drivers/{driverId}/loads/{loadId}/{ACTION}")
    Single<RestResponse> drive(@Header("access_token")String accessToken,
                               @Path("loadId") String loadId,
                               @Path("driverId") String driverId,
                               @Path("ACTION") DriveAction action, @Query("lat") Double lat, @Query("lon") Double lon);
}
