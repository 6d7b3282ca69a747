/*
 * The four kinds of account a registration can create.
 */
package com.mirorix.cypress.android.datamodel.domain.user;

public enum RegistrationType {
    client, carrier, driver, admin
}
