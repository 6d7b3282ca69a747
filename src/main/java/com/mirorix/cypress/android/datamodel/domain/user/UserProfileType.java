/*
 * Roles a user profile can hold, namely one driver role and three employee roles, plus a mapping
 * from RegistrationType.
 */
package com.mirorix.cypress.android.datamodel.domain.user;

public enum UserProfileType {

    driver,
    employeeCarrier,
    employeeClient,
    employeeAdmin;

    /**
     * Maps carrier to employeeCarrier, client to employeeClient, admin to employeeAdmin and driver
     * to driver; any other value throws IllegalArgumentException.
     */
    public static UserProfileType convertRegistrationType(RegistrationType registrationType) {
        switch (registrationType) {
            case carrier:
                return UserProfileType.employeeCarrier;
            case driver:
                return driver;
            case client:
                return employeeClient;
            case admin:
                return employeeAdmin;
            default:
                throw new IllegalArgumentException("Invalid Registration Type. No matching user profile type exist");

        }
    }
}
