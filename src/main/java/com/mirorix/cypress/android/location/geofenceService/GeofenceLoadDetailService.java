/*
 * Retrofit interface for fetching one load as seen by a driver. It issues a GET with the token in
 * the access_token header and the profile and load ids filled into the path, and returns the
 * response as an RxJava Single.
 */
package com.mirorix.cypress.android.location.geofenceService;

import com.mirorix.cypress.android.datamodel.model.RestResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;

import rx.Single;

public interface GeofenceLoadDetailService {
    @Headers({"Content-Type: application/json"})
    @GET("v1/drivers/{userProfileId}/loads/{loadId}")
    Single<RestResponse> getLoadAsDriver(
            @Header("access_token") String accessToken,
            @Path("userProfileId") String userProfileId,
            @Path("loadId") String loadId);
}
