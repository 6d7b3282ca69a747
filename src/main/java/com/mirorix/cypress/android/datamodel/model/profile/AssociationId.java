/*
 * Pairs an id string with a RegistrationType. Both fields start null and are read and written only
 * through the plain accessors.
 */
package com.mirorix.cypress.android.datamodel.model.profile;

import com.mirorix.cypress.android.datamodel.domain.user.RegistrationType;

import java.io.Serializable;

public class AssociationId implements Serializable {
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
