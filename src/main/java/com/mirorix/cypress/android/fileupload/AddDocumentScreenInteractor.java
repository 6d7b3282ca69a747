package com.mirorix.cypress.android.fileupload;

import com.mirorix.cypress.android.datamodel.domain.common.Attachment;

/**
 * Create the interface to handle the relationship between the presenter and the view AddDocumentScreen.
 *
 */

public interface AddDocumentScreenInteractor {

    /**
     * Raised by the presenter when the title is empty; wording differs in void-cheque mode.
     */
    void setDocumentTitleError();

    void setDocumentTypeError();

    void setNoFileSelectedError();

    void setInvalidFileTypeError();

    void showProgressDialog();

    void hideProgressDialog();

    void fileNotFoundError();

    /**
     * Called once all checks pass; the view then builds and sends the upload.
     */
    void onAddDocumentFormValidated();

    void showWebAPIError(String errorMessage);

    void fileUploaded(Attachment attachment);
}
