package com.mirorix.cypress.android.fileupload.service;

import com.mirorix.cypress.android.datamodel.model.RestResponse;
import com.mirorix.cypress.android.datamodel.types.ConfigurationType;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;

import rx.Single;

/**
 * Retrofit interface. Each call sends the token in an access_token header and returns a Single
 * that emits one RestResponse or an error.
 */
public interface DocumentListService {

    // HTTP GET the documents of the company; data is an Attachment array
    @Headers("Content-Type: application/json")
    @GET("v1/companies/{companyId}/documents")
    Single<RestResponse> getDocumentList(@Header("access_token") String accessToken,
                                         @Path("companyId") String companyId);

    /**
     * The enum fills the {type} segment through its string form, e.g. DOCUMENT_TYPE.
     */
    @Headers("Content-Type: application/json")
    @GET("v1/configurations/{type}")
    Single<RestResponse> getConfigurations(@Header("access_token") String accessToken,
                                           @Path("type") ConfigurationType configurationType);
}
