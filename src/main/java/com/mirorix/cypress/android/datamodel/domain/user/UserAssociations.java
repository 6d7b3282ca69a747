/*
 * A persisted index listing the ids of the user associations that belong to one user id.
 */
package com.mirorix.cypress.android.datamodel.domain.user;

import com.mirorix.cypress.android.datamodel.frame.persistence.RelatedDbObject;

import java.util.List;

public class UserAssociations extends RelatedDbObject {

    private String userId;

    /**
     * Ids only; each association is looked up separately. Null until set.
     */
    private List<String> userAssociationIds;

    public UserAssociations() {
    }

    public List<String> getUserAssociationIds() {
        return userAssociationIds;
    }

    public void setUserAssociationIds(List<String> userAssociationIds) {
        this.userAssociationIds = userAssociationIds;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
