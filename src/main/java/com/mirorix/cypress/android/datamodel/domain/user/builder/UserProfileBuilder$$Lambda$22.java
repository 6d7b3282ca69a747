/*
 * Avatar step of UserProfileBuilder's chain. It holds eleven captured values and, when avatar()
 * receives an Image, forwards those values and the image to UserProfileBuilder._lambda$null$9,
 * returning the PinInterface step. It only stores and forwards: no value is checked, so a null
 * Image or null captured field passes through untouched.
 */
package com.mirorix.cypress.android.datamodel.domain.user.builder;

import com.mirorix.cypress.android.datamodel.domain.common.Image;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileStatus;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileType;
import com.mirorix.cypress.android.datamodel.domain.user.UserStatus;

final class UserProfileBuilder$$Lambda$22 implements UserProfileBuilder.AvatarInterface {
    private final String arg$1;
    private final String arg$2;
    private final String arg$3;
    private final UserProfile arg$4;
    private final String arg$5;
    private final String arg$6;
    private final String arg$7;
    private final String arg$8;
    /**
     * Field order here is UserStatus, then UserProfileStatus, then the UserProfileType array. The
     * newest non-String value is placed ahead of the older ones instead of at the end.
     */
    private final UserStatus arg$9;
    private final UserProfileStatus arg$10;
    private final UserProfileType[] arg$11;

    private UserProfileBuilder$$Lambda$22(String value1, String value2, String value3, UserProfile userProfile, String value4, String value5, String value6, String value7, UserStatus userStatus, UserProfileStatus userProfileStatus, UserProfileType[] userProfileTypes) {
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
        this.arg$11 = userProfileTypes;
    }

    private static UserProfileBuilder.AvatarInterface get$Lambda(String value1, String value2, String value3, UserProfile userProfile, String value4, String value5, String value6, String value7, UserStatus userStatus, UserProfileStatus userProfileStatus, UserProfileType[] userProfileTypes) {
        return new UserProfileBuilder$$Lambda$22(value1, value2, value3, userProfile, value4, value5, value6, value7, userStatus, userProfileStatus, userProfileTypes);
    }

    /**
     * Eight parameters are String, so a misordered call still compiles and silently shifts values
     * between fields. Match the constructor's order exactly.
     */
    public static UserProfileBuilder.AvatarInterface lambdaFactory$(String value1, String value2, String value3, UserProfile userProfile, String value4, String value5, String value6, String value7, UserStatus userStatus, UserProfileStatus userProfileStatus, UserProfileType[] userProfileTypes) {
        return new UserProfileBuilder$$Lambda$22(value1, value2, value3, userProfile, value4, value5, value6, value7, userStatus, userProfileStatus, userProfileTypes);
    }

    @Override
    public UserProfileBuilder.PinInterface avatar(Image image) {
        // The image is appended as the twelfth argument, after arg$11, so the receiving method
        // must take the Image last.
        return UserProfileBuilder._lambda$null$9(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, this.arg$7, this.arg$8, this.arg$9, this.arg$10, this.arg$11, image);
    }
}
