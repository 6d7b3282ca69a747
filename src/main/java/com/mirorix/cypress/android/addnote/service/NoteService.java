/*
 * Retrofit interface for posting notes and uploading note images, with one variant each for a
 * company employee, a supervisor and a driver. Every call sends the access_token header and
 * returns an RxJava Single that emits the server's RestResponse. Retrofit builds the
 * implementation through NoteServiceModule.
 */
package com.mirorix.cypress.android.addnote.service;

import com.mirorix.cypress.android.datamodel.domain.common.note.Note;
import com.mirorix.cypress.android.datamodel.model.RestResponse;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

public interface NoteService {

    /**
     * Fills companyId and userProfileId into the path and serializes newNote as the JSON body. The
     * supervisor and driver variants below drop the parameters that their paths lack.
     */
    @POST("v1/companies/{companyId}/employees/{userProfileId}/notes/note")
    @Headers("Content-Type: application/json")
    Single<RestResponse> addNewCarrierNote(@Header("access_token") String accessToken,
                                           @Path("companyId") String companyId,
                                           @Path("userProfileId") String userProfileId,
                                           @Body Note newNote);

    @POST("v1/supervisor/notes/note")
    @Headers("Content-Type: application/json")
    Single<RestResponse> addNewSupervisorNote(@Header("access_token") String accessToken,
                                              @Body Note newNote);

    @POST("v1/drivers/{userProfileId}/notes/note")
    @Headers("Content-Type: application/json")
    Single<RestResponse> addNewDriverNote(@Header("access_token") String accessToken,
                                          @Path("userProfileId") String userProfileId,
                                          @Body Note newNote);

    /**
     * Sends the image as one multipart part and adds the attach flag as a query parameter, for
     * example ?attach=true. No Content-Type header is declared because the Multipart annotation
     * lets Retrofit set it.
     */
    @Multipart
    @POST("v1/companies/{companyId}/documents/document")
    Single<RestResponse> uploadCompanyNoteImage(@Header("access_token") String accessToken,
                                               @Path("companyId") String companyId,
                                               @Part MultipartBody.Part image,
                                               @Query("attach") boolean attach);

    @Multipart
    @POST("v1/supervisor/documents/document")
    Single<RestResponse> uploadSupervisorNoteImage(@Header("access_token") String accessToken,
                                                @Part MultipartBody.Part image,
                                                @Query("attach") boolean attach);

    /**
     * Unlike the driver note call, this path puts userId under members rather than userProfileId
     * under drivers.
     */
    @Multipart
    @POST("v1/members/{userId}/documents/document")
    Single<RestResponse> uploadDriverNoteImage(@Header("access_token") String accessToken,
                                                @Path("userId") String userId,
                                                @Part MultipartBody.Part image,
                                                @Query("attach") boolean attach);
}
