/*
 * The reset presenter reads the email from this view and reports messages through it.
 */
package com.mirorix.cypress.android.reset;

import com.mirorix.cypress.android.common.DisplayMessage;

public interface ResetPasswordView extends DisplayMessage {

    String getEmail();
}
