/*
 * Declares connectToInvite with an empty body, so calling it does nothing.
 */
package com.mirorix.cypress.android.inviteactor;

public class InviteServices {

    public void connectToInvite() {

    }
}
