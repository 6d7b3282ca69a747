/*
 * Builds a new UserProfile from an id, three name parts and an email. One create overload switches
 * on the registration type and passes to a builder for carrier employees, client employees or
 * drivers; the other overload builds a profile with no type. Each typed builder seeds the licence
 * list with one freshly constructed DriversLicense, adds a single profile type and marks the
 * profile active. The untyped builder leaves both lists empty and marks the profile incomplete.
 * Names and email are stored as given, without checks.
 */
package com.mirorix.cypress.android.datamodel.domain.user.factory;

import com.mirorix.cypress.android.datamodel.domain.user.DriversLicense;
import com.mirorix.cypress.android.datamodel.domain.user.RegistrationType;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileStatus;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileType;

import java.util.ArrayList;

public final class UserProfileFactory {

    /**
     * Mapping: carrier gives employeeCarrier, client gives employeeClient, driver gives driver.
     * Any other RegistrationType value returns null, and a null type throws NullPointerException
     * from the switch.
     */
    public static UserProfile create(RegistrationType registrationType, String id, String firstName, String middleName, String lastName, String email) {
        UserProfile userProfile = null;
        switch (registrationType) {
            case carrier: {
                userProfile = createEmployeeCarrier(id, firstName, middleName, lastName, email);
                break;
            }
            case client: {
                userProfile = createEmployeeClient(id, firstName, middleName, lastName, email);
                break;
            }
            case driver: {
                userProfile = createDriver(id, firstName, middleName, lastName, email);
                break;
            }
        }
        return userProfile;
    }

    /**
     * Unlike every typed profile, which starts active with one licence entry, the result here has
     * no type, no licence entry and incomplete status.
     */
    public static UserProfile create(String id, String firstName, String middleName, String lastName, String email) {
        UserProfile userProfile = null;
        userProfile = createNotAssignedTypeUser(id, firstName, middleName, lastName, email);
        return userProfile;
    }

    private static UserProfile createNotAssignedTypeUser(String id, String firstName, String middleName, String lastName, String email) {
        UserProfile userProfile = new UserProfile(id);
        // Both lists are set to empty ArrayLists, so getDriversLicense() and getUserProfileTypes()
        // on this profile give empty lists to add to.
        userProfile.setDriversLicense(new ArrayList<>());
        userProfile.setUserProfileTypes(new ArrayList<>());
        userProfile.setUserProfileStatus(UserProfileStatus.incomplete);
        userProfile.setEmail(email);
        userProfile.setFirstName(firstName);
        userProfile.setLastName(lastName);
        userProfile.setMiddleName(middleName);
        return userProfile;
    }

    private static UserProfile createDriver(String id, String firstName, String middleName, String lastName, String email) {
        UserProfile userProfile;
        userProfile = new UserProfile(id);
        // A driver profile starts with a licence list of size one holding this new DriversLicense,
        // not an empty list.
        DriversLicense driversLicense = new DriversLicense();
        userProfile.setDriversLicense(new ArrayList<>());
        userProfile.getDriversLicense().add(driversLicense);
        userProfile.setUserProfileTypes(new ArrayList<>());
        userProfile.getUserProfileTypes().add(UserProfileType.driver);
        // Driver profiles are active from creation, whereas the untyped profile starts incomplete.
        userProfile.setUserProfileStatus(UserProfileStatus.active);
        userProfile.setEmail(email);
        userProfile.setFirstName(firstName);
        userProfile.setLastName(lastName);
        userProfile.setMiddleName(middleName);
        return userProfile;
    }

    private static UserProfile createEmployeeClient(String id, String firstName, String middleName, String lastName, String email) {
        UserProfile userProfile;
        userProfile = new UserProfile(id);
        // Client employees also get one blank licence entry; across the three typed builders only
        // the UserProfileType added below differs.
        DriversLicense driversLicense = new DriversLicense();
        userProfile.setDriversLicense(new ArrayList<>());
        userProfile.getDriversLicense().add(driversLicense);
        userProfile.setUserProfileTypes(new ArrayList<>());
        userProfile.getUserProfileTypes().add(UserProfileType.employeeClient);
        userProfile.setUserProfileStatus(UserProfileStatus.active);
        userProfile.setEmail(email);
        userProfile.setFirstName(firstName);
        userProfile.setMiddleName(middleName);
        userProfile.setLastName(lastName);
        return userProfile;
    }

    private static UserProfile createEmployeeCarrier(String id, String firstName, String middleName, String lastName, String email) {
        UserProfile userProfile;
        userProfile = new UserProfile(id);
        // Same setup as the client-employee builder, with employeeCarrier as the only type.
        DriversLicense driversLicense = new DriversLicense();
        userProfile.setDriversLicense(new ArrayList<>());
        userProfile.getDriversLicense().add(driversLicense);
        userProfile.setUserProfileTypes(new ArrayList<>());
        userProfile.getUserProfileTypes().add(UserProfileType.employeeCarrier);
        userProfile.setUserProfileStatus(UserProfileStatus.active);
        userProfile.setEmail(email);
        userProfile.setFirstName(firstName);
        userProfile.setMiddleName(middleName);
        userProfile.setLastName(lastName);
        return userProfile;
    }
}
