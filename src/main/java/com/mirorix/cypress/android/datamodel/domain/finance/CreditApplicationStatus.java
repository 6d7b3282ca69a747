package com.mirorix.cypress.android.datamodel.domain.finance;

/**
 * Create, Verify, Approve
 *
 */
public enum CreditApplicationStatus {

    //not submittable and not valid
    incomplete,
    //submittable crucial details are given but some data are missing.
    submitted,

    /**
     * No constant marks verification; CreditApplication keeps that in its verified audit.
     */
    approved

}
