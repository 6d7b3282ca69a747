/*
 * Driver role on a load, active or backup, each constant holding a code returned by getCode.
 */
package com.mirorix.cypress.android.datamodel.domain.delivery;

public enum LoadDriverStatus {
    active(""),
    backup("");

    private String code;
    LoadDriverStatus(String code)
    {
        this.code = code;
    }

    public String getCode()
    {
        return code;
    }
}
