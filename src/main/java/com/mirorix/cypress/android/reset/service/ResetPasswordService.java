package com.mirorix.cypress.android.reset.service;

import com.mirorix.cypress.android.datamodel.model.RestResponse;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Single;

/**
 * Retrofit API built from the "mobile_retrofit" instance in ResetPasswordModule. No access token
 * is sent: the user is not signed in when asking for a reset.
 */
public interface ResetPasswordService {

    /**
     * Asks the server to mail a password reset link. The address travels as the "email" query
     * parameter, not in a body.
     */
    @Headers("Content-Type: application/json")
    @POST("v1/users/requests/passwordreset")
    Single<RestResponse> resetPassword(@Query("email") String email);
}
