/*
 * Severity a note can carry; Note leaves it null unless set.
 */
package com.mirorix.cypress.android.datamodel.domain.common.note;

public enum NoteSeverity {
    regular, critical;
}
