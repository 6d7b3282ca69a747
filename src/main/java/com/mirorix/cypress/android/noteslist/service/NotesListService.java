/*
 * Declares the HTTP endpoints for notes and loads; Retrofit builds the implementation in
 * NotesListModule. Each method returns an RxJava Single that makes the request when subscribed and
 * emits one RestResponse or an error. Routes are split by role, and the driver, company-employee
 * and supervisor variants differ in path and in which ids they take. Every method sends the token
 * in an access_token header.
 */
package com.mirorix.cypress.android.noteslist.service;

import com.mirorix.cypress.android.datamodel.domain.common.DriveAction;
import com.mirorix.cypress.android.datamodel.domain.common.note.Note;
import com.mirorix.cypress.android.datamodel.model.RestResponse;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

/**
 * drive is the only method without a Content-Type header. Its DriveAction fills the last path
 * segment through Retrofit's string conversion, and lat and lon go in as query parameters;
 * Retrofit leaves a null one out. Its parameter order is loadId then driverId, the reverse of the
 * path, so swapped arguments at a call site still compile and hit another route.
 */
public interface NotesListService {
    /*
    add new note as a driver
     */
    @Headers({"Content-Type: application/json"})
    @POST("v1/drivers/{userProfileId}/notes/note")
    Single<RestResponse> addNewDriverNote(
            @Header("access_token") String bearer,
            @Path("userProfileId") String userId,
            @Body Note note
    );

    /*
    add new note as a company employee
     */
    @Headers({"Content-Type: application/json"})
    @POST("v1/companies/{companyId}/employees/{userProfileId}/notes/note")
    Single<RestResponse> addNewCarrierNote(
            @Header("access_token") String bearer,
            @Path("companyId") String companyId,
            @Path("userProfileId") String userId,
            @Body Note note
    );

    /*
    add new note as a supervisor
     */
    @Headers({"Content-Type: application/json"})
    @POST("v1/supervisor/notes/note")
    Single<RestResponse> addNewSupervisorNote(
            @Header("access_token") String bearer,
            @Body Note note
    );

    /*
    get a particular load as a driver
     */
    @Headers({"Content-Type: application/json"})
    @GET("v1/drivers/{userProfileId}/loads/{loadId}")
    Single<RestResponse> getLoadAsDriver(
            @Header("access_token") String bearer,
            @Path("userProfileId") String uId,
            @Path("loadId") String loadId
    );

    /*
    get a particular load as a company employee
     */
    @Headers({"Content-Type: application/json"})
    @GET("v1/companies/{companyId}/employees/{userProfileId}/loads/{loadId}")
    Single<RestResponse> getLoadAsCompany(
            @Header("access_token") String bearer,
            @Path("companyId") String companyId,
            @Path("userProfileId") String uId,
            @Path("loadId") String loadId
    );

    /*
    Mark Note As read
     */
    @Headers({"Content-Type: application/json"})
    @PUT("v1/members/{userId}/notes/{noteId}/status/read")
    Single<RestResponse> markNoteAsRead(@Header("access_token") String authorization, @Path("userId") String userId, @Path("noteId") String noteId);

    /**
     * Supervisor routes carry no user or company id in the path, so the access token is the only
     * caller identification sent.
     */
    @Headers({"Content-Type: application/json"})
    @DELETE("v1/supervisor/notes/{noteId}")
    Single<RestResponse> deleteNoteAsASupervisor(
            @Header("access_token") String bearer,
            @Path("noteId") String noteId
    );

    /**
     * This route uses the members prefix, like markNoteAsRead, not the drivers prefix that
     * addNewDriverNote uses.
     */
    @Headers({"Content-Type: application/json"})
    @DELETE("v1/members/{userProfileId}/notes/{noteId}")
    Single<RestResponse> deleteNoteAsADriver(
            @Header("access_token") String bearer,
            @Path("userProfileId") String userProfileId,
            @Path("noteId") String noteId
    );

    /**
     * companyId comes before userProfileId, matching the order of the path segments.
     */
    @Headers({"Content-Type: application/json"})
    @DELETE("v1/company/{companyId}/employees/{userProfileId}/notes/{noteId}")
    Single<RestResponse> deleteNoteAsACompany(
            @Header("access_token") String bearer,
            @Path("companyId") String companyId,
            @Path("userProfileId") String userProfileId,
            @Path("noteId") String noteId
    );

    /**
     * Action on the load
     */
    @POST("v1/drivers/{driverId}/loads/{loadId}/{ACTION}")
    Single<RestResponse> drive(
            @Header("access_token") String bearer,
            @Path("loadId") String loadId,
            @Path("driverId") String driverId,
            @Path(value = "ACTION") DriveAction action,
            @Query("lat") Double lat,
            @Query("lon") Double lon
    );
}
