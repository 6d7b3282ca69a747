/*
 * Retrofit interface for three GET endpoints, each returning an RxJava Single of RestResponse that
 * the presenter subscribes to. Every request sends the caller's token in an access_token header
 * and declares a JSON content type. The URL path segments are filled from the method parameters.
 */
package com.mirorix.cypress.android.contacts.contactlist;

import com.mirorix.cypress.android.datamodel.model.RestResponse;
import com.mirorix.cypress.android.datamodel.types.ConfigurationType;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

public interface ContactListService {

    /**
     * The companyId argument replaces {companyId}, so the value "42" requests
     * v1/companies/42/contacts.
     */
    @Headers("Content-Type: application/json")
    @GET("v1/companies/{companyId}/contacts")
    Single<RestResponse> getContactList(@Header (value="access_token") String access_token,
                                        @Path("companyId") String companyId);


    @Headers("Content-Type: application/json")
    @GET("v1/companies/{companyId}/contacts/{contactId}")
    Single<RestResponse> getContactDetails(@Header (value="access_token") String access_token,
                                           @Path("companyId") String companyId,
                                           @Path("contactId") String contactId);

    /**
     * The ConfigurationType is turned into text for the {type} segment, by default through
     * toString(). The set value goes into the query string, so "all" produces
     * v1/configurations/{type}?set=all.
     */
    @Headers("Content-Type: application/json")
    @GET("v1/configurations/{type}")
    Single<RestResponse> getConfigurations(@Header (value="access_token") String access_token,
                                           @Path("type") ConfigurationType configurationType,
                                           @Query(value="set") String set);
}
