/*
 * User-status step of UserProfileBuilder's chain. An instance carries ten captured values and, on
 * userStatus(), forwards them together with the given UserStatus to
 * UserProfileBuilder._lambda$null$10, returning the AvatarInterface step. All state sits in final
 * fields, so the same instance can be called again with a different UserStatus, each time
 * forwarding identical captured values.
 */
package com.mirorix.cypress.android.datamodel.domain.user.builder;

import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileStatus;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileType;
import com.mirorix.cypress.android.datamodel.domain.user.UserStatus;

final class UserProfileBuilder$$Lambda$21 implements UserProfileBuilder.UserStatusInterface {
    private final String arg$1;
    private final String arg$2;
    private final String arg$3;
    private final UserProfile arg$4;
    private final String arg$5;
    private final String arg$6;
    private final String arg$7;
    private final String arg$8;
    /**
     * Here the UserProfileStatus is stored before the UserProfileType array, whereas
     * UserProfileBuilder$$Lambda$20 keeps the array ahead of its own argument. The factory's
     * parameter order follows this layout.
     */
    private final UserProfileStatus arg$9;
    private final UserProfileType[] arg$10;

    private UserProfileBuilder$$Lambda$21(String value1, String value2, String value3, UserProfile userProfile, String value4, String value5, String value6, String value7, UserProfileStatus userProfileStatus, UserProfileType[] userProfileTypes) {
        this.arg$1 = value1;
        this.arg$2 = value2;
        this.arg$3 = value3;
        this.arg$4 = userProfile;
        this.arg$5 = value4;
        this.arg$6 = value5;
        this.arg$7 = value6;
        this.arg$8 = value7;
        this.arg$9 = userProfileStatus;
        this.arg$10 = userProfileTypes;
    }

    private static UserProfileBuilder.UserStatusInterface get$Lambda(String value1, String value2, String value3, UserProfile userProfile, String value4, String value5, String value6, String value7, UserProfileStatus userProfileStatus, UserProfileType[] userProfileTypes) {
        return new UserProfileBuilder$$Lambda$21(value1, value2, value3, userProfile, value4, value5, value6, value7, userProfileStatus, userProfileTypes);
    }

    public static UserProfileBuilder.UserStatusInterface lambdaFactory$(String value1, String value2, String value3, UserProfile userProfile, String value4, String value5, String value6, String value7, UserProfileStatus userProfileStatus, UserProfileType[] userProfileTypes) {
        return new UserProfileBuilder$$Lambda$21(value1, value2, value3, userProfile, value4, value5, value6, value7, userProfileStatus, userProfileTypes);
    }

    @Override
    public UserProfileBuilder.AvatarInterface userStatus(UserStatus userStatus) {
        // Arguments go out in field order, arg$1 through arg$10, with userStatus last;
        // _lambda$null$10 must declare its parameters in that same order.
        return UserProfileBuilder._lambda$null$10(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, this.arg$7, this.arg$8, this.arg$9, this.arg$10, userStatus);
    }
}
