/*
 * Holds a user's full profile on top of MinimalProfile: employer links, shipping requests, loads,
 * documents, licences, tags and a credit application. It also has checks that read the inherited
 * name, email, address, phone and status fields. Each field is a plain reference set through its
 * setter. Only employers and shipping requests get empty lists at construction, so the other list
 * getters may return null. nullAddressAndEmail strips contact details in place, after which the
 * email and address checks report them as missing.
 */
package com.mirorix.cypress.android.datamodel.domain.user;

import com.mirorix.cypress.android.datamodel.domain.common.Address;
import com.mirorix.cypress.android.datamodel.domain.common.Attachment;
import com.mirorix.cypress.android.datamodel.domain.common.PhoneNumber;
import com.mirorix.cypress.android.datamodel.domain.common.PhoneNumberType;
import com.mirorix.cypress.android.datamodel.domain.delivery.Load;
import com.mirorix.cypress.android.datamodel.domain.delivery.ShippingRequest;
import com.mirorix.cypress.android.datamodel.domain.finance.CreditApplication;

import java.util.ArrayList;
import java.util.List;

public class UserProfile extends MinimalProfile {


    private List<ShippingRequest> userShippingRequests;
    private ProfileCompletionStatus profileCompletionStatus;
    /**
     * Plain flag set by callers; nothing in this class changes it when the email is set or
     * cleared.
     */
    private boolean emailChanged;
    private List<Attachment> documents;
    private String companyName;
    private List<Load> loads;
    private List<String> tags;
    private List<String> activeEmployerIds;
    private List<String> inactiveEmployerIds;
    private List<CompanyProfile> employers;
    private List<DriversLicense> driversLicense;
    private String pin;
    private String blurb;
    private CreditApplication creditApplication;



    /**
     * Only employers and shipping requests start as empty lists; loads, documents, tags, employer
     * id lists and licences stay null until a setter is called.
     */
    public UserProfile() {
        setEmployers(new ArrayList<>());
        setUserShippingRequests(new ArrayList<>());


    }

    /**
     * Same initial lists as the no-argument constructor, with the id set through the inherited
     * setter.
     */
    public UserProfile(String id) {
        setId(id);
        setEmployers(new ArrayList<>());
        setUserShippingRequests(new ArrayList<>());
    }


    public List<CompanyProfile> getEmployers() {
        return employers;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes by the caller show through
     * getEmployers; null is accepted.
     */
    public void setEmployers(List<CompanyProfile> employers) {
        this.employers = employers;
    }



    public List<Load> getLoads() {
        return loads;
    }

    public void setLoads(List<Load> loads) {
        this.loads = loads;
    }

    public List<ShippingRequest> getUserShippingRequests() {
        return userShippingRequests;
    }

    public void setUserShippingRequests(List<ShippingRequest> userShippingRequests) {
        this.userShippingRequests = userShippingRequests;
    }



    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public ProfileCompletionStatus getProfileCompletionStatus() {
        return profileCompletionStatus;
    }

    public void setProfileCompletionStatus(ProfileCompletionStatus profileCompletionStatus) {
        this.profileCompletionStatus = profileCompletionStatus;
    }

    public List<Attachment> getDocuments() {
        return documents;
    }

    public void setDocuments(List<Attachment> documents) {
        this.documents = documents;
    }

    public boolean isEmailChanged() {
        return emailChanged;
    }

    public void setEmailChanged(boolean emailChanged) {
        this.emailChanged = emailChanged;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<String> getActiveEmployerIds() {
        return activeEmployerIds;
    }

    public void setActiveEmployerIds(List<String> activeEmployerIds) {
        this.activeEmployerIds = activeEmployerIds;
    }

    public List<DriversLicense> getDriversLicense() {
        return driversLicense;
    }

    public void setDriversLicense(List<DriversLicense> driversLicense) {
        this.driversLicense = driversLicense;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getBlurb() {
        return blurb;
    }

    public void setBlurb(String blurb) {
        this.blurb = blurb;
    }

    /**
     * True only for a driver whose profile status and user status are both active, whose last name
     * has at least two characters and whose email has at least five; for example a last name of
     * "Li" passes and "L" does not.
     */
    public boolean canBeIndexed() {
        return getUserProfileTypes().contains(UserProfileType.driver)
                && getLastName() != null && getLastName().length() > 1
                && getEmail() != null && getEmail().length() > 4
                && getUserProfileStatus().equals(UserProfileStatus.active)
                && getUserStatus().equals(UserStatus.active);
    }


    public List<String> getInactiveEmployerIds() {
        return inactiveEmployerIds;
    }

    public void setInactiveEmployerIds(List<String> inactiveEmployerIds) {
        this.inactiveEmployerIds = inactiveEmployerIds;
    }


    @Override
    public boolean isEmployee() {
        return getUserProfileTypes().contains(UserProfileType.employeeCarrier)
                | getUserProfileTypes().contains(UserProfileType.employeeClient)
                | getUserProfileTypes().contains(UserProfileType.employeeAdmin) && getCompanyProfileId() != null;
    }

    /**
     * Clears the email and the first two lines of every address in place, keeping city, province,
     * postal code and country; afterwards isEmailRecorded and isAddressRecorded return false.
     */
    public void nullAddressAndEmail() {
        setEmail(null);
        if (getAddresses() != null) {
            for (Address address : getAddresses()) {
                address.setAddress1(null);
                address.setAddress2(null);
            }
        }
    }

    /**
     * Both names must be non-null and non-empty; unlike the address and phone checks, these values
     * are not trimmed, so a name made of one space counts.
     */
    public boolean isNameRecorded() {
        return getFirstName() != null && getFirstName().length() > 0 && getLastName() != null
                && getLastName().length() > 0;
    }

    public boolean isEmailRecorded() {
        return getEmail() != null && getEmail().length() > 0;
    }

    /**
     * Looks only at the first licence in the list; later entries are ignored even when the first
     * has no number.
     */
    public boolean isDriversLicenceRecorded() {
        return getDriversLicense() != null && getDriversLicense().size() > 0
                && getDriversLicense().get(0).getDlNumber() != null
                && getDriversLicense().get(0).getDlNumber().length() > 0;
    }

    /**
     * Checks only the first address: postal code, city, province, first line and country must each
     * be non-blank after trimming, while the second line is not required.
     */
    public boolean isAddressRecorded() {
        return getAddresses() != null && getAddresses().size() > 0 && getAddresses().get(0).getPostalCode() != null
                && getAddresses().get(0).getPostalCode().trim().length() > 0
                && getAddresses().get(0).getCity() != null
                && getAddresses().get(0).getCity().trim().length() > 0
                && getAddresses().get(0).getProvince() != null
                && getAddresses().get(0).getProvince().trim().length() > 0
                && getAddresses().get(0).getAddress1() != null
                && getAddresses().get(0).getAddress1().trim().length() > 0
                && getAddresses().get(0).getCountry() != null
                && getAddresses().get(0).getCountry().trim().length() > 0;

    }

    /**
     * Scans for a phone number of type main whose number is non-blank, stopping at the first
     * match; numbers of other types never count, and a null list gives false.
     */
    public boolean isPhoneNumberRecorded() {
        boolean result = false;
        if (getPhoneNumbers() != null) {
            for (PhoneNumber phoneNumber : getPhoneNumbers()) {
                if (phoneNumber.getType().equals(PhoneNumberType.main)
                        && phoneNumber.getNumber() != null
                        && phoneNumber.getNumber().trim().length() > 0) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    public CreditApplication getCreditApplication() {
        return creditApplication;
    }

    public void setCreditApplication(CreditApplication creditApplication) {
        this.creditApplication = creditApplication;
    }
}
