/*
 * Declares the Retrofit endpoints behind the home screen: profile details, paged notification
 * lists, notification stats, load searches, and registering or removing a push token. Most methods
 * come in pairs. One addresses a company employee through
 * companies/{companyId}/employees/{userId}, and the other addresses a member or driver by user id
 * alone. Every call returns an RxJava Single of RestResponse. Every call except the two push-token
 * ones sends the secret argument in the access_token header.
 */
package com.mirorix.cypress.android.home.service;

import com.mirorix.cypress.android.datamodel.model.RestResponse;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

/**
 * The minprofile flag, paging offsets, showExpired and date are primitives, so they always appear
 * in the query string, while Retrofit drops a null q or source. searchCompanyLoads reads from the
 * awarded path and searchDriverLoads does not, and neither takes the sort or pickupStatus
 * parameters of the polling variant. registerPushToken and removePushToken share one URL with
 * Android as a fixed segment and differ only in POST versus DELETE. Retrofit URL-encodes the token
 * into the last segment.
 */
public interface HomeService {

    /**
     * Get profile details
     */
    @GET("v1/companies/{companyId}/employees/{userProfileId}/profile")
    @Headers("Content-Type: application/json")
    Single<RestResponse> getLoggedCompanyProfileDetails(@Header("access_token") String secret,
                                                        @Path("companyId") String companyId,
                                                        @Path("userProfileId") String userProfileId,
                                                        @Query("minprofile") boolean minProfile);

    /**
     * Get profile details
     */
    @GET("v1/members/{userProfileId}/profile")
    @Headers("Content-Type: application/json")
    Single<RestResponse> getLoggedDriverProfileDetails(@Header("access_token") String secret,
                                                       @Path("userProfileId") String userProfileId,
                                                       @Query("minprofile") boolean minProfile);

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
     * Get the notification stats for logged company
     */
    @GET("v1/companies/{companyId}/employees/{userId}/notifications/stats")
    @Headers("Content-Type: application/json")
    Single<RestResponse> getNotificationStatsAsEmployee(@Header("access_token") String secret,
                                                        @Path("companyId") String companyId,
                                                        @Path("userId") String userId);

    /**
     * Get the notification stats for logged driver
     */
    @GET("v1/members/{userId}/notifications/stats")
    @Headers("Content-Type: application/json")
    Single<RestResponse> getNotificationStatsAsDriver(@Header("access_token") String secret,
                                                      @Path("userId") String userId);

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
                                           @Query("source") String source);
    /**
     * Search loads visible by company
     */
    @GET("v1/companies/{companyId}/employees/{userId}/search/loads/awarded")
    @Headers("Content-Type: application/json")
    Single<RestResponse> searchCompanyLoads(@Header("access_token") String secret,
                                            @Path("companyId") String companyId,
                                            @Path("userId") String userId,
                                            @Query("showExpired") boolean showExpired,
                                            @Query("q") String q,
                                            @Query("offsetStart") int startOffset,
                                            @Query("offsetEnd") int endOffset,
                                            @Query("date") long date,
                                            @Query("source") String source);

    /**
     * Delete FCM Token
     */
    @DELETE("v1/mobiles/Android/{token}")
    @Headers("Content-Type: application/json")
    Single<RestResponse> removePushToken(@Header("access_token") String secret,
                                         @Path("token") String token);

    /**
     * Register FCM Token
     */
    @POST("v1/mobiles/Android/{token}")
    @Headers("Content-Type: application/json")
    Single<RestResponse> registerPushToken(@Header("access_token") String secret,
                                           @Path("token") String token);
}
