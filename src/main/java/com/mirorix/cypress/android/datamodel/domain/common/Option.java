package com.mirorix.cypress.android.datamodel.domain.common;

/**
 * One place suggestion. The coordinates come as text and are passed on as text.
 */
public class Option {
    private String value;
    private String lat;
    private String lon;

    public String getValue() {
        return value;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }
}
