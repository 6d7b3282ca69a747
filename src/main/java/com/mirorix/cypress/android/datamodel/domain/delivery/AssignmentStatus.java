/*
 * Lists the four states an assignment can hold: assigned, softAssigned, revoked or cancelled.
 */
package com.mirorix.cypress.android.datamodel.domain.delivery;

public enum AssignmentStatus {

	assigned, softAssigned, revoked, cancelled

}
