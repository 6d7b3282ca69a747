package com.mirorix.cypress.android.listactors.service;

import com.mirorix.cypress.android.datamodel.model.RestResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;

import rx.Single;

/**
 * Every call sends the token in an access_token header and returns a Single that emits one
 * RestResponse. The path ids are URL-encoded into the path, and no request is made until the
 * Single is subscribed.
 */
public interface ListActorService {

    // HTTP GET list companies associated with the driver
    @Headers("Content-Type: application/json")
    @GET("v1/drivers/{driverId}/carriers")
    Single<RestResponse> getCompanyList(@Header("access_token") String accessToken,
                                        @Path("driverId") String driverId);

    // HTTP GET list drivers of the carrier
    @Headers("Content-Type: application/json")
    @GET("v1/carriers/{companyId}/drivers")
    Single<RestResponse> getDriverList(@Header("access_token") String accessToken,
                                       @Path("companyId") String companyId);

    // HTTP GET list drivers that can be assigned to the load
    @Headers("Content-Type: application/json")
    @GET("v1/companies/{companyId}/loads/{loadId}/drivers")
    Single<RestResponse> getDriverListForAssigningDriver(@Header("access_token") String accessToken,
                                                          @Path("companyId") String companyId,
                                                          @Path("loadId") String loadId);

}
