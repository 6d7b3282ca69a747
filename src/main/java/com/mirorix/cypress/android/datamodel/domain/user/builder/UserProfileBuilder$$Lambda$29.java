package com.mirorix.cypress.android.datamodel.domain.user.builder;

import com.mirorix.cypress.android.datamodel.domain.common.Address;
import com.mirorix.cypress.android.datamodel.domain.common.Image;
import com.mirorix.cypress.android.datamodel.domain.common.PhoneNumber;
import com.mirorix.cypress.android.datamodel.domain.finance.TransactionItem;
import com.mirorix.cypress.android.datamodel.domain.user.DriversLicense;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileStatus;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileType;
import com.mirorix.cypress.android.datamodel.domain.user.UserStatus;

/**
 * Stage holding memberSince plus all earlier values. It waits for the driver's licences and
 * returns the RatingInterface stage.
 */
final class UserProfileBuilder$$Lambda$29 implements UserProfileBuilder.DlInterface {
    private final String accountPrefs;
    private final String category;
    private final UserProfile builder;
    private final String[] employers;
    private final String firstName;
    private final String id;
    private final String lastName;
    private final String middleName;
    /**
     * Held as a primitive copy, so unlike the array fields it cannot change after it is stored.
     */
    private final long memberSince;
    private final TransactionItem rate;
    private final String socialSecurityNumber;
    private final UserStatus status;
    private final UserProfileStatus statusEnum;
    private final Image thumbnail;
    private final String username;
    private final UserProfileType[] userType;
    private final PhoneNumber[] workPhone;
    private final Address[] worksAt;

    /**
     * memberSince comes after rate and before userType, while employers stays after worksAt. The
     * argument order differs from the field order and must match _lambda$null$2.
     */
    private UserProfileBuilder$$Lambda$29(String id, String username, String firstName, UserProfile builder, String lastName, String middleName, String socialSecurityNumber, String category, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String accountPrefs, TransactionItem rate, long memberSince, UserProfileType[] userType, PhoneNumber[] workPhone, Address[] worksAt, String[] employers) {
        this.builder = builder;
        this.id = id;
        this.username = username;
        this.firstName = firstName;
        this.lastName = lastName;
        this.middleName = middleName;
        this.socialSecurityNumber = socialSecurityNumber;
        this.category = category;
        this.status = status;
        this.statusEnum = statusEnum;
        this.thumbnail = thumbnail;
        this.accountPrefs = accountPrefs;
        this.rate = rate;
        this.memberSince = memberSince;
        this.userType = userType;
        this.workPhone = workPhone;
        this.worksAt = worksAt;
        this.employers = employers;
    }

    private static UserProfileBuilder.DlInterface get$Lambda(String id, String username, String firstName, UserProfile builder, String lastName, String middleName, String socialSecurityNumber, String category, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String accountPrefs, TransactionItem rate, long memberSince, UserProfileType[] userType, PhoneNumber[] workPhone, Address[] worksAt, String[] employers) {
        return new UserProfileBuilder$$Lambda$29(id, username, firstName, builder, lastName, middleName, socialSecurityNumber, category, status, statusEnum, thumbnail, accountPrefs, rate, memberSince, userType, workPhone, worksAt, employers);
    }

    /**
     * Creates a fresh stage on every call.
     */
    public static UserProfileBuilder.DlInterface lambdaFactory$(String id, String username, String firstName, UserProfile builder, String lastName, String middleName, String socialSecurityNumber, String category, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String accountPrefs, TransactionItem rate, long memberSince, UserProfileType[] userType, PhoneNumber[] workPhone, Address[] worksAt, String[] employers) {
        return new UserProfileBuilder$$Lambda$29(id, username, firstName, builder, lastName, middleName, socialSecurityNumber, category, status, statusEnum, thumbnail, accountPrefs, rate, memberSince, userType, workPhone, worksAt, employers);
    }

    @Override
    public UserProfileBuilder.RatingInterface driverLicences(DriversLicense[] driversLicenses) {
        // driversLicenses is passed on by reference as given; null is not checked here.
        return UserProfileBuilder._lambda$null$2(this.id, this.username, this.firstName, this.builder, this.lastName, this.middleName, this.socialSecurityNumber, this.category, this.status, this.statusEnum, this.thumbnail, this.accountPrefs, this.rate, this.memberSince, this.userType, this.workPhone, this.worksAt, this.employers, driversLicenses);
    }
}
