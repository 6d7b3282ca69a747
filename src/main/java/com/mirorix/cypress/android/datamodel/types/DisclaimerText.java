/*
 * Holds the disclaimer code type string and the key for its content.
 */
package com.mirorix.cypress.android.datamodel.types;

public final class DisclaimerText {

    public static final String DISCLAIMER_TEXT = "disclaimer";
    public static final String CONTENT = "content";

}
