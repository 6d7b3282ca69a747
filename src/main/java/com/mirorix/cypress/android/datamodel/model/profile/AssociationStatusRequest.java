/*
 * Carries one action between two AssociatedUser values: the user who initiated it and the user the
 * association is with. The three fields are independent and start null, so a caller must set all
 * three itself. Nothing here checks that the two users differ.
 */
package com.mirorix.cypress.android.datamodel.model.profile;

import com.mirorix.cypress.android.datamodel.domain.user.AssociatedUser;
import com.mirorix.cypress.android.datamodel.domain.user.UserAssociationAction;

import java.io.Serializable;

public class AssociationStatusRequest implements Serializable {
    private AssociatedUser initiatedBy;
    private AssociatedUser associationWith;
    private UserAssociationAction action;

    public AssociatedUser getInitiatedBy() {
        return initiatedBy;
    }

    public void setInitiatedBy(AssociatedUser initiatedBy) {
        this.initiatedBy = initiatedBy;
    }

    public AssociatedUser getAssociationWith() {
        return associationWith;
    }

    public void setAssociationWith(AssociatedUser associationWith) {
        this.associationWith = associationWith;
    }

    public UserAssociationAction getAction() {
        return action;
    }

    public void setAction(UserAssociationAction action) {
        this.action = action;
    }
}
