/*
 * Stores one driver's license: issue and expiry as numbers plus formatted text copies of them,
 * along with class, number, issuer and whether it is the default license.
 */
package com.mirorix.cypress.android.datamodel.domain.user;

import com.mirorix.cypress.android.datamodel.utils.DateUtil;

import java.io.Serializable;

public class DriversLicense implements Serializable {
    private String id;
    private long issued;
    private long expires;
    private String issuedBy;
    /**
     * Only the full constructor sets these text forms, through DateUtil.formatIso8601, and this
     * class has no accessors for them.
     */
    private String issuedOn;
    private String expiresOn;
    private String dlClass;
    private String dlNumber;
    private boolean defaultLicense;


    /**
     * Leaves every field empty: the strings null, the issued and expires values 0, and
     * defaultLicense false.
     */
    public DriversLicense() {
    }

    /**
     * Derives issuedOn and expiresOn from the issued and expires values; defaultLicense stays
     * false.
     */
    public DriversLicense(String id, long issued, long expires, String issuedBy, String dlClass, String dlNumber) {
        this.id = id;
        this.issued = issued;
        this.expires = expires;
        this.issuedBy = issuedBy;
        this.dlClass = dlClass;
        this.dlNumber = dlNumber;

        this.issuedOn = DateUtil.formatIso8601(issued);
        this.expiresOn = DateUtil.formatIso8601(expires);
    }


    public boolean isDefaultLicense() {
        return defaultLicense;
    }

    public void setDefaultLicense(boolean defaultLicense) {
        this.defaultLicense = defaultLicense;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getIssued() {
        return issued;
    }

    /**
     * Changes only the numeric value; issuedOn keeps the text made at construction, so the two can
     * differ afterwards, and setExpires behaves the same way.
     */
    public void setIssued(long issued) {
        this.issued = issued;
    }

    public long getExpires() {
        return expires;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }

    public String getIssuedBy() {
        return issuedBy;
    }

    public void setIssuedBy(String issuedBy) {
        this.issuedBy = issuedBy;
    }

    public String getDlClass() {
        return dlClass;
    }

    public void setDlClass(String dlClass) {
        this.dlClass = dlClass;
    }

    public String getDlNumber() {
        return dlNumber;
    }

    public void setDlNumber(String dlNumber) {
        this.dlNumber = dlNumber;
    }
}
