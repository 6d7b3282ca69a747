/*
 * Persistent credit application built up field by field, with two checks of increasing strictness.
 * isSubmittable needs the start date, gross annual sales and the principal contact id, and isValid
 * adds the billing and accounts payable contact ids, at least three credit references and bank
 * information. Neither check changes status, which starts as incomplete and moves only through
 * setStatus. Contacts are held both as objects and as ids, but the checks read only the ids for
 * the principal, billing and accounts payable contacts, and only the object for bank information.
 */
package com.mirorix.cypress.android.datamodel.domain.finance;

import com.google.common.base.Strings;
import com.mirorix.cypress.android.datamodel.domain.common.measurement.Price;
import com.mirorix.cypress.android.datamodel.domain.user.Contact;
import com.mirorix.cypress.android.datamodel.frame.persistence.RelatedDbObject;

import java.util.List;

/**
 * <p>
 * A company's application for credit. The fields may be filled in over time; the application
 * becomes submittable once the crucial details are given and valid once all required data is
 * present.
 * </p>
 *
 */
public class CreditApplication extends RelatedDbObject {

    /**
     * New applications start here; nothing in this class moves the status when the checks start to
     * pass.
     */
    private CreditApplicationStatus status = CreditApplicationStatus.incomplete;

    private Price creditLimit;

    private Contact bankInformation;

    private List<Contact> creditReferences;

    /**
     * The default of 0 counts as not given, because isSubmittable needs a value above 0.
     */
    private long dateBusinessStarted;
    private Price grossAnnualSales;

    private Contact principalContact;

    /**
     * isSubmittable reads only this id, so setting principalContact alone leaves the application
     * unsubmittable.
     */
    private String principalContactId;//Applies to business entities,
    //usually the executive of the company.

    private Contact billingContact;//Operational
    /**
     * isValid reads this id and not billingContact; the two are not kept in step by this class.
     */
    private String billingContactId;//Operational ,
    // could be same as above but some times not.

    private Contact accountsPayableContact;//Operational

    private String accountsPayableContactId;//Operational

    /**
     * Neither this nor approved is read by isSubmittable or isValid.
     */
    private CreditApplicationAudit verified; // who verified the attached credit app to be accurate

    private CreditApplicationAudit approved; // who approved the attached credit app

    public long getDateBusinessStarted() {
        return dateBusinessStarted;
    }

    public void setDateBusinessStarted(long dateBusinessStarted) {
        this.dateBusinessStarted = dateBusinessStarted;
    }

    public Price getGrossAnnualSales() {
        return grossAnnualSales;
    }

    public void setGrossAnnualSales(Price grossAnnualSales) {
        this.grossAnnualSales = grossAnnualSales;
    }

    public String getAccountsPayableContactId() {
        return accountsPayableContactId;
    }

    public void setAccountsPayableContactId(String accountsPayableContactId) {
        this.accountsPayableContactId = accountsPayableContactId;
    }

    public Contact getBankInformation() {
        return bankInformation;
    }

    public void setBankInformation(Contact bankInformation) {
        this.bankInformation = bankInformation;
    }

    public List<Contact> getCreditReferences() {
        return creditReferences;
    }

    public void setCreditReferences(List<Contact> creditReferences) {
        this.creditReferences = creditReferences;
    }

    public Contact getPrincipalContact() {
        return principalContact;
    }

    public void setPrincipalContact(Contact principalContact) {
        this.principalContact = principalContact;
    }

    public String getPrincipalContactId() {
        return principalContactId;
    }

    public void setPrincipalContactId(String principalContactId) {
        this.principalContactId = principalContactId;
    }

    public Contact getAccountsPayableContact() {
        return accountsPayableContact;
    }

    public void setAccountsPayableContact(Contact accountsPayableContact) {
        this.accountsPayableContact = accountsPayableContact;
    }

    public CreditApplicationStatus getStatus() {
        return status;
    }

    public void setStatus(CreditApplicationStatus status) {
        this.status = status;
    }

    public Price getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(Price creditLimit) {
        this.creditLimit = creditLimit;
    }

    public CreditApplicationAudit getVerified() {
        return verified;
    }

    public void setVerified(CreditApplicationAudit verified) {
        this.verified = verified;
    }

    public CreditApplicationAudit getApproved() {
        return approved;
    }

    public void setApproved(CreditApplicationAudit approved) {
        this.approved = approved;
    }

    public String getBillingContactId() {
        return billingContactId;
    }

    public void setBillingContactId(String billingContactId) {
        this.billingContactId = billingContactId;
    }

    public Contact getBillingContact() {
        return billingContact;
    }

    public void setBillingContact(Contact billingContact) {
        this.billingContact = billingContact;
    }

    /**
     * Short-circuits on isSubmittable first, then needs non-empty billing and accounts payable
     * ids, at least three references and non-null bank information. For example, a submittable
     * application with both ids and bank information but two references returns false, and adding
     * a third returns true. An empty id string counts as missing, as Strings.isNullOrEmpty treats
     * it like null.
     */
    public boolean isValid() {

         return isSubmittable()
                && !Strings.isNullOrEmpty(billingContactId)
                && !Strings.isNullOrEmpty(accountsPayableContactId)
                && creditReferences != null && creditReferences.size() >= 3
                && bankInformation != null;

    }

    /**
     * A negative start date fails like 0; grossAnnualSales is checked only for null, so a zero
     * amount still passes.
     */
    public boolean isSubmittable() {
        return dateBusinessStarted > 0
                && grossAnnualSales != null
                && !Strings.isNullOrEmpty(principalContactId);
    }


}
