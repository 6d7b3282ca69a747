/*
 * Carries the company fields that a lighter view of a company needs: name, contact details, types,
 * statuses, rating, verification and connection state. Identity comes from the inherited id. The
 * mask methods null out contact data in place and return this so they can be chained. A new
 * instance starts incomplete on both statuses, unverified, rated 5.0, not connected, and offering
 * connect as its one follow-up action.
 */
package com.mirorix.cypress.android.datamodel.domain.user;

import com.google.gson.annotations.SerializedName;
import com.mirorix.cypress.android.datamodel.domain.common.Address;
import com.mirorix.cypress.android.datamodel.domain.common.Image;
import com.mirorix.cypress.android.datamodel.domain.common.PhoneNumber;
import com.mirorix.cypress.android.datamodel.domain.common.measurement.Price;
import com.mirorix.cypress.android.datamodel.frame.persistence.PrimaryDbObject;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({ "solid.srp" })
public class CompanyMinimalProfile extends PrimaryDbObject {

    private String name;
    private String email;
    private List<CompanyProfileType> companyProfileTypes;
    private CompanyProfileStatus companyProfileStatus = CompanyProfileStatus.incomplete;
    // Gson reads and writes this field under the JSON key userStatus rather than under its field
    // name.
    @SerializedName("userStatus")
    private UserProfileStatus userProfileStatus = UserProfileStatus.incomplete;
    private Image avatar;
    private List<PhoneNumber> phoneNumbers;
    private List<Address> addresses;
    private Price delayRate;
    private CompanyVerification verification = new CompanyVerification();
    // Defaults to 5.0 when nothing sets it.
    private float rating = 5.0f;
    private UserAssociationStatus connectionStatus = UserAssociationStatus.notConnected;
    // The constructor fills this list; setFollowUpActions replaces it with the given list as is.
    private List<UserAssociationAction> followUpActions = new ArrayList<>();

    private String type;

    public CompanyMinimalProfile() {
        // Seeds the default follow-up so a freshly built profile offers connect; when Gson
        // deserializes this class it also runs this no-arg constructor, so the seed survives
        // unless the JSON carries followUpActions.
        followUpActions.add(UserAssociationAction.connect);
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

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public List<CompanyProfileType> getCompanyProfileTypes() {
        return companyProfileTypes;
    }

    public void setCompanyProfileTypes(List<CompanyProfileType> companyProfileTypes) {
        this.companyProfileTypes = companyProfileTypes;
    }

    public CompanyProfileStatus getCompanyProfileStatus() {
        return companyProfileStatus;
    }

    public void setCompanyProfileStatus(CompanyProfileStatus companyProfileStatus) {
        this.companyProfileStatus = companyProfileStatus;
    }

    public UserProfileStatus getUserProfileStatus() {
        return userProfileStatus;
    }

    public void setUserProfileStatus(UserProfileStatus userProfileStatus) {
        this.userProfileStatus = userProfileStatus;
    }

    public Image getAvatar() {
        return avatar;
    }

    public void setAvatar(Image avatar) {
        this.avatar = avatar;
    }

    public Price getDelayRate() {
        return delayRate;
    }

    public void setDelayRate(Price delayRate) {
        this.delayRate = delayRate;
    }

    public List<PhoneNumber> getPhoneNumbers() {
        return phoneNumbers;
    }

    public void setPhoneNumbers(List<PhoneNumber> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    public CompanyVerification getVerification() {
        return verification;
    }

    public void setVerification(CompanyVerification verification) {
        this.verification = verification;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        // Compares by inherited id only; two profiles whose ids are both null count as equal, and
        // a CompanyProfile compares equal to a minimal profile with the same id.
        return this == o || o instanceof CompanyMinimalProfile && (this.getId() != null ? this.getId().equals(((CompanyMinimalProfile) o).getId()) : ((CompanyMinimalProfile) o).getId() == null);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which matches equals treating null ids as equal.
        return this.getId() != null ? this.getId().hashCode() : 0;
    }


    // Changes the stored Address objects in place and clears only address1 and address2, so city,
    // province and the other fields remain; addresses must be non-null or the loop throws.
    public CompanyMinimalProfile maskAddress() {

        for (final Address address : getAddresses()) {
            address.setAddress1(null);
            address.setAddress2(null);
        }
        return this;
    }

    // Clears the email on this instance itself, not on a copy, and returns this for chaining.
    public CompanyMinimalProfile maskEmail() {
        setEmail(null);
        return this;
    }

}
