/*
 * Declares the Retrofit endpoints used by the contact screen, each returning an RxJava Single of
 * the common RestResponse wrapper. Every call sends the access token as an access_token header.
 * The company-scoped calls put companyId, and contactId where needed, into the URL path.
 */
package com.mirorix.cypress.android.contacts.contact;

import com.mirorix.cypress.android.datamodel.domain.user.Contact;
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

@SuppressWarnings("all")
public interface ContactService {
	
	/**
	 * Creates a contact under the company, with the contact serialised as the JSON body.
	 */
	@Headers("Content-Type: application/json")
	@POST("v1/companies/{companyId}/contacts/contact")
	Single<RestResponse> addContact(
			@Header("access_token") String accessToken,
			@Path("companyId") String companyId,
			@Body Contact contact);

	@Headers("Content-Type: application/json")
	@PUT("v1/companies/{companyId}/contacts/{contactId}")
	Single<RestResponse> updateContact(
			@Header("access_token") String accessToken,
			@Path("companyId") String companyId,
			@Path("contactId") String contactId,
			@Body Contact contact);
	
	@Headers("Content-Type: application/json")
	@DELETE("v1/companies/{companyId}/contacts/{contactId}")
	Single<RestResponse> deleteContact(
			@Header("access_token") String accessToken,
			@Path("companyId") String companyId,
			@Path("contactId") String contactId);
	
	@Headers("Content-Type: application/json")
	@GET("geocode")
	Single<RestResponse> getAddress(
			@Header("access_token") String accessToken,
			@Query("address")String opt);

}
