package com.mirorix.cypress.android.signup;

/**
 * The data of a createUser response: the new user's id.
 */
public class CreatedUserObjectData {

    private String userId;

    public String getUserId() {
        return userId;
    }
}
