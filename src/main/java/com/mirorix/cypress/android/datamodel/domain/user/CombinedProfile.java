/*
 * Pairs a user profile with an optional company profile and answers role questions from the types
 * each one holds. Status updates go through it so that the user status is mirrored onto the
 * company profile. The denormalization step copies the user's contact details onto the company.
 * The associated flag starts true until it is set otherwise.
 */
package com.mirorix.cypress.android.datamodel.domain.user;

import java.io.Serializable;
import java.util.ArrayList;

public class CombinedProfile implements Serializable {
    private UserProfile userProfile;
    private CompanyProfile companyProfile;
    private boolean associated = true;

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public CompanyProfile getCompanyProfile() {
        return companyProfile;
    }

    public void setCompanyProfile(CompanyProfile companyProfile) {
        this.companyProfile = companyProfile;
    }

    public boolean isUserProfileSet() {
        return getUserProfile() != null;
    }

    public boolean isCompanyProfileSet() {
        return getCompanyProfile() != null;
    }

    /**
     * Requires both profiles to be set. Replaces the company's active employee ids with a fresh
     * list holding only the user's id, then copies phone numbers, addresses, email and avatar from
     * the user onto the company.
     */
    public void performUserIntoCompanyDenormalization() {
        getCompanyProfile().setActiveEmployeeIds(new ArrayList<String>());
        getCompanyProfile().getActiveEmployeeIds().add(getUserProfile().getId());
        getCompanyProfile().setPhoneNumbers(getUserProfile().getPhoneNumbers());
        getCompanyProfile().setAddresses(getUserProfile().getAddresses());
        getCompanyProfile().setEmail(getUserProfile().getEmail());
        getCompanyProfile().setUserProfileStatus(getCompanyProfile().getUserProfileStatus());
        getCompanyProfile().setCompanyProfileStatus(getCompanyProfile().getCompanyProfileStatus());
        getCompanyProfile().setAvatar(getUserProfile().getAvatar());
        getCompanyProfile().setDelayRate(getCompanyProfile().getDelayRate());
    }

    /**
     * The user profile must be set; the company profile is optional and, when present, receives
     * the same status. Returns this so calls can be chained.
     */
    public CombinedProfile updateUserProfileStatusTo(final UserProfileStatus userProfileStatus) {
        getUserProfile().setUserProfileStatus(userProfileStatus);
        if (getCompanyProfile() != null) {
            getCompanyProfile().setUserProfileStatus(userProfileStatus);
        }
        return this;
    }

    public CombinedProfile updateCompanyProfileStatusTo(final CompanyProfileStatus companyProfileStatus) {
        if (getCompanyProfile() != null) {
            getCompanyProfile().setCompanyProfileStatus(companyProfileStatus);
        }
        return this;
    }

    public boolean isClient() {
        return isCompanyProfileSet() && (getCompanyProfile().getCompanyProfileTypes().contains(CompanyProfileType.client) );
    }

    public boolean isCarrier() {
        return isCompanyProfileSet() && (getCompanyProfile().getCompanyProfileTypes().contains(CompanyProfileType.carrier));
    }

    public boolean isOwnerOperator() {
        // Needs both a company with the carrier type and a user with the driver type; the user
        // profile must be set whenever a company profile is.
        return isCompanyProfileSet() && (getCompanyProfile().getCompanyProfileTypes().contains(CompanyProfileType.carrier) && getUserProfile().getUserProfileTypes().contains(UserProfileType.driver));
    }

    public boolean isJustADriver() {
        // Looks only at the user's types, so a user who also has a company profile still counts
        // when driver is among those types.
        return getUserProfile().getUserProfileTypes().contains(UserProfileType.driver);
    }

    public boolean isAssociated() {
        return associated;
    }

    public void setAssociated(boolean associated) {
        this.associated = associated;
    }
}
