/*
 * Final stage of the chain shown: it holds all twenty collected values and turns them into a
 * UserProfile when build is called. build takes no argument, so every value is fixed before this
 * object exists. The constructor stores the arguments in final fields, the two static factories
 * create a new instance on each call, and build passes the fields in constructor order to
 * UserProfileBuilder._lambda$null$0 and returns its result directly. Because build changes no
 * field, calling it again passes the same values each time.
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
 * As a BuildInterface, this class ends the chain of interface stages. build returns a UserProfile
 * rather than another stage.
 */
final class UserProfileBuilder$$Lambda$31 implements UserProfileBuilder.BuildInterface {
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
    /**
     * rating is a primitive float, so it has no null case. In every argument list it sits between
     * memberSince and userType, while driversLicenses stays last.
     */
    private final float rating;
    private final String lastName;
    private final UserStatus status;
    private final UserProfileStatus statusEnum;
    private final Image thumbnail;
    private final String companyName;
    private final UserProfileType[] userType;
    private final PhoneNumber[] phoneNumbers;
    private final Address[] addresses;
    private final DriversLicense[] driversLicenses;

    /**
     * The parameter order matches rating's previous stage, with rating inserted after memberSince.
     * For example, (..., rate, 1000L, 4.5f, types, phones, addrs, names, licences) stores 4.5f in
     * rating.
     */
    private UserProfileBuilder$$Lambda$31(String companyId, String companyName, String userId, UserProfile profile, String firstName, String middleName, String lastName, String email, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String pin, TransactionItem rate, long memberSince, float rating, UserProfileType[] userType, PhoneNumber[] phoneNumbers, Address[] addresses, String[] employers, DriversLicense[] driversLicenses) {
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
        // rating is assigned right after memberSince, mirroring its parameter position. Placing
        // the float anywhere else in a caller's argument list changes which values land in which
        // fields, or stops compilation.
        this.rating = rating;
        this.userType = userType;
        this.phoneNumbers = phoneNumbers;
        this.addresses = addresses;
        this.employers = employers;
        this.driversLicenses = driversLicenses;
    }

    /**
     * Has the same twenty parameters as lambdaFactory$ and creates a new instance without caching.
     */
    private static UserProfileBuilder.BuildInterface get$Lambda(String companyId, String companyName, String userId, UserProfile profile, String firstName, String middleName, String lastName, String email, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String pin, TransactionItem rate, long memberSince, float rating, UserProfileType[] userType, PhoneNumber[] phoneNumbers, Address[] addresses, String[] employers, DriversLicense[] driversLicenses) {
        return new UserProfileBuilder$$Lambda$31(companyId, companyName, userId, profile, firstName, middleName, lastName, email, status, statusEnum, thumbnail, pin, rate, memberSince, rating, userType, phoneNumbers, addresses, employers, driversLicenses);
    }

    /**
     * Each call creates a separate final stage. Two calls with the same arguments give two objects
     * whose build calls forward identical values.
     */
    public static UserProfileBuilder.BuildInterface lambdaFactory$(String companyId, String companyName, String userId, UserProfile profile, String firstName, String middleName, String lastName, String email, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String pin, TransactionItem rate, long memberSince, float rating, UserProfileType[] userType, PhoneNumber[] phoneNumbers, Address[] addresses, String[] employers, DriversLicense[] driversLicenses) {
        return new UserProfileBuilder$$Lambda$31(companyId, companyName, userId, profile, firstName, middleName, lastName, email, status, statusEnum, thumbnail, pin, rate, memberSince, rating, userType, phoneNumbers, addresses, employers, driversLicenses);
    }

    @Override
    public UserProfile build() {
        // The call passes the fields in exactly the order of the constructor's parameters, so
        // _lambda$null$0 receives twenty arguments ending with employers and driversLicenses. Any
        // null value stored earlier is forwarded here unchanged.
        return UserProfileBuilder._lambda$null$0(this.companyId, this.companyName, this.userId, this.profile, this.firstName, this.middleName, this.lastName, this.email, this.status, this.statusEnum, this.thumbnail, this.pin, this.rate, this.memberSince, this.rating, this.userType, this.phoneNumbers, this.addresses, this.employers, this.driversLicenses);
    }
}
