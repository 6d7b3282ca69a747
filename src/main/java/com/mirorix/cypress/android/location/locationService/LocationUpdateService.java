/*
 * Retrofit interface for posting a driver action on a load. The action fills the last path segment
 * through its string form, the coordinates go in the lat and lon query parameters, and the token
 * goes in a header. For example, driver 7, load 12 and an action whose string form is drive give
 * v1/drivers/7/loads/12/drive with lat and lon appended. Retrofit leaves a null coordinate out of
 * the query.
 */
package com.mirorix.cypress.android.location.locationService;

import com.mirorix.cypress.android.datamodel.domain.common.DriveAction;
import com.mirorix.cypress.android.datamodel.model.RestResponse;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

public interface LocationUpdateService {
    @POST("v1/drivers/{driverId}/loads/{loadId}/{ACTION}")
    Single<RestResponse> drive(
            @Header("access_token") String accessToken,
            @Path("loadId") String loadId,
            @Path("driverId") String driverId,
            @Path("ACTION") DriveAction driveAction,
            @Query("lat") Double lat,
            @Query("lon") Double lon);
}
