/*
 * Mutable holder for one association event: a UserAssociationAction plus two party descriptors, an
 * associationWith party and an initiatedBy party, each carrying an id and a RegistrationType.
 * Every field starts null and has a plain getter and setter, and no value is checked.
 */
package com.mirorix.cypress.android.datamodel.associationmodel;

import com.mirorix.cypress.android.datamodel.domain.user.UserAssociationAction;

public class ConnectionAssociationModel {
    private UserAssociationAction action;
    private ConnectionAssociationModelAffected associationWith;
    private ConnectionAssociationModelInitiatedBy initiatedBy;

    public UserAssociationAction getAction() {
        return action;
    }

    public void setAction(UserAssociationAction action) {
        this.action = action;
    }

    public ConnectionAssociationModelAffected getAssociationWith() {
        return associationWith;
    }

    public void setAssociationWith(ConnectionAssociationModelAffected associationWith) {
        this.associationWith = associationWith;
    }

    public ConnectionAssociationModelInitiatedBy getInitiatedBy() {
        return initiatedBy;
    }

    public void setInitiatedBy(ConnectionAssociationModelInitiatedBy initiatedBy) {
        this.initiatedBy = initiatedBy;
    }

}
