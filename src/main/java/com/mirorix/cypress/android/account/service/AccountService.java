/*
 * Retrofit interface for reading and updating member and company-employee profiles, plus resending
 * a confirmation request. Every call sends a JSON Content-Type header and returns an rx Single of
 * RestResponse. The HTTP request runs when the Single is subscribed, and its outcome arrives as
 * one success or one error.
 */
package com.mirorix.cypress.android.account.service;

import com.mirorix.cypress.android.datamodel.domain.user.CombinedProfile;
import com.mirorix.cypress.android.datamodel.model.RestResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

public interface AccountService {

    /**
     * Driver profile lookup: the token goes in the access_token header, the id fills the path, and
     * minprofile is added as a query flag.
     */
    @Headers({"Content-Type: application/json"})
    @GET("v1/members/{userProfileId}/profile")
    Single<RestResponse> getLoggedDriverProfileDetails(@Header("access_token") String accessToken,
                                                       @Path("userProfileId") String userProfileId,
                                                       @Query("minprofile") boolean minProfile);

    /**
     * Company-employee variant needs both companyId and userProfileId in the path, alongside the
     * same header and flag.
     */
    @Headers({"Content-Type: application/json"})
    @GET("v1/companies/{companyId}/employees/{userProfileId}/profile")
    Single<RestResponse> getLoggedCompanyProfileDetails(@Header("access_token") String accessToken,
                                                        @Path("companyId") String companyId,
                                                        @Path("userProfileId") String userProfileId,
                                                        @Query("minprofile") boolean minProfile);

    @Headers({"Content-Type: application/json"})
    @PUT("v1/members/{userProfileId}/profile")
    Single<RestResponse> updateDriverProfile(@Header("access_token") String accessToken,
                                             @Path("userProfileId") String userProfileId,
                                             @Body CombinedProfile profile);

    /**
     * The Java parameter userProfileId fills the path placeholder userId here, not userProfileId
     * as in the driver update.
     */
    @Headers({"Content-Type: application/json"})
    @PUT("v1/companies/{companyId}/employees/{userId}/profile")
    Single<RestResponse> updateCompanyProfile(@Header("access_token") String access_token,
                                              @Path("companyId") String companyId,
                                              @Path("userId") String userProfileId,
                                              @Body CombinedProfile profile);


    /**
     * The only endpoint sent without an access_token header; it is keyed by userId alone.
     */
    @Headers({"Content-Type: application/json"})
    @POST("v1/users/{userId}/requests/confirmation")
    Single<RestResponse> resendConfirmation(@Path("userId") String userId);
}
