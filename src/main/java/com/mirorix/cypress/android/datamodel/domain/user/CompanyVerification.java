/*
 * Holds a company's verification status together with its change history and the time and admin id
 * of the last change. It starts unverified with an empty mutable history. setStatus only replaces
 * the status, so appending history and updating the last-change fields is left to the caller.
 */
package com.mirorix.cypress.android.datamodel.domain.user;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

public class CompanyVerification implements Serializable {
    private CompanyVerificationStatus status = CompanyVerificationStatus.unverified;
    private List<CompanyVerificationHistory> history = Lists.newArrayList();
    /**
     * Stays 0 until setLastChangedOn is called.
     */
    private long lastChangedOn;
    private String lastChangedByAdminId;

    public CompanyVerification() {
    }

    /**
     * Sets only the status; history still starts empty.
     */
    public CompanyVerification(CompanyVerificationStatus status) {
        this.status = status;
    }

    public CompanyVerificationStatus getStatus() {
        return status;
    }

    public void setStatus(CompanyVerificationStatus status) {
        this.status = status;
    }

    public List<CompanyVerificationHistory> getHistory() {
        return history;
    }

    public void setHistory(List<CompanyVerificationHistory> history) {
        this.history = history;
    }

    public long getLastChangedOn() {
        return lastChangedOn;
    }

    public void setLastChangedOn(long lastChangedOn) {
        this.lastChangedOn = lastChangedOn;
    }

    public String getLastChangedByAdminId() {
        return lastChangedByAdminId;
    }

    public void setLastChangedByAdminId(String lastChangedByAdminId) {
        this.lastChangedByAdminId = lastChangedByAdminId;
    }
}
