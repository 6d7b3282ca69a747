/*
 * Declares two reactive HTTP calls for signing in: a form-encoded POST that returns a ticket as a
 * raw string, and a GET that trades that ticket, together with client credentials, for an access
 * token string.
 */
package com.mirorix.cypress.android.signup.creationservice;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Single;

public interface LoginService {

    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @FormUrlEncoded
    @POST("v1/tickets")
    Single<String> getTicket(@Field("username") String username,
                             @Field("password") String password,
                             @Field("additionalParam1") String additionalParam1,
                             @Field("serviceId") String serviceId);


    /**
     * The ticket argument is sent under the query name code, so a ticket from getTicket has to be
     * obtained first.
     */
    @GET("oauth2.0/accessToken")
    Single<String> getAccessToken(@Query("client_id") String client_id,
                                  @Query("client_secret") String client_secret,
                                  @Query("code") String ticket);
}
