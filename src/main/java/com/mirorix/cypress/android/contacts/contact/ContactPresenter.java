/*
 * Sends contact add, update and delete requests and a postal address lookup through the injected
 * service. Each request is an RxJava Single that runs on the io scheduler and delivers its result
 * on the Android main thread. Every call takes the access token, and the company id where the
 * endpoint needs it, from the caller's UserContext. A successful write closes the screen through
 * the view's finishActivity. Every failure goes to ErrorCheck.processError together with the
 * shared Gson and the view.
 */
package com.mirorix.cypress.android.contacts.contact;

import com.google.gson.Gson;
import com.mirorix.cypress.android.common.ErrorCheck;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.datamodel.domain.common.Option;
import com.mirorix.cypress.android.datamodel.domain.user.Contact;
import com.mirorix.cypress.android.datamodel.model.RestResponse;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactPresenter {
	
	//Properties
	private String TAG = ContactPresenter.class.getSimpleName();
	private ContactView contactView = null;
	private ContactService service = null;
	/**
	 * Shared Gson handed to ErrorCheck.processError by every error callback.
	 */
	private Gson gson = new Gson();

	//Constructor
	public ContactPresenter(ContactView contactView, ContactService service) {
		this.contactView = contactView;
		this.service = service;
	}
	
	//Add Contact to Service
	public void addContact(UserContext userContext, Contact contact) {
		// The Single only describes the request; nothing is sent until subscribe runs below, and
		// subscribeOn makes that network call happen on the io scheduler rather than the main
		// thread.
		Single<RestResponse> addContactSingle = service.addContact(userContext.getAccessToken(), userContext.getCompanyId(), contact);
		addContactSingle.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new SingleSubscriber<RestResponse>() {
				@Override
				public void onSuccess(RestResponse value) {
					// The response body is ignored; any successful response closes the screen.
					contactView.finishActivity();
				}
				@Override
				public void onError(Throwable error) {
					ErrorCheck.processError(error, gson, contactView);
				}
			});
	}
	
	//Update Contact to Service
	public void updateContact(UserContext userContext, String contactId, Contact contact) {
		Single<RestResponse> updateContactSingle = service.updateContact(userContext.getAccessToken(), userContext.getCompanyId(), contactId, contact);
		updateContactSingle.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new SingleSubscriber<RestResponse>() {
				@Override
				public void onSuccess(RestResponse value) {
					contactView.finishActivity();
				}
				@Override
				public void onError(Throwable error) {
					ErrorCheck.processError(error, gson, contactView);
				}
			});
	}
	
	//Delete Contact to Service
	public void deleteContact(UserContext userContext, String contactId) {
		Single<RestResponse> deleteContactBySingle = service.deleteContact(userContext.getAccessToken(), userContext.getCompanyId(), contactId);
		deleteContactBySingle.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new SingleSubscriber<RestResponse>() {
				@Override
				public void onSuccess(RestResponse value) {
					contactView.finishActivity();
				}
				@Override
				public void onError(Throwable error) {
					ErrorCheck.processError(error, gson, contactView);
				}
			});
	}

	//Get Address from Postal
	public void getAddress(UserContext userContext, String postal) {
		Single<RestResponse> restResponseSingle = service.getAddress(userContext.getAccessToken(), postal);
		// Whatever getData returns is written back to JSON and parsed again as an Option, so Gson
		// can rebuild the typed object. A parse failure thrown inside these maps reaches onError
		// rather than crashing.
		Single<Option> mapSingle = restResponseSingle.map(source -> source.getData()).map(data -> {
			return new Gson().toJson(data);
		}).map(source -> {
			return new Gson().fromJson(source, Option.class);
		});
		mapSingle.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new SingleSubscriber<Option>() {
				@Override
				public void onSuccess(Option option) {
				
				}
				@Override
				public void onError(Throwable error) {
					ErrorCheck.processError(error, gson, contactView);
				}
			});
	}
}
