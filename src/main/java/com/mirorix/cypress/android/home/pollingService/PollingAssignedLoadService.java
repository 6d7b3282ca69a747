/*
 * Describes two Retrofit GET calls used while polling: a paged notification list and a driver load
 * search. Each returns an RxJava Single of RestResponse. Each sends the secret argument as the
 * access_token header and userId as a path segment.
 */
package com.mirorix.cypress.android.home.pollingService;

import com.mirorix.cypress.android.datamodel.model.RestResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

/**
 * The offsetStart and offsetEnd values are always sent because they are primitives, and so are
 * showExpired and date. A null q, source, sort or pickupStatus string is left out of the URL by
 * Retrofit. The gps argument fills the sort query parameter.
 */
public interface PollingAssignedLoadService {

    /**
     * Get the notifications list for logged driver
     */
    @GET("v1/members/{userId}/notifications")
    @Headers("Content-Type: application/json")
    Single<RestResponse> getNotificationList(@Header("access_token") String secret,
                                                    @Path("userId") String userId,
                                                    @Query("offsetStart") int startOffset,
                                                    @Query("offsetEnd") int endOffset);

    /**
     * Search loads visible by driver
     */
    @GET("v1/drivers/{userId}/search/loads")
    @Headers("Content-Type: application/json")
    Single<RestResponse> searchDriverLoads(@Header("access_token") String secret,
                                                  @Path("userId") String userId,
                                                  @Query("showExpired") boolean showExpired,
                                                  @Query("q") String q,
                                                  @Query("offsetStart") int startOffset,
                                                  @Query("offsetEnd") int endOffset,
                                                  @Query("date") long date,
                                                  @Query("source") String source,
                                                  @Query("sort") String gps,
                                                  @Query("pickupStatus") String pickupStatus);

}
