package com.mirorix.cypress.android.notification.service;

import com.mirorix.cypress.android.datamodel.model.RestResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

/**
 * Retrofit API built from the "mobile_retrofit" instance in NotificationListModule. Every call
 * sends the secret as the access_token header and emits one RestResponse or an error.
 */
public interface NotificationListService {

    /**
     * Get the notifications list for logged company
     */
    @GET("v1/companies/{companyId}/employees/{userId}/notifications")
    @Headers("Content-Type: application/json")
    Single<RestResponse> getNotificationListAsEmployee(@Header("access_token") String secret,
                                                       @Path("companyId") String companyId,
                                                       @Path("userId") String userId,
                                                       @Query("offsetStart") int startOffset,
                                                       @Query("offsetEnd") int endOffset);

    /**
     * Get the notifications list for logged driver
     */
    @GET("v1/members/{userId}/notifications")
    @Headers("Content-Type: application/json")
    Single<RestResponse> getNotificationListAsDriver(@Header("access_token") String secret,
                                                     @Path("userId") String userId,
                                                     @Query("offsetStart") int startOffset,
                                                     @Query("offsetEnd") int endOffset);

    /**
     * Mark one notification of the member as read
     */
    @PUT("v1/members/{userId}/notifications/{notificationId}/read")
    @Headers("Content-Type: application/json")
    Single<RestResponse> markNotificationAsRead(@Header("access_token") String secret,
                                                @Path("userId") String userId,
                                                @Path("notificationId") String notificationId);
}
