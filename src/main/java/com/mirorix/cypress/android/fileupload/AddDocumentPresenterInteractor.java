/*
 * Declares the two presenter calls used by the add document screen: form validation, reported back
 * through the view interactor, and the upload of a filled AddDocumentDTO.
 */
package com.mirorix.cypress.android.fileupload;

import com.mirorix.cypress.android.fileupload.dto.AddDocumentDTO;

public interface AddDocumentPresenterInteractor {
    void validateAddDocumentForm(String documentTitle,
                                 String documentType,
                                 String uploadedDocumentPath,
                                 boolean isAddVoidChequeUICall);

    void callUploadDocumentWebAPI(AddDocumentDTO addDocumentDTO);
}
