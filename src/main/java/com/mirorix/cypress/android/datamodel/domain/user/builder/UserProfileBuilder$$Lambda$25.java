/*
 * Address step of UserProfileBuilder's chain, and the last holder in this set. It carries fourteen
 * captured values, two of them arrays (UserProfileType and PhoneNumber). address() forwards all of
 * them plus the given Address array to UserProfileBuilder._lambda$null$6, which returns the
 * DelayInterface step. All fields are final, so the holder can be called repeatedly with different
 * addresses.
 */
package com.mirorix.cypress.android.datamodel.domain.user.builder;

import com.mirorix.cypress.android.datamodel.domain.common.Address;
import com.mirorix.cypress.android.datamodel.domain.common.Image;
import com.mirorix.cypress.android.datamodel.domain.common.PhoneNumber;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileStatus;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileType;
import com.mirorix.cypress.android.datamodel.domain.user.UserStatus;

final class UserProfileBuilder$$Lambda$25 implements UserProfileBuilder.AddressInterface {
    private final String arg$1;
    private final String arg$2;
    private final String arg$3;
    private final UserProfile arg$4;
    private final String arg$5;
    private final String arg$6;
    private final String arg$7;
    private final String arg$8;
    private final UserStatus arg$9;
    private final UserProfileStatus arg$10;
    private final Image arg$11;
    private final String arg$12;
    private final UserProfileType[] arg$13;
    /**
     * The PhoneNumber array is stored last, by reference, so changes the caller makes to its
     * entries before address() is called are seen by _lambda$null$6.
     */
    private final PhoneNumber[] arg$14;

    private UserProfileBuilder$$Lambda$25(String value1, String value2, String value3, UserProfile userProfile, String value4, String value5, String value6, String value7, UserStatus userStatus, UserProfileStatus userProfileStatus, Image image, String value8, UserProfileType[] userProfileTypes, PhoneNumber[] phoneNumbers) {
        this.arg$1 = value1;
        this.arg$2 = value2;
        this.arg$3 = value3;
        this.arg$4 = userProfile;
        this.arg$5 = value4;
        this.arg$6 = value5;
        this.arg$7 = value6;
        this.arg$8 = value7;
        this.arg$9 = userStatus;
        this.arg$10 = userProfileStatus;
        this.arg$11 = image;
        this.arg$12 = value8;
        this.arg$13 = userProfileTypes;
        this.arg$14 = phoneNumbers;
    }

    private static UserProfileBuilder.AddressInterface get$Lambda(String value1, String value2, String value3, UserProfile userProfile, String value4, String value5, String value6, String value7, UserStatus userStatus, UserProfileStatus userProfileStatus, Image image, String value8, UserProfileType[] userProfileTypes, PhoneNumber[] phoneNumbers) {
        return new UserProfileBuilder$$Lambda$25(value1, value2, value3, userProfile, value4, value5, value6, value7, userStatus, userProfileStatus, image, value8, userProfileTypes, phoneNumbers);
    }

    /**
     * Takes fourteen positional parameters. Swapping the two trailing arrays fails to compile
     * because their element types differ, but the eight String parameters can be swapped without
     * any error.
     */
    public static UserProfileBuilder.AddressInterface lambdaFactory$(String value1, String value2, String value3, UserProfile userProfile, String value4, String value5, String value6, String value7, UserStatus userStatus, UserProfileStatus userProfileStatus, Image image, String value8, UserProfileType[] userProfileTypes,  PhoneNumber[] phoneNumbers) {
        return new UserProfileBuilder$$Lambda$25(value1, value2, value3, userProfile, value4, value5, value6, value7, userStatus, userProfileStatus, image, value8, userProfileTypes, phoneNumbers);
    }

    /**
     * The Address array is added as the fifteenth argument. No null or empty check happens here,
     * so either case reaches _lambda$null$6.
     */
    @Override
    public UserProfileBuilder.DelayInterface address(Address[] addresses) {
        return UserProfileBuilder._lambda$null$6(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, this.arg$7, this.arg$8, this.arg$9, this.arg$10, this.arg$11, this.arg$12, this.arg$13, this.arg$14, addresses);
    }
}
