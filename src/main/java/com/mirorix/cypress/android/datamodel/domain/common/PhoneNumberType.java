/*
 * Kinds of phone number: main, cell, or other for anything else.
 */
package com.mirorix.cypress.android.datamodel.domain.common;

public enum  PhoneNumberType {
    main,
    cell,
    other
}
