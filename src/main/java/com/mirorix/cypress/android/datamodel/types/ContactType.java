/*
 * Holds the code type and field key strings for contact entries.
 */
package com.mirorix.cypress.android.datamodel.types;

public final class ContactType {

    public static final String CODE_TYPE = "contacts";
    public static final String LABEL = "label";
    public static final String DESCRIPTION = "description";

}
