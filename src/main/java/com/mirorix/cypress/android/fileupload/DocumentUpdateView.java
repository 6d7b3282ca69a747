package com.mirorix.cypress.android.fileupload;

/**
 * Create the interface to handle the relationship between the DocumentUpdatePresenter and the
 * UpdateDocumentScreen(View).
 */
public interface DocumentUpdateView {

    String getFileName();

    String getFileType();

    /**
     * Ends the session and sends the user to sign-in.
     */
    void startLoginScreen();

    void toastError(String mesage);

    /**
     * Called once the server has accepted the changed document.
     */
    void onDocumentUpdated();
}
