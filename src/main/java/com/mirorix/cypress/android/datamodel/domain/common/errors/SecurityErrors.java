/*
 * Defines the permission-denied errors for the security layer, one constant per blocked action:
 * acting as another user, marketplace and quote searches, user, company and association profiles,
 * shipping requests, loads, invitations, verifications, driver status, admin notes and quotes.
 * Each constant wraps one GenericError built at class load from four strings: a field name, an
 * English message ending in "Permission denied.", a dotted message key and a code from 666001 to
 * 666031. Callers read the wrapped error through getError. Because an enum constant is a single
 * shared instance, anything done to that error through setError is seen by every later caller.
 */
package com.mirorix.cypress.android.datamodel.domain.common.errors;

import com.mirorix.cypress.android.datamodel.domain.validation.GenericError;

/**
 * The errors associated with the Security layer
 * <p>
 */
public enum SecurityErrors {

    //actAs
    CANNOT_ACT_AS(GenericError.create("userProfileId", "Cannot perform act as. Permission denied.", "error.unable.act.as", "666001")),

    // marketplace
    CANNOT_SEARCH_MARKET(GenericError.create("userProfileId", "Cannot search marketplace. Permission denied.", "error.unable.search.market", "666002")),

    // quotes
    CANNOT_SEARCH_QUOTES(GenericError.create("userProfileId", "Cannot search quotes. Permission denied.", "error.unable.search.quotes", "666003")),
    
    // User Profile
    CANNOT_VIEW_USER_PROFILE(GenericError.create("userProfileId", "Cannot view profile. Permission denied.", "error.unable.view.profile.permission.denied", "666004")),
    /**
     * Both this and the next constant carry code 666005.
     */
    CANNOT_UPDATE_USER_PROFILE(GenericError.create("userProfileId", "Cannot update profile. Permission denied.", "error.unable.update.profile.permission.denied", "666005")),
    /**
     * Shares code 666005 with CANNOT_UPDATE_USER_PROFILE, so the code alone cannot tell the two
     * apart; only the constant and the message key differ.
     */
    CANNOT_UPDATE_PROFILE_RATING(GenericError.create("userProfileId", "Cannot update profile rating. Permission denied.", "error.unable.update.profile.rating..permission.denied", "666005")),
    
    // Company Profile
    CANNOT_VIEW_COMPANY_PROFILE(GenericError.create("companyId", "Cannot view company. Permission denied.", "error.unable.view.company.permission.denied", "666006")),
    CANNOT_UPDATE_COMPANY_PROFILE(GenericError.create("companyId", "Cannot update company. Permission denied.", "error.unable.update.company.permission.denied", "666007")),

    // Association
    CANNOT_UPDATE_ASSOCIATION_PROFILE(GenericError.create("associationId", "Cannot update or create association. Permission denied.", "error.unable.create.update.association.permission.denied", "666008")),
    CANNOT_VIEW_ASSOCIATION_PROFILE(GenericError.create("associationId", "Cannot view association. Permission denied.", "error.unable.view.association.permission.denied", "666009")),
        
    // Shipping Request
    CANNOT_VIEW_SHIPPING_REQUEST(GenericError.create("shippingRequestId", "Cannot view shipping request. Permission denied.", "error.unable.view.shipping.request.permission.denied", "666010")),
    /**
     * Create is tied to the shippingRequestId field like view and update, so a consumer grouping
     * errors by field sees all shipping-request denials together.
     */
    CANNOT_CREATE_SHIPPING_REQUEST(GenericError.create("shippingRequestId", "Cannot create shipping request. Permission denied.", "error.unable.create.shipping.request.permission.denied", "666011")),
    CANNOT_UPDATE_SHIPPING_REQUEST(GenericError.create("shippingRequestId", "Cannot update shipping request. Permission denied.", "error.unable.update.shipping.request.permission.denied", "666012")),    
    CANNOT_UPDATE_STATUS_SHIPPING_REQUEST(GenericError.create("shippingRequestId", "Cannot update shipping request status. Permission denied.", "error.unable.update.status.shipping.request.permission.denied", "666013")),    
    
    // Load
    CANNOT_VIEW_LOAD(GenericError.create("loadId", "Cannot view load. Permission denied.", "error.unable.view.load.permission.denied", "666014")),
    /**
     * The load constants from here to CANNOT_UPDATE_DISPUTE_STATUS all report against loadId; the
     * view variants split by role (driver, client, carrier) with codes 666016 to 666018.
     */
    CANNOT_ASSIGN_LOAD(GenericError.create("loadId", "Cannot assign load. Permission denied.", "error.unable.assign.load.permission.denied", "666015")),
    CANNOT_VIEW_LOAD_AS_DRIVER(GenericError.create("loadId", "Cannot view load as driver. Permission denied.", "error.unable.view.load.driver.permission.denied", "666016")),
    CANNOT_VIEW_LOAD_AS_CLIENT(GenericError.create("loadId", "Cannot view load as shipper. Permission denied.", "error.unable.view.load.client.permission.denied", "666017")),
    CANNOT_VIEW_LOAD_AS_CARRIER(GenericError.create("loadId", "Cannot view load as carrier. Permission denied.", "error.unable.view.load.carrier.permission.denied", "666018")),
    CANNOT_UPDATE_DISPUTE_STATUS(GenericError.create("loadId", "Cannot view update dispute status. Permission denied.", "error.unable.update.dispute.status.permission.denied", "666019")),

    // Invitations
    CANNOT_SEND_INVITATION(GenericError.create("email", "Cannot send email invitation. Permission denied.", "error.unable.send.invitation.permission.denied", "666020")),
    /**
     * Reported against the email field like the invitation error above, not against userProfileId
     * as the other profile-view denial is.
     */
    CANNOT_VIEW_CARRIER_DRIVER_AS_ADMIN(GenericError.create("email", "Cannot view profile as admin. Permission denied.", "error.unable.view.profile.as.admin.permission.denied", "666021")),
    
    // Verifications
    CANNOT_UPDATE_VERIFICATION(GenericError.create("code", "Cannot update verification. Permission denied.", "error.unable.update.verification.permission.denied", "666022")),
    
    // Status Updates
    CANNOT_UPDATE_DRIVER_STATUS(GenericError.create("code", "Cannot update driver status. Permission denied.", "error.unable.update.driver.status.permission.denied", "666023")),

    // Admin Permissions
    CANNOT_ACT_ADMIN_GO99(GenericError.create("userProfileId", "Not a Go99 admin. Permission denied.", "error.not.go99.admin.permission.denied", "666024")),    
    /**
     * The three note errors share the note field and take consecutive codes 666025 to 666027,
     * after the admin check at 666024.
     */
    CANNOT_CREATE_NOTE(GenericError.create("note", "Cannot create note. Permission denied.", "error.unable.create.note.permission.denied", "666025")),	
    CANNOT_CHANGE_NOTE_STATUS(GenericError.create("note", "Cannot change note status. Permission denied.", "error.unable.change.note.status.permission.denied", "666026")),    
    CANNOT_CREATE_SUPERVISOR_NOTE(GenericError.create("note", "Cannot create supervisor note. Permission denied.", "error.unable.create.supervisor.note.permission.denied", "666027")),

    // Quotes Permissions
    CANNOT_CREATE_QUOTE(GenericError.create("shippingRequestId", "Cannot create quote. Permission denied.", "error.unable.create.quote.permission.denied", "666028")),      
    /**
     * Quote denials are all reported against shippingRequestId rather than a quote id field.
     */
    CANNOT_DELETE_QUOTE(GenericError.create("shippingRequestId", "Cannot delete quote. Permission denied.", "error.unable.delete.quote.permission.denied", "666029")),
    CANNOT_CHANGE_QUOTE(GenericError.create("shippingRequestId", "Cannot update quote status. Permission denied.", "error.unable.change.quote.permission.denied", "666030")),
    CANNOT_VIEW_QUOTE(GenericError.create("shippingRequestId", "Cannot view quote. Permission denied.", "error.unable.view.unable.permission.denied", "666031")),
    /**
     * The lone semicolon ends the constant list; Java needs it before the field and constructor
     * that follow.
     */
    ;

    /**
     * Not final, so setError can replace it after class load.
     */
    private GenericError error;

    /**
     * Enum constructors are private; each constant above calls this once during class
     * initialisation with its prebuilt error.
     */
    private SecurityErrors(final GenericError error) {
        this.error = error;
    }

    // - M E T H O D S -----------------------------------------------------------------------------------------------

    public GenericError getError() {
        // Returns the stored instance itself, so any change made through it reaches every later
        // caller; to vary a message for one use, clone first as
        // UserAssociationErrors.getError(String...) does.
        return error;

    }

    /**
     * Replaces the error for this constant across the whole process, since the constant is a
     * shared singleton.
     */
    public void setError(GenericError error) {
        this.error = error;
    }
}
