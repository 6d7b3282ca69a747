/*
 * Plain mutable pair of an id string and a RegistrationType, used by ConnectionAssociationModel as
 * its associationWith party. Both fields start null and their setters do no checks.
 */
package com.mirorix.cypress.android.datamodel.associationmodel;

import com.mirorix.cypress.android.datamodel.domain.user.RegistrationType;

public class ConnectionAssociationModelAffected {
    private String id;
    private RegistrationType type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public RegistrationType getType() {
        return type;
    }

    public void setType(RegistrationType type) {
        this.type = type;
    }
}
