/*
 * Declares one Retrofit DELETE call that removes a ticket named in the path. It sends no
 * access_token header and returns the response body as a Single of String.
 */
package com.mirorix.cypress.android.home.service;

import retrofit2.http.DELETE;
import retrofit2.http.Headers;
import retrofit2.http.Path;

import rx.Single;

public interface LogoutService {

    /**
     * Delete Ticket
     */
    @DELETE("v1/tickets/{ticket}")
    @Headers("Content-Type: application/json")
    Single<String> deleteTicket(@Path("ticket") String ticket);
}
