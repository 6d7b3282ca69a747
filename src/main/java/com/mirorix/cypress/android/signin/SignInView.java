/*
 * Callbacks the sign-in presenters use to read credentials, manage the dialog and messages, and
 * move the flow from ticket to token to ids to the home screen.
 */
package com.mirorix.cypress.android.signin;

import com.mirorix.cypress.android.common.DisplayMessage;
import com.mirorix.cypress.android.common.Go99Preferences;

/**
 * This is the view interface for SignInView screen.
 */

public interface SignInView extends DisplayMessage {

    String getUsername();

    String getPassword();

    void saveTokenLocally(Go99Preferences go99Preferences);

    void NoUserError();

    void dismissDialog();

    void userPasswordError();

    void startFindLoadScreen();

    void callTokenService(String token);

    void callServerToGetIds(String ticket, String token);


}
