/*
 * Kinds of posting, each constant carrying a code string exposed through getCode.
 */
package com.mirorix.cypress.android.datamodel.domain.delivery;

public enum PostingType {
    standard(""), closeLoop("");

    private String code;

    PostingType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
