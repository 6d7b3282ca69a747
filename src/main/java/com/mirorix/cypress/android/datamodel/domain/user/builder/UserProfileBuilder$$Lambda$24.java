/*
 * Phone-number step of UserProfileBuilder's chain. It stores thirteen captured values, including a
 * String held in arg$12 after the Image. phoneNumber() sends them with the given PhoneNumber array
 * to UserProfileBuilder._lambda$null$7 and returns the AddressInterface step. Nothing is validated
 * here, so an empty or null array is forwarded exactly as received.
 */
package com.mirorix.cypress.android.datamodel.domain.user.builder;

import com.mirorix.cypress.android.datamodel.domain.common.Image;
import com.mirorix.cypress.android.datamodel.domain.common.PhoneNumber;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileStatus;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileType;
import com.mirorix.cypress.android.datamodel.domain.user.UserStatus;

final class UserProfileBuilder$$Lambda$24 implements UserProfileBuilder.PhoneNumberInterface {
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
    /**
     * A plain String placed between the Image and the UserProfileType array. Its type does not set
     * it apart from the eight other String fields, so only its position identifies it.
     */
    private final String arg$12;
    private final UserProfileType[] arg$13;

    private UserProfileBuilder$$Lambda$24(String value1, String value2, String value3, UserProfile userProfile, String value4, String value5, String value6, String value7, UserStatus userStatus, UserProfileStatus userProfileStatus, Image image, String value8, UserProfileType[] userProfileTypes) {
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
    }

    private static UserProfileBuilder.PhoneNumberInterface get$Lambda(String value1, String value2, String value3, UserProfile userProfile, String value4, String value5, String value6, String value7, UserStatus userStatus, UserProfileStatus userProfileStatus, Image image, String value8, UserProfileType[] userProfileTypes) {
        return new UserProfileBuilder$$Lambda$24(value1, value2, value3, userProfile, value4, value5, value6, value7, userStatus, userProfileStatus, image, value8, userProfileTypes);
    }

    /**
     * Takes thirteen parameters in constructor order. The UserProfileType array keeps its
     * reference, so it is shared with the caller rather than copied.
     */
    public static UserProfileBuilder.PhoneNumberInterface lambdaFactory$(String value1, String value2, String value3, UserProfile userProfile, String value4, String value5, String value6, String value7, UserStatus userStatus, UserProfileStatus userProfileStatus, Image image, String value8, UserProfileType[] userProfileTypes) {
        return new UserProfileBuilder$$Lambda$24(value1, value2, value3, userProfile, value4, value5, value6, value7, userStatus, userProfileStatus, image, value8, userProfileTypes);
    }

    /**
     * Despite the singular name, this method takes an array and passes it through unchanged as the
     * fourteenth argument, after arg$13.
     */
    @Override
    public UserProfileBuilder.AddressInterface phoneNumber(PhoneNumber[] phoneNumbers) {
        return UserProfileBuilder._lambda$null$7(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, this.arg$7, this.arg$8, this.arg$9, this.arg$10, this.arg$11, this.arg$12, this.arg$13, phoneNumbers);
    }
}
