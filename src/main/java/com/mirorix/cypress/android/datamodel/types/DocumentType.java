/*
 * Holds the code type and field key strings for document entries.
 */
package com.mirorix.cypress.android.datamodel.types;

public final class DocumentType {

    public static final String CODE_TYPE = "documents";
    public static final String LABEL = "label";
    public static final String DESCRIPTION = "description";

}
