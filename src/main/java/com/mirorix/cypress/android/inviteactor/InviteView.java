/*
 * Contract the invite screen implements so InvitePresenter can read the form and session user and
 * report outcomes back to it.
 */
package com.mirorix.cypress.android.inviteactor;

import com.mirorix.cypress.android.common.DisplayMessage;
import com.mirorix.cypress.android.common.UserContext;

public interface InviteView extends DisplayMessage {

    String getFullName();

    String getEmailAddress();

    void invitationMessage(String message);

    void startLoginScreen();

    void serverDownError();

    UserContext getUserContext();
}
