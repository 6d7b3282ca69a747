/*
 * Records one verification status change: the old and new status, when it happened, and which
 * admin made it.
 */
package com.mirorix.cypress.android.datamodel.domain.user;

import java.io.Serializable;

public class CompanyVerificationHistory implements Serializable {
    private CompanyVerificationStatus oldStatus;
    private CompanyVerificationStatus newStatus;
    private long changedOn;
    private String changedByAdminId;

    /**
     * Leaves both statuses and the admin id null and changedOn 0; the fields are then set one by
     * one.
     */
    public CompanyVerificationHistory() {
    }

    /**
     * Reads the old status from the verification's current status, so build this entry before
     * setting newStatus on that verification; built afterwards, the old and new status would
     * match. The verification must be non-null, and the date is stored as given.
     */
    public CompanyVerificationHistory(CompanyVerification companyVerification, CompanyVerificationStatus newStatus, String adminId, long date) {
        this.oldStatus = companyVerification.getStatus();
        this.newStatus = newStatus;
        this.changedOn = date;
        this.changedByAdminId = adminId;
    }

    public CompanyVerificationStatus getOldStatus() {
        return oldStatus;
    }

    public void setOldStatus(CompanyVerificationStatus oldStatus) {
        this.oldStatus = oldStatus;
    }

    public CompanyVerificationStatus getNewStatus() {
        return newStatus;
    }

    public void setNewStatus(CompanyVerificationStatus newStatus) {
        this.newStatus = newStatus;
    }

    public long getChangedOn() {
        return changedOn;
    }

    public void setChangedOn(long changedOn) {
        this.changedOn = changedOn;
    }

    public String getChangedByAdminId() {
        return changedByAdminId;
    }

    public void setChangedByAdminId(String changedByAdminId) {
        this.changedByAdminId = changedByAdminId;
    }
}
