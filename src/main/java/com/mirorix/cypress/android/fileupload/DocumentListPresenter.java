/*
 * Fetches a company's document list and the document-type configuration through
 * DocumentListService and passes the results to DocumentListView. Each request runs on the io
 * scheduler, and its result is delivered on the Android main thread. Failures from either request
 * go to ErrorCheck.processError with the same view. Response data arrives untyped, so it is turned
 * back into JSON with Gson and parsed into the target model class.
 */
package com.mirorix.cypress.android.fileupload;

import com.google.gson.Gson;
import com.mirorix.cypress.android.common.ErrorCheck;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.datamodel.codetable.Code;
import com.mirorix.cypress.android.datamodel.codetable.CodeType;
import com.mirorix.cypress.android.datamodel.domain.common.Attachment;
import com.mirorix.cypress.android.datamodel.model.RestResponse;
import com.mirorix.cypress.android.datamodel.types.ConfigurationType;
import com.mirorix.cypress.android.fileupload.service.DocumentListService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DocumentListPresenter {
    private DocumentListView documentListView = null;
    private DocumentListService service = null;
    private Gson gson = new Gson();

    public DocumentListPresenter(DocumentListView documentListView, DocumentListService service) {
        this.documentListView = documentListView;
        this.service = service;
    }

    public void getAllDocuments(UserContext userContext) {
        // Takes the access token and company id from the given user context.
        Single<RestResponse> single = service.getDocumentList(userContext.getAccessToken(), userContext.getCompanyId());
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<RestResponse>() {
            @Override
            public void onSuccess(RestResponse restResponse) {

                        Object data = restResponse.getData();
                        // The JSON round trip converts the generic response data into an
                        // Attachment array.
                        Attachment[] contacts = gson.fromJson(gson.toJson(data), Attachment[].class);
                        ArrayList<Attachment> listOfContacts = new ArrayList<Attachment>(Arrays.asList(contacts));

                        // Drop attachments that have no CDN URL
                        for(int i=0;i<listOfContacts.size();i++) {
                            // After a removal the index steps back, so the element that moved into
                            // slot i is checked too. For entries [null, null, ok], both nulls are
                            // removed.
                            if(listOfContacts.get(i).getCdnUrl()==null) {
                                listOfContacts.remove(i);
                                i--;
                            }
                        }
                        documentListView.updateList(listOfContacts);
                    }

                    @Override
                    public void onError(Throwable error) {
                        ErrorCheck.processError(error, gson, documentListView);
                    }
                });
            }

    /**
     * Requests the DOCUMENT_TYPE configuration and passes its codes to the view.
     */
    public void getDocumentTypes(String access_token) {
        service.getConfigurations(access_token, ConfigurationType.DOCUMENT_TYPE).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<RestResponse>() {
            @Override
            public void onSuccess(RestResponse restResponse) {
                String data = gson.toJson(restResponse.getData());
                CodeType codeType = gson.fromJson(data, CodeType.class);
                Collection<Code> codeMap = codeType.getCodes();
                documentListView.getListOfDocuments(codeMap);
            }

            @Override
            public void onError(Throwable error) {
                ErrorCheck.processError(error, gson, documentListView);
            }
        });
    }
}
