/*
 * Retrofit interface for the sign-up flow: reading configuration, fetching and accepting terms,
 * checking an email, fetching ids and posting a new user. Each call yields a Single that emits one
 * parsed response, either a RestResponse or a plain string.
 */
package com.mirorix.cypress.android.signup.creationservice;

import com.mirorix.cypress.android.datamodel.model.RestResponse;
import com.mirorix.cypress.android.datamodel.types.ConfigurationType;
import com.mirorix.cypress.android.signup.RequestGSON;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

public interface UserCreationService {

    /**
     * The type enum is placed into the path through Retrofit's string conversion, and access_token
     * travels as a request header rather than a query parameter.
     */
    @GET("v1/configurations/{type}")
    @Headers({ "Content-Type: application/json"})
    Single<RestResponse> getConfigurations(@Header("access_token") String accessToken,
                                           @Path("type") ConfigurationType type);

    /**
     * termsPathId replaces only the {id} segment; the rest of the path is fixed.
     */
    @POST("v1/users/terms/xxx/version/{id}/acceptance")
    Single<String> agreeTerms(@Path("id") String termsPathId);

    @GET("v1/users/terms")
    Single<String> getTermsFromServer();

    @GET("v1/validations/email")
    @Headers({ "Content-Type: application/json"})
    Single<RestResponse> validateEmail(@Query("email") String emailId);

    @GET("v1/ids")
    Single<RestResponse> getSecurityIds(@Header("access_token") String accessToken);

    @Headers({ "Content-Type: application/json"})
    @POST("v1/users/user")
    Single<RestResponse> createUser(@Body RequestGSON requestGSON);

}
