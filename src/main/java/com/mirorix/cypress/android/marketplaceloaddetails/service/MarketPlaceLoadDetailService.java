/*
 * Retrofit interface for the load detail backend calls. They cover fetching a load as a company
 * employee or as a driver, reading configurations, assigning a driver, withdrawing a quote and
 * calculating a quote price. Each method returns an RxJava Single of RestResponse, so the request
 * runs when the Single is subscribed and emits one response or an error. Every call sends the
 * token in an access_token header, and paths resolve against the base URL of the Retrofit instance
 * that creates the interface.
 */
package com.mirorix.cypress.android.marketplaceloaddetails.service;

import com.mirorix.cypress.android.datamodel.assignmentmodel.LoadAssignmentRequest;
import com.mirorix.cypress.android.datamodel.model.RestResponse;
import com.mirorix.cypress.android.datamodel.types.ConfigurationType;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

public interface MarketPlaceLoadDetailService {

    /**
     * Two routes reach the same load: the employee route also needs the company id, while the
     * driver route needs only the user profile id.
     */
    @GET("v1/companies/{companyId}/employees/{userProfileId}/loads/{loadId}")
    @Headers("Content-Type: application/json")
    Single<RestResponse> getLoadAsCompany(@Header("access_token") String accessToken, @Path("companyId") String companyId,
                                          @Path("userProfileId") String userProfileId, @Path("loadId") String loadId);

    @GET("v1/drivers/{userProfileId}/loads/{loadId}")
    @Headers("Content-Type: application/json")
    Single<RestResponse> getLoadAsDriver(@Header("access_token") String accessToken, @Path("userProfileId") String userProfileId,
                                         @Path("loadId") String loadId);

    /**
     * getConfigurations and getPaymentConfigurations hit the same endpoint and differ only in the
     * type passed; Retrofit turns the enum into the path segment through its string form.
     */
    @GET("v1/configurations/{type}")
    @Headers("Content-Type: application/json")
    Single<RestResponse> getConfigurations(@Header("access_token") String accessToken, @Path("type") ConfigurationType type);

    /**
     * The LoadAssignmentRequest body is serialized by whatever converter the Retrofit instance was
     * built with.
     */
    @POST("v1/load/assignment")
    @Headers("Content-Type: application/json")
    Single<RestResponse> assignDriver(@Header("access_token") String accessToken, @Body LoadAssignmentRequest loadAssignmentRequest);

    @GET("v1/configurations/{type}")
    @Headers("Content-Type: application/json")
    Single<RestResponse> getPaymentConfigurations(@Header("access_token") String accessToken, @Path("type") ConfigurationType type);

    @POST("v1/companies/{companyId}/quotes/{quoteId}/withdraw")
    @Headers("Content-Type: application/json")
    Single<RestResponse> withdrawQuotes(@Header("access_token") String accessToken, @Path("companyId") String companyId,
                                        @Path("quoteId") String quoteId);

    /**
     * Retrofit leaves out any query parameter whose value is null. So a null amount or paymentTerm
     * drops that key from the URL rather than sending it empty.
     */
    @GET("v1/quotes/calculate-quote-price")
    @Headers("Content-Type: application/json")
    Single<RestResponse> quotePriceCalculation(@Header("access_token")String token, @Query("amount")Double amount,
                                               @Query("currency")String currency , @Query("paymentTerm")String paymentTerm,
                                               @Query("loadId") String loadId);
}
