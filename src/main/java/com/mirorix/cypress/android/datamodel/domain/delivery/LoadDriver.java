/*
 * Links a user id to a load with an active or backup status and an optional profile; the user id
 * alone decides identity.
 */
package com.mirorix.cypress.android.datamodel.domain.delivery;

import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;

import java.io.Serializable;

public class LoadDriver implements Serializable {
    private String userId;
    private LoadDriverStatus loadDriverStatus;
    private UserProfile driverProfile;

    public LoadDriver() {

    }

    public LoadDriver(String userId, LoadDriverStatus status) {
        this.userId = userId;
        loadDriverStatus = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public LoadDriverStatus getLoadDriverStatus() {
        return loadDriverStatus;
    }

    public void setLoadDriverStatus(LoadDriverStatus loadDriverStatus) {
        this.loadDriverStatus = loadDriverStatus;
    }

    public UserProfile getDriverProfile() {
        return driverProfile;
    }

    public void setDriverProfile(UserProfile driverProfile) {
        this.driverProfile = driverProfile;
    }

    /**
     * Two entries with the same userId are equal regardless of status or profile, so a set holds
     * at most one entry per user. A null userId on this object throws NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoadDriver)) return false;
        LoadDriver that = (LoadDriver) o;
        return getUserId().equals(that.getUserId());
    }

    /**
     * Hashes the user id to match equals. The no-argument constructor leaves it null, so setUserId
     * must run before hashing.
     */
    @Override
    public int hashCode() {
        return getUserId().hashCode();
    }
}
