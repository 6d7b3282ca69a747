/*
 * A Serializable, Gson-mapped view of a user as shown in search results, with its own id field
 * instead of a persistence base class. It carries one address, a driver's license, a blurb,
 * company data and a credit application status beside the usual name, status and connection
 * fields. equals and hashCode use only the id.
 */
package com.mirorix.cypress.android.datamodel.domain.user;

import com.google.gson.annotations.SerializedName;
import com.mirorix.cypress.android.datamodel.domain.common.Address;
import com.mirorix.cypress.android.datamodel.domain.common.Image;
import com.mirorix.cypress.android.datamodel.domain.common.PhoneNumber;
import com.mirorix.cypress.android.datamodel.domain.finance.CreditApplicationStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchUserProfile implements Serializable {

    private String id; /// Identifier
    private String firstName;
    private String middleName;
    private String lastName;

    /**
     * "status" maps to userStatus and "userStatus" to userProfileStatus, the same crossed mapping
     * as MinimalProfile. Neither field has a default here, so both stay null unless the JSON
     * supplies them.
     */
    @SerializedName("status")
    private UserStatus userStatus;
    @SerializedName("userStatus")
    private UserProfileStatus userProfileStatus;
    private List<UserProfileType> userProfileTypes;

    /**
     * One address, not a list as in MinimalProfile.
     */
    private Address address;

    private List<PhoneNumber> phoneNumbers;
    /**
     * Defaults to 0, not 5.0 as in MinimalProfile.
     */
    private float rating;


    private DriversLicense driversLicense;
    private String blurb;
    private Image avatar;

    private String memberSince;

    /**
     * Defaults to notConnected, as in MinimalProfile.
     */
    private UserAssociationStatus connectionStatus = UserAssociationStatus.notConnected;

    /**
     * Stays empty when the id constructor is used. Only the no-arg constructor adds connect.
     */
    private List<UserAssociationAction> followUpActions = new ArrayList<>();

    private String companyName;
    private String companyId;
    private CreditApplicationStatus creditApplicationStatus;

    /**
     * Sets only the id and leaves followUpActions empty, unlike the no-arg constructor.
     */
    public SearchUserProfile(String id) {
        this.id = id;
    }

    /**
     * Adds connect to match the notConnected default but leaves id null. Set it before calling
     * equals or hashCode.
     */
    public SearchUserProfile() {
        followUpActions.add(UserAssociationAction.connect);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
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

    public List<UserProfileType> getUserProfileTypes() {
        return userProfileTypes;
    }

    public void setUserProfileTypes(List<UserProfileType> userProfileTypes) {
        this.userProfileTypes = userProfileTypes;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public List<PhoneNumber> getPhoneNumbers() {
        return phoneNumbers;
    }

    public void setPhoneNumbers(List<PhoneNumber> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public DriversLicense getDriversLicense() {
        return driversLicense;
    }

    public void setDriversLicense(DriversLicense driversLicense) {
        this.driversLicense = driversLicense;
    }

    public String getBlurb() {
        return blurb;
    }

    public void setBlurb(String blurb) {
        this.blurb = blurb;
    }

    public Image getAvatar() {
        return avatar;
    }

    public void setAvatar(Image avatar) {
        this.avatar = avatar;
    }

    public String getMemberSince() {
        return memberSince;
    }

    public void setMemberSince(String memberSince) {
        this.memberSince = memberSince;
    }

    public UserAssociationStatus getConnectionStatus() {
        return connectionStatus;
    }

    public void setConnectionStatus(UserAssociationStatus connectionStatus) {
        this.connectionStatus = connectionStatus;
    }

    public List<UserAssociationAction> getFollowUpActions() {
        return followUpActions;
    }

    public void setFollowUpActions(List<UserAssociationAction> followUpActions) {
        this.followUpActions = followUpActions;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }


    public CreditApplicationStatus getCreditApplicationStatus() {
        return creditApplicationStatus;
    }

    public void setCreditApplicationStatus(CreditApplicationStatus creditApplicationStatus) {
        this.creditApplicationStatus = creditApplicationStatus;
    }

    /**
     * Equality by id alone. A null id makes this throw.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchUserProfile)) return false;
        SearchUserProfile that = (SearchUserProfile) o;
        return getId().equals(that.getId());
    }

    /**
     * Uses only the id, to stay consistent with equals.
     */
    @Override
    public int hashCode() {
        return getId().hashCode();
    }
}
