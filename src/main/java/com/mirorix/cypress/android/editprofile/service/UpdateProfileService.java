/*
 * Retrofit interface that describes the profile, company, document and geocoding REST calls.
 * Retrofit builds the implementation in UpdateProfileModule. Every call sends the access token in
 * the access_token header, fills its path placeholders from the matching arguments, and returns an
 * RxJava Single of the generic RestResponse. A Retrofit Single sends nothing until it is
 * subscribed, so callers choose the threads and handle errors when they subscribe. The JSON bodies
 * come from CombinedProfile, and uploads are sent as multipart parts.
 */
package com.mirorix.cypress.android.editprofile.service;

import com.mirorix.cypress.android.datamodel.domain.user.CombinedProfile;
import com.mirorix.cypress.android.datamodel.model.RestResponse;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

public interface UpdateProfileService {

    /**
     * Company employees update their profile under the company path and need both ids, while
     * members use the shorter path below.
     */
    @PUT("v1/companies/{companyId}/employees/{userId}/profile")
    @Headers("Content-Type: application/json")
    Single<RestResponse> updateCompanyProfile(@Header("access_token") String authorization,
                                              @Path("companyId") String companyId,
                                              @Path("userId") String userId,
                                              @Body CombinedProfile combinedProfile);

    @PUT("v1/members/{userProfileId}/profile")
    @Headers("Content-Type: application/json")
    Single<RestResponse> updateDriverProfile(@Header("access_token") String authorization,
                                             @Path("userProfileId") String userId,
                                             @Body CombinedProfile combinedProfile);

    /**
     * The minprofile query flag is sent as true or false; what the server leaves out when it is
     * true is not shown here.
     */
    @GET("v1/members/{userProfileId}/profile")
    @Headers("Content-Type: application/json")
    Single<RestResponse> getLoggedDriverProfileDetails(@Header("access_token") String authorization,
                                                       @Path("userProfileId") String userId,
                                                       @Query("minprofile") boolean minProfile);

    @GET("v1/companies/{companyId}")
    @Headers("Content-Type: application/json")
    Single<RestResponse> getCompanyProfile(@Header("access_token") String authorization,
                                           @Path("companyId") String companyId,
                                           @Query("minprofile") boolean minProfile);

    @GET("v1/companies/{companyId}/employees/{userProfileId}/profile")
    @Headers("Content-Type: application/json")
    Single<RestResponse> getLoggedCompanyProfileDetails(@Header("access_token") String authorization,
                                                        @Path("companyId") String companyId,
                                                        @Path("userProfileId") String userId,
                                                        @Query("minprofile") boolean minProfile);

    /**
     * The only call with neither a body, a query nor a Content-Type header; just the token is
     * sent.
     */
    @GET("v1/ids")
    Single<RestResponse> getSecurityIds(@Header("access_token") String authorization);

    /**
     * Multipart call: the file goes as its own part, the attach flag as a query parameter, and
     * Retrofit sets the multipart content type.
     */
    @Multipart
    @POST("v1/members/{userId}/documents/document")
    Single<RestResponse> uploadUserProfileImage(@Header("access_token") String authorization,
                                                @Path("userId") String userId,
                                                @Part MultipartBody.Part file,
                                                @Query("attach") boolean isAttach);

    @Multipart
    @POST("v1/companies/{companyId}/documents/document")
    Single<RestResponse> uploadCompanyProfileImage(@Header("access_token") String authorization,
                                                   @Path("companyId") String userId,
                                                   @Part MultipartBody.Part file,
                                                   @Query("attach") boolean isAttach);

    /**
     * This path has no v1 prefix, unlike the others, and the free-text address is URL-encoded as a
     * query parameter.
     */
    @GET("geocode")
    @Headers("Content-Type: application/json")
    Single<RestResponse> getAddress(@Header("access_token") String authorization,
                                    @Query("address") String address);
}
