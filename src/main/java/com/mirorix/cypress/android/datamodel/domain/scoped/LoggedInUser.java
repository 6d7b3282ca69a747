/*
 * Holds the identity and roles of the signed-in user: user and company ids, the registration types
 * held, an act-as type list with a mode flag, and company, user and profile status values. Every
 * role check such as isCarrier or isOwnerOperator goes through isA, which looks the type up in
 * registeredAs. That list must therefore be set before any of them is called. The company and user
 * helpers compare a given id with the stored ones.
 */
package com.mirorix.cypress.android.datamodel.domain.scoped;

import com.mirorix.cypress.android.datamodel.domain.user.CompanyProfileStatus;
import com.mirorix.cypress.android.datamodel.domain.user.RegistrationType;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileStatus;
import com.mirorix.cypress.android.datamodel.domain.user.UserStatus;

import java.util.List;

public class LoggedInUser {
    public enum LoggedInUserStatus {
        active,
        inactive,
        suspended,
        deleted
    }

    private String userId;
    private String companyId;
    /**
     * Registration types the user holds, read by isA and so by every role check. A null list makes
     * those checks throw.
     */
    private List<RegistrationType> registeredAs;
    private String name;
    /**
     * The act-as list and the inActAsMode flag are stored independently; changing the mode does
     * not touch this list.
     */
    private List<RegistrationType> actAsType;
    private boolean inActAsMode;
    private CompanyProfileStatus companyProfileStatus;
    private UserStatus userStatus;
    private UserProfileStatus userProfileStatus;

    public List<RegistrationType> getRegisteredAs() {
        return registeredAs;
    }

    public void setRegisteredAs(List<RegistrationType> registeredAs) {
        this.registeredAs = registeredAs;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /**
     * True when registeredAs contains the type. Duplicate entries in the list make no difference
     * to the result.
     */
    public boolean isA(RegistrationType registrationType) {
        return registeredAs.contains(registrationType);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isAdmin() {
        return isA(RegistrationType.admin);
    }

    /**
     * Company membership is judged only by a non-null companyId, not by any registration type.
     */
    public boolean isCompany() {
        return companyId != null;
    }

    /**
     * Needs both carrier and driver in registeredAs. A user registered as only one of them passes
     * isCarrier or isDriver but not this check.
     */
    public boolean isOwnerOperator() {
        return isA(RegistrationType.carrier) && isA(RegistrationType.driver);
    }

    public boolean isCarrier() {
        return isA(RegistrationType.carrier);
    }

    public boolean isDriver() {
        return isA(RegistrationType.driver);
    }

    public boolean isClient() {
        return isA(RegistrationType.client);
    }

    public List<RegistrationType> getActAsType() {
        return actAsType;
    }

    public void setActAsType(List<RegistrationType> actAsType) {
        this.actAsType = actAsType;
    }

    public boolean isInActAsMode() {
        return inActAsMode;
    }

    public void setInActAsMode(boolean inActAsMode) {
        this.inActAsMode = inActAsMode;
    }

    /**
     * Only sets the flag to true; the only way back in this class is setInActAsMode(false).
     */
    public void switchToActAs() {
        setInActAsMode(true);
    }

    public CompanyProfileStatus getCompanyProfileStatus() {
        return companyProfileStatus;
    }

    public void setCompanyProfileStatus(CompanyProfileStatus companyProfileStatus) {
        this.companyProfileStatus = companyProfileStatus;
    }

    public UserStatus getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(UserStatus userStatus) {
        this.userStatus = userStatus;
    }

    public UserProfileStatus getUserProfileStatus() {
        return userProfileStatus;
    }

    public void setUserProfileStatus(UserProfileStatus userProfileStatus) {
        this.userProfileStatus = userProfileStatus;
    }

    /**
     * False whenever this user has no company id, whatever the argument. With a stored id A,
     * passing A gives true, and passing B or null gives false.
     */
    public boolean sameCompanyAs (String companyId) {
        return this.getCompanyId() != null && this.getCompanyId().equals(companyId);
    }

    /**
     * Also false when this user has no company id, so for such a user this and sameCompanyAs are
     * both false rather than opposites. With a stored id A, passing B or null gives true.
     */
    public boolean notSameCompanyAs (String companyId) {
        return this.getCompanyId() != null && !this.getCompanyId().equals(companyId);
    }

    /**
     * Requires a non-null userId, as equals is called on it. A null argument gives true.
     */
    public boolean notSameUserAs (String userProfileId) {
        return !this.getUserId().equals(userProfileId);
    }

    /**
     * Requires a non-null userId and does an exact, case-sensitive string comparison; a null
     * argument gives false.
     */
    public boolean sameUserAs (String userProfileId) {
        return this.getUserId().equals(userProfileId);
    }
}
