/*
 * Holds a phone number string and its type as one Serializable value. The no-argument constructor
 * leaves both null until the setters fill them.
 */
package com.mirorix.cypress.android.datamodel.domain.common;

import java.io.Serializable;

/**
 * A phone number as stored, with no formatting applied here, and its type.
 */
public class PhoneNumber implements Serializable {
    private String number;
    private PhoneNumberType type;

    public PhoneNumber() {
    }

    /**
     * Keeps both values as given; neither is checked for null or format.
     */
    public PhoneNumber(String number, PhoneNumberType type) {
        this.number = number;
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public PhoneNumberType getType() {
        return type;
    }

    public void setType(PhoneNumberType type) {
        this.type = type;
    }
}
