/*
 * A user profile record that extends RelatedDbObject and is mapped by Gson, holding names, contact
 * data, rating, statuses, notification flags and the user's connection state toward another user.
 * Most members are plain accessors. A new instance starts as notConnected with connect as its only
 * follow-up action. isEmployee and the two mask methods read or change the stored lists and fields
 * in place. Equality and hashing use only the inherited id.
 */
package com.mirorix.cypress.android.datamodel.domain.user;

import com.google.gson.annotations.SerializedName;
import com.mirorix.cypress.android.datamodel.domain.common.Address;
import com.mirorix.cypress.android.datamodel.domain.common.Image;
import com.mirorix.cypress.android.datamodel.domain.common.PhoneNumber;
import com.mirorix.cypress.android.datamodel.domain.finance.TransactionItem;
import com.mirorix.cypress.android.datamodel.frame.persistence.RelatedDbObject;

import java.util.ArrayList;
import java.util.List;

public class MinimalProfile extends RelatedDbObject {
    private String firstName;
    private String middleName;
    private String lastName;
    private String email;
    private List<PhoneNumber> phoneNumbers;
    /**
     * A new profile starts at 5.0; SearchUserProfile starts its rating at 0.
     */
    private float rating = 5.0F;
    private List<Address> addresses;
    /**
     * The JSON key "userStatus" fills userProfileStatus, not userStatus, so the Java names and the
     * wire names are crossed.
     */
    @SerializedName("userStatus")
    private UserProfileStatus userProfileStatus = UserProfileStatus.incomplete;
    /**
     * The JSON key "status" fills userStatus; keep this pairing in step with the annotation above
     * and with SearchUserProfile, which uses the same mapping.
     */
    @SerializedName("status")
    private UserStatus userStatus = UserStatus.active;
    private List<UserProfileType> userProfileTypes;
    private Image avatar;
    /**
     * Stored apart from memberSince; neither setter updates the other, so callers must keep the
     * two consistent.
     */
    private long memberSinceTimeStamp;
    private String memberSince;
    private String companyProfileId;
    private UserAssociationStatus connectionStatus = UserAssociationStatus.notConnected;
    /**
     * Starts empty and gets connect from either constructor, the same list that
     * UserAssociationStatus.notConnected gives for the default connectionStatus.
     */
    private List<UserAssociationAction> followUpActions = new ArrayList<>();
    private TransactionItem delayRate;
    private boolean pushNotificationsEnabled = true;
    private boolean emailNotificationsEnabled = true;
    /**
     * Boxed so that null (never set) stays distinct from false.
     */
    private Boolean emailConfirmed;

    public MinimalProfile() {
        // Without this the default notConnected state would offer no action at all.
        followUpActions.add(UserAssociationAction.connect);
    }

    public MinimalProfile(String id) {
        super(id);
        followUpActions.add(UserAssociationAction.connect);
    }

    public boolean getPushNotificationsEnabled() {
        return pushNotificationsEnabled;
    }

    public void setPushNotificationsEnabled(boolean pushNotificationsEnabled) {
        this.pushNotificationsEnabled = pushNotificationsEnabled;
    }

    public boolean getEmailNotificationsEnabled() {
        return emailNotificationsEnabled;
    }

    public void setEmailNotificationsEnabled(boolean emailNotificationsEnabled) {
        this.emailNotificationsEnabled = emailNotificationsEnabled;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public Image getAvatar() {
        return avatar;
    }

    public void setAvatar(Image avatar) {
        this.avatar = avatar;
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

    public UserProfileStatus getUserProfileStatus() {
        return userProfileStatus;
    }

    public void setUserProfileStatus(UserProfileStatus userProfileStatus) {
        this.userProfileStatus = userProfileStatus;
    }

    public UserStatus getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(UserStatus userStatus) {
        this.userStatus = userStatus;
    }

    public List<UserProfileType> getUserProfileTypes() {
        return userProfileTypes;
    }

    public void setUserProfileTypes(List<UserProfileType> userProfileTypes) {
        this.userProfileTypes = userProfileTypes;
    }

    public long getMemberSinceTimeStamp() {
        return memberSinceTimeStamp;
    }

    public void setMemberSinceTimeStamp(long memberSinceTimeStamp) {
        this.memberSinceTimeStamp = memberSinceTimeStamp;
    }

    public String getMemberSince() {
        return memberSince;
    }

    public void setMemberSince(String memberSince) {
        this.memberSince = memberSince;
    }

    public String getCompanyProfileId() {
        return companyProfileId;
    }

    public void setCompanyProfileId(String companyProfileId) {
        this.companyProfileId = companyProfileId;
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

    public TransactionItem getDelayRate() {
        return delayRate;
    }

    public void setDelayRate(TransactionItem delayRate) {
        this.delayRate = delayRate;
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    public Boolean getEmailConfirmed() {
        return emailConfirmed;
    }

    public void setEmailConfirmed(Boolean emailConfirmed) {
        this.emailConfirmed = emailConfirmed;
    }

    /**
     * True if the types list holds either employee type. The list must be non-null, because
     * contains is called on it with no check.
     */
    public boolean isEmployee() {
        return getUserProfileTypes().contains(UserProfileType.employeeCarrier) || getUserProfileTypes().contains(UserProfileType.employeeClient);
    }


    /**
     * Two profiles are equal when their ids match, whatever their other fields hold. getId() must
     * be non-null, or this throws.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MinimalProfile)) return false;
        MinimalProfile that = (MinimalProfile) o;
        return getId().equals(that.getId());
    }

    /**
     * Consistent with equals because it uses only the id. A profile without an id can't be put in
     * a hashed collection.
     */
    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    /**
     * Nulls the first two address lines of each stored Address in place and keeps the other
     * Address fields. Any other holder of these Address objects sees the change. The addresses
     * list must be non-null.
     */
    public void maskAddress() {
        for (Address address : getAddresses()) {
            address.setAddress1(null);
            address.setAddress2(null);
        }
    }

    /**
     * Clears the email in this object only.
     */
    public void maskEmail() {
        setEmail(null);
    }
}
