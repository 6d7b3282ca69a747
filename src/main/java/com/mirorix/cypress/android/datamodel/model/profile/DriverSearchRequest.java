/*
 * Adds one UserProfileType field to those inherited from AbstractSearchRequest; it stays null
 * unless set.
 */
package com.mirorix.cypress.android.datamodel.model.profile;

import com.mirorix.cypress.android.datamodel.domain.user.UserProfileType;

public class DriverSearchRequest extends AbstractSearchRequest{
    private UserProfileType userProfileType;
    public UserProfileType getUserProfileType() {
        return userProfileType;
    }

    public void setUserProfileType(UserProfileType userProfileType) {
        this.userProfileType = userProfileType;
    }
}
