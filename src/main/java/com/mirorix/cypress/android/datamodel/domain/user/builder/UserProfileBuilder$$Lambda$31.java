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
 * Final stage. It holds every value from the chain and turns them into a UserProfile when build is
 * called.
 */
final class UserProfileBuilder$$Lambda$31 implements UserProfileBuilder.BuildInterface {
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
    /**
     * Primitive copy of the rating passed to the previous stage.
     */
    private final float rating;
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
     * rating sits between memberSince and userType. Keep this order the same as _lambda$null$0 and
     * both factory methods.
     */
    private UserProfileBuilder$$Lambda$31(String id, String username, String firstName, UserProfile builder, String lastName, String middleName, String socialSecurityNumber, String category, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String accountPrefs, TransactionItem rate, long memberSince, float rating, UserProfileType[] userType, PhoneNumber[] workPhone, Address[] worksAt, String[] employers, DriversLicense[] driversLicenses) {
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
        this.rating = rating;
        this.userType = userType;
        this.workPhone = workPhone;
        this.worksAt = worksAt;
        this.employers = employers;
        this.driversLicenses = driversLicenses;
    }

    private static UserProfileBuilder.BuildInterface get$Lambda(String id, String username, String firstName, UserProfile builder, String lastName, String middleName, String socialSecurityNumber, String category, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String accountPrefs, TransactionItem rate, long memberSince, float rating, UserProfileType[] userType, PhoneNumber[] workPhone, Address[] worksAt, String[] employers, DriversLicense[] driversLicenses) {
        return new UserProfileBuilder$$Lambda$31(id, username, firstName, builder, lastName, middleName, socialSecurityNumber, category, status, statusEnum, thumbnail, accountPrefs, rate, memberSince, rating, userType, workPhone, worksAt, employers, driversLicenses);
    }

    public static UserProfileBuilder.BuildInterface lambdaFactory$(String id, String username, String firstName, UserProfile builder, String lastName, String middleName, String socialSecurityNumber, String category, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String accountPrefs, TransactionItem rate, long memberSince, float rating, UserProfileType[] userType, PhoneNumber[] workPhone, Address[] worksAt, String[] employers, DriversLicense[] driversLicenses) {
        return new UserProfileBuilder$$Lambda$31(id, username, firstName, builder, lastName, middleName, socialSecurityNumber, category, status, statusEnum, thumbnail, accountPrefs, rate, memberSince, rating, userType, workPhone, worksAt, employers, driversLicenses);
    }

    /**
     * Nothing here stops build from being called more than once. Each call hands over the same
     * stored values and the same array references.
     */
    @Override
    public UserProfile build() {
        // All twenty values are passed in one call. The arrays are shared and not copied, so the
        // profile and this stage point at the same arrays.
        return UserProfileBuilder._lambda$null$0(this.id, this.username, this.firstName, this.builder, this.lastName, this.middleName, this.socialSecurityNumber, this.category, this.status, this.statusEnum, this.thumbnail, this.accountPrefs, this.rate, this.memberSince, this.rating, this.userType, this.workPhone, this.worksAt, this.employers, this.driversLicenses);
    }
}
