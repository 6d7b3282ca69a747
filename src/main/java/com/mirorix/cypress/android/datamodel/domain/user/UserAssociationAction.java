/*
 * The actions a user can take on a connection with another user.
 */
package com.mirorix.cypress.android.datamodel.domain.user;

public enum UserAssociationAction {
    connect, disconnect, accept, reject, cancel, remove
}
