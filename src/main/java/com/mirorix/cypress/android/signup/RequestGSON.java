/*
 * A write-only holder of the four sign-up fields: callers fill it through the setters, and nothing
 * in the class reads the fields back.
 */
package com.mirorix.cypress.android.signup;

/**
 * The body of POST v1/users/user.
 */
public class RequestGSON {

    private String email;
    private String firstName;
    private String lastName;
    private String password;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
