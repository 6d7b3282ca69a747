/*
 * Holds the code type and label key for shipping request document entries.
 */
package com.mirorix.cypress.android.datamodel.types;

public class ShippingRequestDocumentType {
    public static final String CODE_TYPE = "shipping.request.documents";
    public static final String LABEL = "label";
}
