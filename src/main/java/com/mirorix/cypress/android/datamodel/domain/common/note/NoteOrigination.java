/*
 * Who a note can come from; Note defaults to loggedInUser.
 */
package com.mirorix.cypress.android.datamodel.domain.common.note;

/**
 * Note origination
 */
public enum NoteOrigination {
    loggedInUser, externalUser, system
}
