package com.mirorix.cypress.android.fileupload;

/**
 * Create the interface to handle the relationship between the presenter and the AddDocumentScreen(View).
 *
 */

public interface AddDocumentView {
    /**
     * Ends the session and sends the user to sign-in.
     */
    void startLoginScreen();
}
