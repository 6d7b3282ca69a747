/*
 * Retrofit interface for the token-based login flow: post credentials to get a ticket, exchange a
 * code for an access token, then read the security profile with that token.
 */
package com.mirorix.cypress.android.signin.service;

import com.mirorix.cypress.android.signin.SecurityResponseModel;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Single;

public interface UserLoginService {

    /**
     * All four arguments go out as form-encoded fields.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("v1/tickets")
    Single<String> getTicket(@Field("username") String userName, @Field("password") String password, @Field("additionalParam1") String additionalParam1, @Field("serviceId") String serviceId);

    /**
     * The response body is returned as a raw String, not parsed into a model.
     */
    @GET("oauth2.0/accessToken")
    Single<String> getAccessToken(@Query("client_id") String client_id, @Query("client_secret") String client_secret, @Query("code") String code);

    @GET("oauth2.0/profile")
    Single<SecurityResponseModel>getSecurityProfile(@Query("access_token") String access_token);


}
