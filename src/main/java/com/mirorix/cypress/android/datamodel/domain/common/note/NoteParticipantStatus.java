/*
 * Records that a user, optionally on behalf of a company, read a note at a given time, with
 * optional profile objects alongside. Equality matches by company id when this status has one, and
 * otherwise only by user id. hashCode is constant to stay consistent with that.
 */
package com.mirorix.cypress.android.datamodel.domain.common.note;

import com.mirorix.cypress.android.datamodel.domain.user.CompanyMinimalProfile;
import com.mirorix.cypress.android.datamodel.domain.user.MinimalProfile;

import java.io.Serializable;

/**
 * Read by status for notes.
 */
public class NoteParticipantStatus implements Serializable {

    private String readByUserId;
    private String readByCompanyId;
    /**
     * readOn is whatever long the caller passes; nothing here fills it in or checks it.
     */
    private long readOn;

    private MinimalProfile userProfile;
    private CompanyMinimalProfile companyProfile;

    public NoteParticipantStatus() {
    }

    public NoteParticipantStatus(String readByUserId, String readByCompanyId, long readOn) {
        this.readByUserId = readByUserId;
        this.readByCompanyId = readByCompanyId;
        this.readOn = readOn;
    }

    public String getReadByUserId() {
        return readByUserId;
    }

    public void setReadByUserId(String readByUserId) {
        this.readByUserId = readByUserId;
    }

    public String getReadByCompanyId() {
        return readByCompanyId;
    }

    public void setReadByCompanyId(String readByCompanyId) {
        this.readByCompanyId = readByCompanyId;
    }

    public long getReadOn() {
        return readOn;
    }

    public void setReadOn(long readOn) {
        this.readOn = readOn;
    }

    public MinimalProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(MinimalProfile userProfile) {
        this.userProfile = userProfile;
    }

    public CompanyMinimalProfile getCompanyProfile() {
        return companyProfile;
    }

    public void setCompanyProfile(CompanyMinimalProfile companyProfile) {
        this.companyProfile = companyProfile;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (this == o) result = true;
        else if (o instanceof NoteParticipantStatus) {
            NoteParticipantStatus that = (NoteParticipantStatus) o;
            // When this side has a company id, the two statuses are equal if the company ids match
            // or the user ids match. Example: (c1, u1) equals (c1, u2) through the company and
            // equals (c9, u1) through the user.
            if (getReadByCompanyId() != null) {
                result = (getReadByCompanyId() != null ? getReadByCompanyId().equals(that.getReadByCompanyId()) : that.getReadByCompanyId() == null) || getReadByUserId().equals(that.getReadByUserId());
            } else {
                // Without a company id only the user ids count, and this side's user id must be
                // non-null or the call throws NullPointerException. Example: (null, u1) equals
                // (c1, u1).
                result = getReadByUserId().equals(that.getReadByUserId());
            }
        }
        return result;
    }

    /**
     * Returns a constant: two statuses may be equal through either the company id or the user id,
     * so neither id can feed the hash without breaking consistency with equals.
     */
    @Override
    public int hashCode() {
        return 0;
    }
}
