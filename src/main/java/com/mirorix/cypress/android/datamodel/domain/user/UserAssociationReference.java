/*
 * A Serializable pointer to one user: their id and the profile type used in the association.
 */
package com.mirorix.cypress.android.datamodel.domain.user;

import java.io.Serializable;

public class UserAssociationReference implements Serializable {
    private String userId;
    /**
     * Which of the user's profile types this reference means, for a user who can hold several.
     */
    private UserProfileType userProfileType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public UserProfileType getUserProfileType() {
        return userProfileType;
    }

    public void setUserProfileType(UserProfileType userProfileType) {
        this.userProfileType = userProfileType;
    }
}
