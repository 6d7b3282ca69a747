/*
 * Declares the Retrofit REST calls for profiles, connections and configurations. Each call sends
 * the token in an access_token header with a JSON content type. Each returns an RxJava Single that
 * emits one RestResponse or an error. Paths are resolved against the base URL of the Retrofit
 * instance that creates the service.
 */
package com.mirorix.cypress.android.profile.service;

import com.mirorix.cypress.android.datamodel.associationmodel.ConnectionAssociationModel;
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

public interface ProfileViewService {

    /**
     * The boolean is written as text, so getDriverProfile(token, "42", true) requests
     * v1/drivers/42?minprofile=true.
     */
    @Headers("Content-Type: application/json")
    @GET("v1/drivers/{driverId}")
    Single<RestResponse> getDriverProfile(@Header("access_token") String accessToken, @Path("driverId") String driverId, @Query("minprofile") boolean isMinProfile);

    @Headers("Content-Type: application/json")
    @GET("v1/companies/{companyId}")
    Single<RestResponse> getCompanyProfile(@Header("access_token") String accessToken, @Path("companyId") String companyId, @Query("minprofile") boolean isMinProfile);

    /**
     * The association model is serialized into the request body by Retrofit's configured
     * converter.
     */
    @Headers("Content-Type: application/json")
    @POST("v1/associations/association")
    Single<RestResponse> connectToActor(@Header("access_token") String accessToken, @Body ConnectionAssociationModel connectionAssociationModel);

    @Headers("Content-Type: application/json")
    @GET("v1/members/{userProfileId}/profile")
    Single<RestResponse> getLoggedDriverProfileDetails(@Header("access_token") String accessToken, @Path("userProfileId") String userProfileId,@Query("minprofile") boolean isMinProfile);

    /**
     * Both path values are substituted, so company "7" and user "9" give
     * v1/companies/7/employees/9/profile.
     */
    @Headers("Content-Type: application/json")
    @GET("v1/companies/{companyId}/employees/{userProfileId}/profile")
    Single<RestResponse> getLoggedCompanyProfileDetails(@Header("access_token") String accessToken,@Path("companyId") String companyId,@Path("userProfileId") String userProfileId,@Query("minprofile") boolean isMinProfile);

    /**
     * The enum value becomes the path segment through Retrofit's string conversion, which by
     * default uses toString().
     */
    @Headers("Content-Type: application/json")
    @GET("v1/configurations/{type}")
    Single<RestResponse> getConfigurations(@Header("access_token") String accessToken, @Path("type") ConfigurationType configurationType);
}
