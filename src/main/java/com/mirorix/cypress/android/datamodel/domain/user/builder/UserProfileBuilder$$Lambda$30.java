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
 * Stage holding driversLicenses and all earlier values. rating leads to the BuildInterface stage,
 * the last one before build.
 */
final class UserProfileBuilder$$Lambda$30 implements UserProfileBuilder.RatingInterface {
    private final String accountPrefs;
    private final String category;
    private final UserProfile builder;
    private final String[] employers;
    private final String firstName;
    private final String id;
    private final String lastName;
    private final String middleName;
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
    private final DriversLicense[] driversLicenses;

    /**
     * There are nineteen parameters, mostly String or arrays. The order must exactly match
     * _lambda$null$1 and the call site, because a swap between String values compiles without
     * warning.
     */
    private UserProfileBuilder$$Lambda$30(String id, String username, String firstName, UserProfile builder, String lastName, String middleName, String socialSecurityNumber, String category, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String accountPrefs, TransactionItem rate, long memberSince, UserProfileType[] userType, PhoneNumber[] workPhone, Address[] worksAt, String[] employers, DriversLicense[] driversLicenses) {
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
        // Stored as passed, so the built profile can see later edits to this array.
        this.driversLicenses = driversLicenses;
    }

    private static UserProfileBuilder.RatingInterface get$Lambda(String id, String username, String firstName, UserProfile builder, String lastName, String middleName, String socialSecurityNumber, String category, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String accountPrefs, TransactionItem rate, long memberSince, UserProfileType[] userType, PhoneNumber[] workPhone, Address[] worksAt, String[] employers, DriversLicense[] driversLicenses) {
        return new UserProfileBuilder$$Lambda$30(id, username, firstName, builder, lastName, middleName, socialSecurityNumber, category, status, statusEnum, thumbnail, accountPrefs, rate, memberSince, userType, workPhone, worksAt, employers, driversLicenses);
    }

    public static UserProfileBuilder.RatingInterface lambdaFactory$(String id, String username, String firstName, UserProfile builder, String lastName, String middleName, String socialSecurityNumber, String category, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String accountPrefs, TransactionItem rate, long memberSince, UserProfileType[] userType, PhoneNumber[] workPhone, Address[] worksAt, String[] employers, DriversLicense[] driversLicenses) {
        return new UserProfileBuilder$$Lambda$30(id, username, firstName, builder, lastName, middleName, socialSecurityNumber, category, status, statusEnum, thumbnail, accountPrefs, rate, memberSince, userType, workPhone, worksAt, employers, driversLicenses);
    }

    @Override
    public UserProfileBuilder.BuildInterface rating(float rating) {
        // rating is a primitive float. NaN, negative or out-of-range values pass through unchecked
        // at this step. The stage itself stays unchanged, so calling rating twice gives two
        // independent final stages.
        return UserProfileBuilder._lambda$null$1(this.id, this.username, this.firstName, this.builder, this.lastName, this.middleName, this.socialSecurityNumber, this.category, this.status, this.statusEnum, this.thumbnail, this.accountPrefs, this.rate, this.memberSince, this.userType, this.workPhone, this.worksAt, this.employers, this.driversLicenses, rating);
    }
}
