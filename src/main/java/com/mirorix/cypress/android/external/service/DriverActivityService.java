/*
 * Describes the driver REST calls as a Retrofit interface, each answering with one RestResponse
 * through an RxJava Single. Every call sends the access token in an access_token header and fills
 * the URL path from its id arguments.
 */
package com.mirorix.cypress.android.external.service;

import com.mirorix.cypress.android.datamodel.domain.common.DriveAction;
import com.mirorix.cypress.android.datamodel.model.RestResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

public interface DriverActivityService {
    @Headers("Content-Type: application/json")
    @GET("v1/drivers/{userProfileId}/loads/{loadId}")
    Single<RestResponse> getLoadAsDriver(@Header("access_token") String accessToken,
                                         @Path("userProfileId") String userProfileId, @Path("loadId") String loadId);

    /**
     * Same load lookup as getLoadAsDriver, but reached through the company and employee path, so
     * it also needs the companyId.
     */
    @Headers("Content-Type: application/json")
    @GET("v1/companies/{companyId}/employees/{userProfileId}/loads/{loadId}")
    Single<RestResponse> getLoadAsCompany(@Header("access_token") String accessToken,
                                          @Path("companyId") String companyId, @Path("userProfileId") String userProfileId,
                                          @Path("loadId") String loadId);

    /**
     * The DriveAction value becomes the last path segment through its string form; lat and lon
     * become query parameters, and Retrofit leaves out a parameter whose value is null.
     */
    @POST("v1/drivers/{driverId}/loads/{loadId}/{ACTION}")
    Single<RestResponse> drive(@Header("access_token") String accessToken,
                               @Path("loadId") String loadId, @Path("driverId") String driverId,
                               @Path("ACTION") DriveAction driveAction, @Query("lat") Double lat, @Query("lon") Double lon);
}
