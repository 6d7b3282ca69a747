/*
 * Maps each configuration kind to a code type string, which getCodeType returns. Each string
 * equals the CODE_TYPE or disclaimer constant in the matching constants class of this package.
 */
package com.mirorix.cypress.android.datamodel.types;

public enum ConfigurationType {
    BUSINESS_TYPE("businesses"),
    CONTACT_TYPE("contacts"),
    DOCUMENT_TYPE("documents"),
    TRAILER_TYPE("trailers"),
    SHIPPING_REQUEST_DOCUMENT_TYPE("shipping.request.documents"),
    DISCLAIMER_TEXT("disclaimer"),
    PAYMENT_TERM_TYPE("PAYMENT_TERM_TYPE") ;

    private String codeType;

    ConfigurationType(final String codeType) {
        this.codeType = codeType;
    }

    public String getCodeType() {
        return codeType;
    }
}
