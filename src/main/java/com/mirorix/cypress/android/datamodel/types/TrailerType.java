/*
 * Holds the code type and the label, description and url keys for trailer entries.
 */
package com.mirorix.cypress.android.datamodel.types;

public final class TrailerType {

    public static final String CODE_TYPE = "trailers";
    public static final String LABEL = "label";
    public static final String DESCRIPTION = "description";
    public static final String URL = "url";

}
