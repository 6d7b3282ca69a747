/*
 * A Serializable holder for one connection state between users: an association status that starts
 * at notConnected, plus free-form sub-status and initializer strings.
 */
package com.mirorix.cypress.android.datamodel.domain.user;

import java.io.Serializable;

public class ProfileAssociationStatus implements Serializable {
    /**
     * Starts at notConnected, matching the defaults in MinimalProfile and SearchUserProfile.
     */
    private UserAssociationStatus associationStatus = UserAssociationStatus.notConnected;
    /**
     * Plain text with no fixed set of values; the code here doesn't check it.
     */
    private String associationSubStatus;
    private String associationInitializer;

    public UserAssociationStatus getAssociationStatus() {
        return associationStatus;
    }

    public void setAssociationStatus(UserAssociationStatus associationStatus) {
        this.associationStatus = associationStatus;
    }

    public String getAssociationSubStatus() {
        return associationSubStatus;
    }

    public void setAssociationSubStatus(String associationSubStatus) {
        this.associationSubStatus = associationSubStatus;
    }

    public String getAssociationInitializer() {
        return associationInitializer;
    }

    public void setAssociationInitializer(String associationInitializer) {
        this.associationInitializer = associationInitializer;
    }
}
