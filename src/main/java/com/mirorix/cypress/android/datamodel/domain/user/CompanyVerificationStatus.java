/*
 * Two verification states; new verification records start as unverified.
 */
package com.mirorix.cypress.android.datamodel.domain.user;

public enum CompanyVerificationStatus {
    unverified, verified
}
