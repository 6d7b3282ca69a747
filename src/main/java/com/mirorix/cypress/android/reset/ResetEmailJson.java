package com.mirorix.cypress.android.reset;

/**
 * The address a password reset is asked for.
 */
public class ResetEmailJson {

    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
