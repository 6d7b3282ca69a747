/*
 * Account state of a user, checked alongside profile status before indexing.
 */
package com.mirorix.cypress.android.datamodel.domain.user;

public enum UserStatus {
    active, suspended, deleted;
}
