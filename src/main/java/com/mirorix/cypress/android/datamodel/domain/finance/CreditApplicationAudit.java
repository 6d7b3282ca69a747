/*
 * Serializable note of which admin audited something and when; CreditApplication holds one for
 * verification and one for approval. All three fields are plain values with no checks.
 */
package com.mirorix.cypress.android.datamodel.domain.finance;

import java.io.Serializable;

public class CreditApplicationAudit implements Serializable {

    private String adminId;

    /**
     * Stored as a long and 0 until set; this class gives it no unit.
     */
    private long auditedOn;

    private String adminName;

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public long getAuditedOn() {
        return auditedOn;
    }

    public void setAuditedOn(long auditedOn) {
        this.auditedOn = auditedOn;
    }

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }


}
