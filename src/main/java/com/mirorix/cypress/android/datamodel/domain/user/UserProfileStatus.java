/*
 * Marks whether a user profile is still incomplete or already active.
 */
package com.mirorix.cypress.android.datamodel.domain.user;

public enum UserProfileStatus {
    incomplete, active;
}
