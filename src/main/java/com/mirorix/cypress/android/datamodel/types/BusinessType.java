/*
 * Holds the code type and field key strings for business entries.
 */
package com.mirorix.cypress.android.datamodel.types;

public final class BusinessType {

    public static final String CODE_TYPE = "businesses";
    public static final String LABEL = "label";
    public static final String DESCRIPTION = "description";

}
