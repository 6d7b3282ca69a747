/*
 * Describes the REST calls used around quote submission as a Retrofit interface. Each method sends
 * the token in an "access_token" header with a JSON content type, fills {…} segments from its
 * @Path arguments, and returns an rx Single of RestResponse.
 */
package com.mirorix.cypress.android.quotesubmission.service;

import com.mirorix.cypress.android.datamodel.assignmentmodel.LoadAssignmentRequest;
import com.mirorix.cypress.android.datamodel.domain.delivery.BidCreationRequest;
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

public interface QuoteSubmissionService {

    /**
     * Both configuration methods hit the same endpoint with the same arguments, so the
     * ConfigurationType the caller passes decides what comes back.
     */
    @GET ("v1/configurations/{type}")
    @Headers ({"Content-Type: application/json"})
    Single <RestResponse> getConfigurations(
            @Header ("access_token") String sessionToken,
            @Path ("type") ConfigurationType configurationType);

    @GET ("v1/configurations/{type}")
    @Headers ({"Content-Type: application/json"})
    Single <RestResponse> getPaymentConfigurations(
            @Header ("access_token") String sessionToken,
            @Path ("type") ConfigurationType configurationType);

    @POST ("v1/load/assignment")
    @Headers ({"Content-Type: application/json"})
    Single <RestResponse> assignDriver(
            @Header ("access_token") String sessionToken,
            @Body LoadAssignmentRequest loadAssignmentRequest);

    @GET ("v1/quotes/calculate-quote-price")
    @Headers ({"Content-Type: application/json"})
    Single <RestResponse> quotePriceCalculation(
            @Header ("access_token") String authToken,
            @Query ("amount") Double amount,
            @Query ("currency") String currency,
            @Query ("paymentTerm") String paymentTerm,
            @Query ("loadId") String loadId);

    @POST ("v1/companies/{companyId}/quotes/quote")
    @Headers ({"Content-Type: application/json"})
    Single <RestResponse> submitQuotes(
            @Header ("access_token") String authToken,
            @Path ("companyId") String companyId,
            @Body BidCreationRequest bidCreationRequest);

    /**
     * The driverId argument fills the {userProfileId} segment.
     */
    @GET ("v1/drivers/{userProfileId}/loads/{loadId}")
    @Headers ({"Content-Type: application/json"})
    Single <RestResponse> getLoadAsDriver(
            @Header ("access_token") String authToken,
            @Path ("userProfileId") String driverId,
            @Path ("loadId") String loadId);

    /**
     * This is the same load lookup made through the company path, where adminId fills
     * {userProfileId}.
     */
    @GET ("v1/companies/{companyId}/employees/{userProfileId}/loads/{loadId}")
    @Headers ({"Content-Type: application/json"})
    Single <RestResponse> getLoadAsCompany(
            @Header ("access_token") String authToken,
            @Path ("companyId") String companyId,
            @Path ("userProfileId") String adminId,
            @Path ("loadId") String loadId);

    /**
     * The quote to withdraw is identified only by the path, and the request has no body.
     */
    @POST ("v1/companies/{companyId}/quotes/{quoteId}/withdraw")
    @Headers ({"Content-Type: application/json"})
    Single <RestResponse> withdrawQuotes(
            @Header ("access_token") String authToken,
            @Path ("companyId") String companyId,
            @Path ("quoteId") String quoteId);
}
