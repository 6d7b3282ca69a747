/*
 * Declares the marketplace search endpoint as a Retrofit interface whose implementation Retrofit
 * builds at runtime. Two overloads target the same path: one returns an Observable and takes
 * location, distance and date-string filters, the other returns a Single with a numeric date and
 * fewer filters. Both send the access token as a header and put the company and user ids into the
 * path.
 */
package com.mirorix.cypress.android.marketplacelist.service;

import com.mirorix.cypress.android.datamodel.model.RestResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Single;

public interface MarketListService {

  /**
   * offsetStart and offsetEnd bound the page of results, and Retrofit leaves out any String query
   * parameter passed as null.
   */
  @GET("v1/companies/{companyId}/employees/{userId}/search/marketplace")
  @Headers("Content-Type: application/json")
  Observable<RestResponse> searchLoads(
      @Header("access_token") String accessToken,
      @Path("companyId") String companyId,
      @Path("userId") String userId,
      @Query("q") String q,
      @Query("offsetStart") int offsetStart,
      @Query("offsetEnd") int offsetEnd,
      @Query("source") String source,
      @Query("originLatitude") String originLatitude,
      @Query("originLongitude") String originLongitude,
      @Query("destLatitude") String destLatitude,
      @Query("destLongitude") String destLongitude,
      @Query("distance") String distance,
      @Query("date") String date,
      @Query("showExpired") boolean showExpired);

  /**
   * Java picks between the overloads by argument types and return type use, so the long date is
   * sent as its decimal number, for example date=1500000000000.
   */
  @GET("v1/companies/{companyId}/employees/{userId}/search/marketplace")
  @Headers("Content-Type: application/json")
  Single<RestResponse> searchLoads(
      @Header("access_token") String token,
      @Path("companyId") String companyId,
      @Path("userId") String userId,
      @Query("showExpired") boolean isExpired,
      @Query("q") String q,
      @Query("offsetStart") int offsetStart,
      @Query("offsetEnd") int offsetEnd,
      @Query("date") long date,
      @Query("source") String extSource);
}
