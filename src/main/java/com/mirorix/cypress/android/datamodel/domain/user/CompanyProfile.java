/*
 * Extends the minimal company profile with registration numbers, insurance, contacts, employees,
 * documents and finance links, plus checks that judge whether parts of the profile are filled in.
 * Documents hold all attachments. Void cheques are the documents whose type is "void.check", and
 * voidCheckAttachmentId picks the default one among them. The is...Recorded checks and
 * canBeIndexed read stored fields and change nothing.
 */
package com.mirorix.cypress.android.datamodel.domain.user;

import com.mirorix.cypress.android.datamodel.domain.common.Attachment;
import com.mirorix.cypress.android.datamodel.domain.common.Insurance;
import com.mirorix.cypress.android.datamodel.domain.delivery.ShippingRequest;
import com.mirorix.cypress.android.datamodel.domain.finance.AccountType;
import com.mirorix.cypress.android.datamodel.domain.finance.CreditApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

@SuppressWarnings({ "solid.srp" })
public class CompanyProfile extends CompanyMinimalProfile {

    private String businessNumber;
    private String nscNumber;
    private Insurance insurance = new Insurance();
    private String blurb;
    private List<Contact> contacts;

    // Final with no setter, so callers change employees and shippingRequests only through the list
    // that each getter returns.
    private final List<UserProfile> employees = new ArrayList<>();
    private final List<ShippingRequest> shippingRequests = new ArrayList<>();
    // Both id lists start empty rather than null; the setters replace them with whatever list is
    // passed, null included.
    private List<String> activeEmployeeIds = new ArrayList<>();
    private List<String> inactiveEmployeeIds = new ArrayList<>();
    private Date establishedOn;
    private List<String> tags;
    private List<Attachment> documents;
    private String voidCheckAttachmentId;
    private Long numberOfEmployees;
    private ProfileCompletionStatus profileCompletionStatus = new ProfileCompletionStatus();
    private Map<AccountType, String> accountIds;
    private CreditApplication creditApplication;
    private ProfileSections sections;
    private String gstExemptionNumber;
    // Kept separately from documents; neither void cheque lookup reads this field.
    private Attachment voidCheck;

    public List<UserProfile> getEmployees() {
        return employees;
    }

    public List<ShippingRequest> getShippingRequests() {
        return shippingRequests;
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

    // Scans documents in order and keeps every void cheque; returns an empty new list when
    // documents is null. Each attachment must have a non-null document type.
    public List<Attachment> getVoidChequeAttachments() {
        final List<Attachment> voidCheques = new ArrayList<>();
        if (documents != null) {
            for (final Attachment attachment : documents) {
                if (isVoidCheque(attachment)) {
                    voidCheques.add(attachment);
                }
            }
        }
        return voidCheques;
    }

    // Returns the first document that is a void cheque whose id equals voidCheckAttachmentId, or
    // null when documents or that id is unset or nothing matches. For example, with documents
    // A(void.check, id "1") and B(void.check, id "2") and voidCheckAttachmentId "2", B is
    // returned.
    public Attachment getDefaultVoidCheque() {
        final Attachment defaultVoidCheque = null;
        if (documents != null && voidCheckAttachmentId != null) {
            for (final Attachment attachment : documents) {
                if (isDefaultVoidCheque(attachment)) {
                    return attachment;
                }
            }
        }
        return defaultVoidCheque;
    }

    private boolean isVoidCheque(final Attachment attachment) {
        return attachment.getDocumentType().equals("void.check");
    }

    // With voidCheckAttachmentId null, String.equals returns false, so no attachment counts as the
    // default; the attachment's id must be non-null.
    public boolean isDefaultVoidCheque(final Attachment attachment) {
        return isVoidCheque(attachment) && attachment.getId().equals(voidCheckAttachmentId);
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<String> getActiveEmployeeIds() {
        return activeEmployeeIds;
    }

    public void setActiveEmployeeIds(List<String> activeEmployeeIds) {
        this.activeEmployeeIds = activeEmployeeIds;
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }

    public Date getEstablishedOn() {
        return establishedOn;
    }

    public void setEstablishedOn(Date establishedOn) {
        this.establishedOn = establishedOn;
    }

    public String getBusinessNumber() {
        return businessNumber;
    }

    public void setBusinessNumber(String businessNumber) {
        this.businessNumber = businessNumber;
    }

    public String getNscNumber() {
        return nscNumber;
    }

    public void setNscNumber(String nscNumber) {
        this.nscNumber = nscNumber;
    }

    public Insurance getInsurance() {
        return insurance;
    }

    public void setInsurance(Insurance insurance) {
        this.insurance = insurance;
    }

    public String getBlurb() {
        return blurb;
    }

    public void setBlurb(String blurb) {
        this.blurb = blurb;
    }

    public List<String> getInactiveEmployeeIds() {
        return inactiveEmployeeIds;
    }

    public void setInactiveEmployeeIds(List<String> inactiveEmployeeIds) {
        this.inactiveEmployeeIds = inactiveEmployeeIds;
    }

    public Long getNumberOfEmployees() {
        return numberOfEmployees;
    }

    public void setNumberOfEmployees(Long numberOfEmployees) {
        this.numberOfEmployees = numberOfEmployees;
    }

    // Every condition must hold: a name of at least 2 chars, at least one company type, an email
    // of at least 5 chars, and both statuses active. A freshly built profile fails because both
    // statuses start as incomplete, and a name of "A" fails the length check.
    public boolean canBeIndexed() {
        return this.getName() != null
                && this.getName().length() > 1
                && this.getCompanyProfileTypes() != null
                && this.getCompanyProfileTypes().size() > 0
                && this.getEmail() != null
                && this.getEmail().length() > 4
                && this.getUserProfileStatus().equals(UserProfileStatus.active)
                && this.getCompanyProfileStatus().equals(CompanyProfileStatus.active);
    }

    public boolean isNameRecorded() {
        return this.getName() != null
                && this.getName().length() > 0;
    }

    public boolean isAddressRecorded() {
        // Checks only the first address: postal code, city, address1 and country need text beyond
        // whitespace, while province only needs to be non-empty.
        return this.getAddresses() != null && this.getAddresses().size() > 0
                && this.getAddresses().get(0).getPostalCode() != null && this.getAddresses().get(0).getPostalCode().trim().length() > 0
                && this.getAddresses().get(0).getCity() != null && this.getAddresses().get(0).getCity().trim().length() > 0
                && this.getAddresses().get(0).getProvince() != null && this.getAddresses().get(0).getProvince().length() > 0
                && this.getAddresses().get(0).getAddress1() != null && this.getAddresses().get(0).getAddress1().trim().length() > 0
                && this.getAddresses().get(0).getCountry() != null && this.getAddresses().get(0).getCountry().trim().length() > 0;
    }

    public boolean isEmailRecorded() {
        return this.getEmail() != null
                && this.getEmail().length() > 0;
    }

    public boolean isDelayRateRecorded() {
        // Any amount above -1 passes, so 0 and -0.5 count as recorded while -1 does not.
        return this.getDelayRate() != null
                && this.getDelayRate().getAmount() > -1F;
    }

    // Checks nscNumber for a non-empty value.
    public boolean isNcsRecorded() {
        return this.getNscNumber() != null
                && this.getNscNumber().length() > 0;
    }

    public boolean isBusinessNumberRecorded() {
        return this.getBusinessNumber() != null
                && this.getBusinessNumber().length() > 0;
    }

    // Maps each account type to one id string; null until set.
    public Map<AccountType, String> getAccountIds() {
        return accountIds;
    }

    public void setAccountIds(Map<AccountType, String> accountIds) {
        this.accountIds = accountIds;
    }

    public CreditApplication getCreditApplication() {
        return creditApplication;
    }

    public void setCreditApplication(CreditApplication creditApplication) {
        this.creditApplication = creditApplication;
    }

    public ProfileSections getSections() {
        return sections;
    }

    public void setSections(ProfileSections sections) {
        this.sections = sections;
    }

    public String getGstExemptionNumber() {
        return gstExemptionNumber;
    }

    public void setGstExemptionNumber(String gstExemptionNumber) {
        this.gstExemptionNumber = gstExemptionNumber;
    }

    public String getVoidCheckAttachmentId() {
        return voidCheckAttachmentId;
    }

    public void setVoidCheckAttachmentId(String voidCheckAttachmentId) {
        this.voidCheckAttachmentId = voidCheckAttachmentId;
    }

    public Attachment getVoidCheck() {
        return voidCheck;
    }

    public void setVoidCheck(Attachment voidCheck) {
        this.voidCheck = voidCheck;
    }

    public void addDocument(Attachment attachment){
        // Creates the list on first use, so adding works even when documents was null or was
        // replaced with null.
        if(documents==null){documents = new ArrayList<>();}
        documents.add(attachment);
    }

    // Stores the caller's list itself, so later changes to that list show up here; passing null
    // leaves documents null, and the void cheque lookups then find nothing.
    public void replaceDocumentsList(ArrayList<Attachment> attachmentList){
        documents = attachmentList;
    }

}
