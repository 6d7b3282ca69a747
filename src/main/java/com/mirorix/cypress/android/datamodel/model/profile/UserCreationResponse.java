/*
 * Carries one user id, fixed at construction because the field is final and has no setter.
 */
package com.mirorix.cypress.android.datamodel.model.profile;

import java.io.Serializable;

public class UserCreationResponse implements Serializable {
    private final String userId;

    public UserCreationResponse(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
