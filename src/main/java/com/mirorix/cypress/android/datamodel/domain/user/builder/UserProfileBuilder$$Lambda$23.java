/*
 * PIN step of UserProfileBuilder's chain. It keeps twelve captured values, including the
 * UserProfile, the UserStatus, the UserProfileStatus, an Image and the UserProfileType array. When
 * pin() is called, it forwards them plus the given PIN String to UserProfileBuilder._lambda$null$8
 * and returns the PhoneNumberInterface step. All fields are final and assigned once in the private
 * constructor.
 */
package com.mirorix.cypress.android.datamodel.domain.user.builder;

import com.mirorix.cypress.android.datamodel.domain.common.Image;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileStatus;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileType;
import com.mirorix.cypress.android.datamodel.domain.user.UserStatus;

final class UserProfileBuilder$$Lambda$23 implements UserProfileBuilder.PinInterface {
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
    /**
     * The Image is stored just before the UserProfileType array, which stays last among the
     * fields, as it does in UserProfileBuilder$$Lambda$22.
     */
    private final Image arg$11;
    private final UserProfileType[] arg$12;

    private UserProfileBuilder$$Lambda$23(String value1, String value2, String value3, UserProfile userProfile, String value4, String value5, String value6, String value7, UserStatus userStatus, UserProfileStatus userProfileStatus, Image image, UserProfileType[] userProfileTypes) {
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
        this.arg$12 = userProfileTypes;
    }

    private static UserProfileBuilder.PinInterface get$Lambda(String value1, String value2, String value3, UserProfile userProfile, String value4, String value5, String value6, String value7, UserStatus userStatus, UserProfileStatus userProfileStatus, Image image, UserProfileType[] userProfileTypes) {
        return new UserProfileBuilder$$Lambda$23(value1, value2, value3, userProfile, value4, value5, value6, value7, userStatus, userProfileStatus, image, userProfileTypes);
    }

    /**
     * Returns a new holder on each call and is the route other classes use, because the
     * constructor is private. Null arguments are accepted and stored as given.
     */
    public static UserProfileBuilder.PinInterface lambdaFactory$(String value1, String value2, String value3, UserProfile userProfile, String value4, String value5, String value6, String value7, UserStatus userStatus, UserProfileStatus userProfileStatus, Image image, UserProfileType[] userProfileTypes) {
        return new UserProfileBuilder$$Lambda$23(value1, value2, value3, userProfile, value4, value5, value6, value7, userStatus, userProfileStatus, image, userProfileTypes);
    }

    @Override
    public UserProfileBuilder.PhoneNumberInterface pin(String pin) {
        // The PIN String is appended last. Since it and eight captured values are all String, only
        // argument position keeps the PIN from being read as another field.
        return UserProfileBuilder._lambda$null$8(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, this.arg$7, this.arg$8, this.arg$9, this.arg$10, this.arg$11, this.arg$12, pin);
    }
}
