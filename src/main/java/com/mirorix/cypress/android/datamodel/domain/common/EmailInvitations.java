/*
 * Persistent wrapper that keeps a list of EmailInvitation entries under a RelatedDbObject
 * identity. The list starts null and the setter replaces it whole.
 */
package com.mirorix.cypress.android.datamodel.domain.common;

import com.mirorix.cypress.android.datamodel.frame.persistence.RelatedDbObject;

import java.util.List;

public class EmailInvitations extends RelatedDbObject {
   private List<EmailInvitation> emailInvitations;

    public List<EmailInvitation> getEmailInvitations() {
        return emailInvitations;
    }

    public void setEmailInvitations(List<EmailInvitation> emailInvitations) {
        this.emailInvitations = emailInvitations;
    }

}
