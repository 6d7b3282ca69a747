/*
 * Holds a linked user's id, registration type and association status, with identity defined by id
 * alone so instances can be deduplicated in sets and maps.
 */
package com.mirorix.cypress.android.datamodel.domain.user;

import java.io.Serializable;

public class AssociatedUser implements Serializable {
    private String id;
    private RegistrationType type;
    private UserAssociationStatus associationStatus;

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

    public UserAssociationStatus getAssociationStatus() {
        return associationStatus;
    }

    public void setAssociationStatus(UserAssociationStatus associationStatus) {
        this.associationStatus = associationStatus;
    }

    @Override
    public boolean equals(Object o) {
        // Two instances are equal when their ids match, whatever their type or status; id must be
        // non-null here because getId() is dereferenced.
        return this == o || o instanceof AssociatedUser && getId().equals(((AssociatedUser) o).getId());
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    @Override
    public AssociatedUser clone() {
        // Builds a new instance field by field instead of calling super.clone().
        final AssociatedUser associatedUser = new AssociatedUser();
        associatedUser.setId(id);
        associatedUser.setType(type);
        associatedUser.setAssociationStatus(associationStatus);
        return associatedUser;
    }
}
