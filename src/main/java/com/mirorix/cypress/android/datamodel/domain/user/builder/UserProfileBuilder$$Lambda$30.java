/*
 * Stage that holds every value collected through the driver licence step and waits for a float
 * rating. The constructor stores eighteen object or long values plus the DriversLicense array in
 * final fields. The two static factories take the same nineteen arguments in the same order and
 * always return a new instance. rating forwards all fields, then the float, to
 * UserProfileBuilder._lambda$null$1. It returns that method's BuildInterface, the type the final
 * stage implements, whose build produces the UserProfile.
 */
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
 * Only rating is overridden. Its stored state is fixed at construction, so repeated rating calls
 * forward the same values with whatever rating each call gives.
 */
final class UserProfileBuilder$$Lambda$30 implements UserProfileBuilder.RatingInterface {
    private final String pin;
    private final String email;
    private final UserProfile profile;
    private final String[] employers;
    private final String userId;
    private final String companyId;
    private final String firstName;
    private final String middleName;
    private final long memberSince;
    private final TransactionItem rate;
    private final String lastName;
    private final UserStatus status;
    private final UserProfileStatus statusEnum;
    private final Image thumbnail;
    private final String companyName;
    private final UserProfileType[] userType;
    private final PhoneNumber[] phoneNumbers;
    private final Address[] addresses;
    /**
     * driversLicenses is the field this stage adds over the driver licence stage. It is kept by
     * reference exactly as given.
     */
    private final DriversLicense[] driversLicenses;

    /**
     * The parameter order puts driversLicenses at the very end after employers, while memberSince
     * stays between rate and userType. The factories and the forwarding call below use this same
     * order.
     */
    private UserProfileBuilder$$Lambda$30(String companyId, String companyName, String userId, UserProfile profile, String firstName, String middleName, String lastName, String email, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String pin, TransactionItem rate, long memberSince, UserProfileType[] userType, PhoneNumber[] phoneNumbers, Address[] addresses, String[] employers, DriversLicense[] driversLicenses) {
        this.profile = profile;
        this.companyId = companyId;
        this.companyName = companyName;
        this.userId = userId;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.email = email;
        this.status = status;
        this.statusEnum = statusEnum;
        this.thumbnail = thumbnail;
        this.pin = pin;
        this.rate = rate;
        this.memberSince = memberSince;
        this.userType = userType;
        this.phoneNumbers = phoneNumbers;
        this.addresses = addresses;
        this.employers = employers;
        // Assigned last, so every other final field is already set when the constructor finishes.
        this.driversLicenses = driversLicenses;
    }

    /**
     * Has the same nineteen parameters as lambdaFactory$ and builds a new instance in the same
     * way.
     */
    private static UserProfileBuilder.RatingInterface get$Lambda(String companyId, String companyName, String userId, UserProfile profile, String firstName, String middleName, String lastName, String email, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String pin, TransactionItem rate, long memberSince, UserProfileType[] userType, PhoneNumber[] phoneNumbers, Address[] addresses, String[] employers, DriversLicense[] driversLicenses) {
        return new UserProfileBuilder$$Lambda$30(companyId, companyName, userId, profile, firstName, middleName, lastName, email, status, statusEnum, thumbnail, pin, rate, memberSince, userType, phoneNumbers, addresses, employers, driversLicenses);
    }

    /**
     * Two array parameters are adjacent at the end, employers (String[]) and driversLicenses
     * (DriversLicense[]). Their types differ, so swapping them fails to compile rather than
     * storing wrong values.
     */
    public static UserProfileBuilder.RatingInterface lambdaFactory$(String companyId, String companyName, String userId, UserProfile profile, String firstName, String middleName, String lastName, String email, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String pin, TransactionItem rate, long memberSince, UserProfileType[] userType, PhoneNumber[] phoneNumbers, Address[] addresses, String[] employers, DriversLicense[] driversLicenses) {
        return new UserProfileBuilder$$Lambda$30(companyId, companyName, userId, profile, firstName, middleName, lastName, email, status, statusEnum, thumbnail, pin, rate, memberSince, userType, phoneNumbers, addresses, employers, driversLicenses);
    }

    @Override
    public UserProfileBuilder.BuildInterface rating(float rating) {
        // rating arrives as a primitive float and is appended as the twentieth argument, after
        // driversLicenses. A value such as 4.5f, or even NaN, is forwarded as it is, because
        // nothing here checks its range.
        return UserProfileBuilder._lambda$null$1(this.companyId, this.companyName, this.userId, this.profile, this.firstName, this.middleName, this.lastName, this.email, this.status, this.statusEnum, this.thumbnail, this.pin, this.rate, this.memberSince, this.userType, this.phoneNumbers, this.addresses, this.employers, this.driversLicenses, rating);
    }
}
