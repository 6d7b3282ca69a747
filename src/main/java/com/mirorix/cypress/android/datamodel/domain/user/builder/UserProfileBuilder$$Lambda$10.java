/*
 * Holds one stage of a chained UserProfile construction. Each instance keeps twelve values
 * gathered by earlier steps. When address is called, it passes those values and the given
 * addresses to UserProfileBuilder._lambda$null$22 and returns the DelayInterface that method gives
 * back. The instance never changes after construction, so the same stage can be called several
 * times, and every call forwards the same stored values. The declared return types fix the order
 * of later steps: address, delayRate, employers, memberSince, driverLicences, rating, then build.
 */
package com.mirorix.cypress.android.datamodel.domain.user.builder;

import com.mirorix.cypress.android.datamodel.domain.common.Address;
import com.mirorix.cypress.android.datamodel.domain.common.Image;
import com.mirorix.cypress.android.datamodel.domain.common.PhoneNumber;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileStatus;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileType;
import com.mirorix.cypress.android.datamodel.domain.user.UserStatus;

final class UserProfileBuilder$$Lambda$10 implements UserProfileBuilder.AddressInterface {
    /**
     * The fields are positional: arg$1 through arg$12 go to _lambda$null$22 in exactly this
     * numeric order. Six of them are String, so swapping two of those would still compile but
     * would pass the wrong value.
     */
    private final String arg$1;
    private final UserProfile arg$2;
    private final String arg$3;
    private final String arg$4;
    private final String arg$5;
    private final String arg$6;
    private final UserStatus arg$7;
    private final UserProfileStatus arg$8;
    private final Image arg$9;
    private final String arg$10;
    /**
     * Arrays are kept by reference, because the constructor assigns them without copying. If a
     * caller changes an array after this stage exists, address forwards the changed contents.
     */
    private final UserProfileType[] arg$11;
    private final PhoneNumber[] arg$12;

    /**
     * The constructor is private, so instances come only from the static factories in this class.
     * Null arguments are stored without any check.
     */
    private UserProfileBuilder$$Lambda$10(String value1, UserProfile profile, String value2, String value3, String value4, String value5, UserStatus userStatus, UserProfileStatus profileStatus, Image image, String value6, UserProfileType[] types, PhoneNumber[] phoneNumbers) {
        this.arg$1 = value1;
        this.arg$2 = profile;
        this.arg$3 = value2;
        this.arg$4 = value3;
        this.arg$5 = value4;
        this.arg$6 = value5;
        this.arg$7 = userStatus;
        this.arg$8 = profileStatus;
        this.arg$9 = image;
        this.arg$10 = value6;
        this.arg$11 = types;
        this.arg$12 = phoneNumbers;
    }

    private static UserProfileBuilder.AddressInterface get$Lambda(String value1, UserProfile profile, String value2, String value3, String value4, String value5, UserStatus userStatus, UserProfileStatus profileStatus, Image image, String value6, UserProfileType[] types, PhoneNumber[] phoneNumbers) {
        return new UserProfileBuilder$$Lambda$10(value1, profile, value2, value3, value4, value5, userStatus, profileStatus, image, value6, types, phoneNumbers);
    }

    /**
     * Creates this stage from outside the class. The parameters map one for one, in order, onto
     * the constructor and then onto the fields.
     */
    public static UserProfileBuilder.AddressInterface lambdaFactory$(String value1, UserProfile profile, String value2, String value3, String value4, String value5, UserStatus userStatus, UserProfileStatus profileStatus, Image image, String value6, UserProfileType[] types, PhoneNumber[] phoneNumbers) {
        return new UserProfileBuilder$$Lambda$10(value1, profile, value2, value3, value4, value5, userStatus, profileStatus, image, value6, types, phoneNumbers);
    }

    /**
     * The caller's addresses become the thirteenth and last argument. A null or empty array is
     * forwarded unchanged, since nothing is checked here.
     */
    @Override
    public UserProfileBuilder.DelayInterface address(Address[] addresses) {
        return UserProfileBuilder._lambda$null$22(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, this.arg$7, this.arg$8, this.arg$9, this.arg$10, this.arg$11, this.arg$12, addresses);
    }
}
