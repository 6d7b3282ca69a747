/*
 * Retrofit interface for the invitation endpoints: each method POSTs a JSON UserEmailInvitation
 * body with the access token in an access_token header and returns a Single for the RestResponse
 * or an error.
 */
package com.mirorix.cypress.android.inviteactor.service;

import com.mirorix.cypress.android.datamodel.domain.user.UserEmailInvitation;
import com.mirorix.cypress.android.datamodel.model.RestResponse;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Single;

public interface InviteService {

    /**
     * Both path ids come from the arguments; InvitePresenter passes the user's company id and user
     * id here when not searching carriers.
     */
    @POST("v1/companies/{companyId}/employees/{userProfileId}/invitations")
    @Headers("Content-Type: application/json")
    Single<RestResponse> sendInvitationToDriver(@Header("access_token") String access_token, @Path("companyId") String companyId,
                                                @Path("userProfileId") String userProfileId, @Body UserEmailInvitation userEmailInvitation);

    /**
     * Used by the presenter when searching carriers, with the user id as userProfileId.
     */
    @POST("v1/drivers/{userProfileId}/invitations")
    @Headers("Content-Type: application/json")
    Single<RestResponse> sendInvitationToCarrier(@Header("access_token") String access_token, @Path("userProfileId") String userProfileId,
                                                 @Body UserEmailInvitation userEmailInvitation);

    @POST("v1/invitations")
    @Headers("Content-Type: application/json")
    Single<RestResponse> sendInvitationToJoin(@Header("access_token") String access_token, @Body UserEmailInvitation userEmailInvitation);


}
