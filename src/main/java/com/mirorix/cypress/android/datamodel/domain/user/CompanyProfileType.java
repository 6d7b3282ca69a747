/*
 * Company roles, with a mapping from registration type.
 */
package com.mirorix.cypress.android.datamodel.domain.user;

public enum CompanyProfileType {
    admin,
    client,
    carrier;

    /**
     * Maps carrier and client by name; null or any other registration type yields null, so this
     * method never produces admin.
     */
    public static CompanyProfileType convertRegistrationType(RegistrationType registrationType) {
        CompanyProfileType type = null;
        if (registrationType != null) {
            switch (registrationType) {
                case carrier:
                    type = carrier;
                    break;
                case client:
                    type = client;
                    break;
            }
        }
        return type;
    }

}
