/*
 * Each public method makes one REST call through the service, runs it on the IO scheduler and
 * hands the result back on the Android main thread. On success the response's data payload is
 * turned back into JSON with Gson and parsed into the needed type: a Contact array, a single
 * Contact, or a CodeType whose codes are passed on. That value then goes to exactly one view
 * callback. On failure the error, the shared Gson instance and the view go to
 * ErrorCheck.processError instead. The calls share no state besides the view, the service and the
 * Gson instance, so they can be made in any order.
 */
package com.mirorix.cypress.android.contacts.contactlist;

import com.google.gson.Gson;
import com.mirorix.cypress.android.common.ErrorCheck;
import com.mirorix.cypress.android.datamodel.codetable.Code;
import com.mirorix.cypress.android.datamodel.codetable.CodeType;
import com.mirorix.cypress.android.datamodel.domain.user.Contact;
import com.mirorix.cypress.android.datamodel.model.RestResponse;
import com.mirorix.cypress.android.datamodel.types.ConfigurationType;

import java.util.Collection;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactListPresenter {

    private ContactListView view;
    private ContactListService service;
    /**
     * One Gson instance is reused for both the JSON round-trip parsing and the error handling in
     * every subscriber.
     */
    private Gson gson = new Gson();


    public ContactListPresenter(ContactListView view, ContactListService service) {
        this.view = view;
        this.service = service;
    }

    public void getAllContacts(String access_token, String companyId) {
        Single<RestResponse> single = service.getContactList(access_token, companyId);
        // subscribeOn keeps the network call off the main thread, while observeOn makes onSuccess
        // and onError run on the main thread, where touching the view is allowed.
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<RestResponse>() {
                    // getData() is written back to JSON text and re-read as Contact[], so the
                    // payload ends up as typed contacts whatever object form it was held in. A
                    // JSON array of two objects gives a two-element array; a null payload becomes
                    // the text "null", parses to null, and updateUI receives null.
                    @Override
                    public void onSuccess(RestResponse value) {
                        // Parse the contact list
                        Contact[] contacts = gson.fromJson(gson.toJson(value.getData()), Contact[].class);
                        view.updateUI(contacts);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // On failure updateUI is not called; the view learns of the problem only
                        // through the shared error handler.
                        ErrorCheck.processError(error, gson, view);
                    }
                });
    }


    public void getContactDetails(String access_token, String companyId, String contactId) {
        // Same threading and parsing pattern as the contact list, but the payload is read as one
        // Contact object.
        Single<RestResponse> single = service.getContactDetails(access_token, companyId, contactId);
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<RestResponse>() {
                    @Override
                    public void onSuccess(RestResponse value) {
                        // Parse the contact
                        Contact contact = gson.fromJson(gson.toJson(value.getData()), Contact.class);
                        // Open contact details activity
                        view.openContactDetailActivity(contact);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Handle the error
                        ErrorCheck.processError(error, gson, view);
                    }
                });
    }

    public void getContactTypes(String access_token) {
        // This asks for the CONTACT_TYPE configuration with the set query value "all".
        Single<RestResponse> single = service.getConfigurations(access_token,
                ConfigurationType.CONTACT_TYPE, "all");
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<RestResponse>() {
                    @Override
                    public void onSuccess(RestResponse value) {
                        // Parse the CodeType object
                        String responseString = gson.toJson(value.getData());
                        // The payload must be a JSON object here, because the parsed codeType is
                        // dereferenced directly on the next line.
                        CodeType codeType = gson.fromJson(responseString, CodeType.class);
                        Collection<Code> codeCollection = codeType.getCodes();

                        // Handle the data
                        view.getListOfContacts(codeCollection);
                    }

                    // On failure getListOfContacts is never called; the error goes to the shared handler.
                    @Override
                    public void onError(Throwable error) {
                        // Handle the error
                        ErrorCheck.processError(error, gson, view);
                    }
                });
    }
}
