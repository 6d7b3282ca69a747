/*
 * Two company profile states: incomplete, which is the default, and active.
 */
package com.mirorix.cypress.android.datamodel.domain.user;

public enum CompanyProfileStatus {
    incomplete, active;
}
