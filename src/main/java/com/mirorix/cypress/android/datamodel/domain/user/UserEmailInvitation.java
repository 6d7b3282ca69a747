package com.mirorix.cypress.android.datamodel.domain.user;

/**
 * The body of an invitation request: who is invited, by name and email. Neither is checked here.
 */
public class UserEmailInvitation {
    private String name;
    private String email;

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
