/*
 * Stage that holds everything gathered through memberSince and waits for an array of
 * DriversLicense values. The seventeen earlier values and the long memberSince sit in final fields
 * set once by the private constructor. lambdaFactory$ and get$Lambda are the ways to create an
 * instance, and each call makes a new one. driverLicences passes all eighteen fields, then the
 * licence array, to UserProfileBuilder._lambda$null$2. It returns that method's RatingInterface,
 * the type the rating stage implements, so the chain's last input steps continue from its result.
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
 * The class adds no logic. Its job is to keep the collected values together until driverLicences
 * supplies the next one.
 */
final class UserProfileBuilder$$Lambda$29 implements UserProfileBuilder.DlInterface {
    private final String pin;
    private final String email;
    private final UserProfile profile;
    private final String[] employers;
    private final String userId;
    private final String companyId;
    private final String firstName;
    private final String middleName;
    /**
     * memberSince is held as a primitive long, so a value such as 0 is stored and forwarded with
     * no null case.
     */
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
     * memberSince comes after rate and before userType, while employers stays after addresses. The
     * argument order differs from the field order and must match _lambda$null$2.
     */
    private UserProfileBuilder$$Lambda$29(String companyId, String companyName, String userId, UserProfile profile, String firstName, String middleName, String lastName, String email, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String pin, TransactionItem rate, long memberSince, UserProfileType[] userType, PhoneNumber[] phoneNumbers, Address[] addresses, String[] employers) {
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
        // memberSince is assigned between rate and userType, matching its parameter position.
        // employers stays at the end even though it came from an earlier stage.
        this.memberSince = memberSince;
        this.userType = userType;
        this.phoneNumbers = phoneNumbers;
        this.addresses = addresses;
        this.employers = employers;
    }

    /**
     * Has the same parameter order as lambdaFactory$ and returns a new instance on every call.
     */
    private static UserProfileBuilder.DlInterface get$Lambda(String companyId, String companyName, String userId, UserProfile profile, String firstName, String middleName, String lastName, String email, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String pin, TransactionItem rate, long memberSince, UserProfileType[] userType, PhoneNumber[] phoneNumbers, Address[] addresses, String[] employers) {
        return new UserProfileBuilder$$Lambda$29(companyId, companyName, userId, profile, firstName, middleName, lastName, email, status, statusEnum, thumbnail, pin, rate, memberSince, userType, phoneNumbers, addresses, employers);
    }

    /**
     * For example, lambdaFactory$(..., pin, rate, 1000L, types, phones, addrs, names) stores 1000L
     * in memberSince and names in employers. A mix-up between userType, phoneNumbers and addresses
     * is caught at compile time, because their array types differ.
     */
    public static UserProfileBuilder.DlInterface lambdaFactory$(String companyId, String companyName, String userId, UserProfile profile, String firstName, String middleName, String lastName, String email, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String pin, TransactionItem rate, long memberSince, UserProfileType[] userType, PhoneNumber[] phoneNumbers, Address[] addresses, String[] employers) {
        return new UserProfileBuilder$$Lambda$29(companyId, companyName, userId, profile, firstName, middleName, lastName, email, status, statusEnum, thumbnail, pin, rate, memberSince, userType, phoneNumbers, addresses, employers);
    }

    @Override
    public UserProfileBuilder.RatingInterface driverLicences(DriversLicense[] driversLicenses) {
        // driversLicenses is appended after employers as the nineteenth argument. A null or empty
        // array reaches _lambda$null$2 unchanged, because nothing here checks it.
        return UserProfileBuilder._lambda$null$2(this.companyId, this.companyName, this.userId, this.profile, this.firstName, this.middleName, this.lastName, this.email, this.status, this.statusEnum, this.thumbnail, this.pin, this.rate, this.memberSince, this.userType, this.phoneNumbers, this.addresses, this.employers, driversLicenses);
    }
}
