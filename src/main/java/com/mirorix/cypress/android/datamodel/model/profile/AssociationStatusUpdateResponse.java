/*
 * Holds one UserAssociationStatus field; the class declares no constructor or accessors for it.
 */
package com.mirorix.cypress.android.datamodel.model.profile;

import com.mirorix.cypress.android.datamodel.domain.user.UserAssociationStatus;

import java.io.Serializable;

public class AssociationStatusUpdateResponse implements Serializable {
    private UserAssociationStatus userAssociationStatus;
}
