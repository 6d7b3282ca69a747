/*
 * Retrofit interface for the quote endpoints. Each call returns a Single that emits one
 * RestResponse or an error, and the access token travels in a header.
 */
package com.mirorix.cypress.android.myquotes.service;

import com.mirorix.cypress.android.datamodel.model.RestResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

public interface MyQuoteListService {

    /**
     * offsetStart and offsetEnd select the range of quotes returned for the company in the path.
     */
    @GET ("v1/companies/{companyId}/quotes")
    @Headers("Content-Type: application/json")
    Single<RestResponse> getAllQuotes(@Header("access_token") String access_token, @Path("companyId") String companyId,
                                      @Query ("offsetStart") int offsetStart,
                                      @Query("offsetEnd") int offsetEnd);

    /**
     * Issues a GET for one quote by id. The presenter uses it to refresh a single row.
     */
    @GET ("v1/quotes/{quoteId}")
    @Headers("Content-Type: application/json")
    Single<RestResponse> updateQuote(@Header("access_token") String access_token,@Path("quoteId") String quoteId);
}
