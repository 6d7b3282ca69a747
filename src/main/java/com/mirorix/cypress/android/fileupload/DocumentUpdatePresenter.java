package com.mirorix.cypress.android.fileupload;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mirorix.cypress.android.common.ControllerService;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.datamodel.domain.common.Attachment;
import com.mirorix.cypress.android.datamodel.domain.validation.RestErrorResponse;

import java.net.URL;

import timber.log.Timber;

/**
 * Updates (PUT) or deletes (DELETE) one document through ControllerService. ControllerService
 * blocks until the request has finished, so results reach the view before the call returns.
 */
public class DocumentUpdatePresenter {
    private DocumentUpdateView documentUpdateView = null;
    private ControllerService controllerService = null;
    private Gson gson = new Gson();

    public DocumentUpdatePresenter(DocumentUpdateView documentUpdateView, ControllerService controllerService) {
        this.documentUpdateView = documentUpdateView;
        this.controllerService = controllerService;
    }

    /**
     * Sends the changed attachment as the body. A 2xx status calls onDocumentUpdated.
     */
    public void updateDocument(URL url, UserContext userContext, String attachmentJson) {
        // The parameters are positional: the HTTP method first, then the access token.
        String[] paramArray = {"PUT", userContext.getAccessToken()};
        String response = controllerService.connectToRestServices(url, paramArray, attachmentJson, userContext);
        if (isSuccessful(response)) {
            documentUpdateView.onDocumentUpdated();
        }
    }

    /**
     * Deletes the document; only failures are reported to the view.
     */
    public void deleteDocument(URL url, UserContext userContext, Attachment attachment) {
        String[] paramArray = {"DELETE", userContext.getAccessToken()};
        String response = controllerService.connectToRestServices(url, paramArray, null, userContext);
        if (isSuccessful(response)) {
            Timber.e("Document removed " + attachment.getId());
        }
    }

    /**
     * A failed token refresh ("invalid_request") ends the session. Other failures show the
     * server's first error message, or a plain text when the body holds none.
     */
    private boolean isSuccessful(String response) {
        int responseInt = controllerService.gethttpResponseInteger();
        if (responseInt >= 200 && responseInt < 300) {
            return true;
        }
        if ("invalid_request".equals(response)) {
            documentUpdateView.startLoginScreen();
        } else if ("server_down".equals(response)) {
            documentUpdateView.toastError("Server Down!!!");
        } else if (responseInt == 403) {
            documentUpdateView.toastError("Permission Denied!!!");
        } else {
            String message = "Something went wrong. Please try again.";
            try {
                RestErrorResponse errorResponse = gson.fromJson(response, RestErrorResponse.class);
                if (errorResponse != null && errorResponse.getErrors() != null && !errorResponse.getErrors().isEmpty()
                        && errorResponse.getErrors().get(0).getMessage() != null) {
                    message = errorResponse.getErrors().get(0).getMessage();
                }
            } catch (JsonSyntaxException e) {
                Timber.e(e, "Unreadable error body");
            }
            documentUpdateView.toastError(message);
        }
        return false;
    }
}
