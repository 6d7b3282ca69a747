/*
 * Callback that receives a ready-to-show error text, as used by ErrorCheck.processError.
 */
package com.mirorix.cypress.android.common;

public interface DisplayMessage
{
    void showMessage(String message);
}
