/*
 * Builds a new CompanyProfile from a profile type, a company name and a user. The public create
 * method switches on the type and hands off to one of two private builders. Each builder starts
 * the type list with that single type, marks the profile incomplete, and copies the user's email
 * and the company name. Only the carrier builder also sets an empty address list.
 */
package com.mirorix.cypress.android.datamodel.domain.user.factory;

import com.mirorix.cypress.android.datamodel.domain.user.CompanyProfile;
import com.mirorix.cypress.android.datamodel.domain.user.CompanyProfileType;
import com.mirorix.cypress.android.datamodel.domain.user.User;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileStatus;

import java.util.ArrayList;

public final class CompanyProfileFactory {

    /**
     * Returns null for any CompanyProfileType other than client or carrier. A null type throws
     * NullPointerException from the switch itself.
     */
    public static CompanyProfile create(CompanyProfileType userProfileType, String companyName, User user) {
        CompanyProfile companyProfile = null;
        switch (userProfileType) {
            case client: {
                companyProfile = createClient(companyName, user);
                break;
            }
            case carrier: {
                companyProfile = createCarrier(companyName, user);
                break;
            }
        }
        return companyProfile;
    }

    private static CompanyProfile createCarrier(String companyName, User user) {
        CompanyProfile companyProfile = new CompanyProfile();
        companyProfile.setCompanyProfileTypes(new ArrayList<>());
        companyProfile.getCompanyProfileTypes().add(CompanyProfileType.carrier);
        companyProfile.setUserProfileStatus(UserProfileStatus.incomplete);
        // The user must be non-null, or this line throws NullPointerException; only its email is
        // taken, the User itself is not stored.
        companyProfile.setEmail(user.getEmail());
        // Only carrier profiles get an address list here; client profiles leave addresses at
        // whatever CompanyProfile starts with.
        companyProfile.setAddresses(new ArrayList<>());
        companyProfile.setName(companyName);
        return companyProfile;
    }

    private static CompanyProfile createClient(String companyName, User user) {
        CompanyProfile companyProfile = new CompanyProfile();
        companyProfile.setCompanyProfileTypes(new ArrayList<>());
        companyProfile.getCompanyProfileTypes().add(CompanyProfileType.client);
        companyProfile.setUserProfileStatus(UserProfileStatus.incomplete);
        companyProfile.setEmail(user.getEmail());
        companyProfile.setName(companyName);
        return companyProfile;
    }
}
