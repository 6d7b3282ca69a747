/*
 * Profile-status step of UserProfileBuilder's chain. It stores nine captured values, among them a
 * UserProfile and the UserProfileType array. When userProfileStatus() is called, it appends the
 * given UserProfileStatus and forwards all ten to UserProfileBuilder._lambda$null$11, returning
 * the UserStatusInterface that method gives back.
 */
package com.mirorix.cypress.android.datamodel.domain.user.builder;

import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileStatus;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileType;

final class UserProfileBuilder$$Lambda$20 implements UserProfileBuilder.UserProfileStatusInterface {
    private final String arg$1;
    private final String arg$2;
    private final String arg$3;
    private final UserProfile arg$4;
    private final String arg$5;
    private final String arg$6;
    private final String arg$7;
    private final String arg$8;
    /**
     * The constructor assigns the caller's array reference rather than a copy, so edits made to
     * that array after this holder is created are visible when it is forwarded.
     */
    private final UserProfileType[] arg$9;

    private UserProfileBuilder$$Lambda$20(String value1, String value2, String value3, UserProfile userProfile, String value4, String value5, String value6, String value7, UserProfileType[] userProfileTypes) {
        this.arg$1 = value1;
        this.arg$2 = value2;
        this.arg$3 = value3;
        this.arg$4 = userProfile;
        this.arg$5 = value4;
        this.arg$6 = value5;
        this.arg$7 = value6;
        this.arg$8 = value7;
        this.arg$9 = userProfileTypes;
    }

    private static UserProfileBuilder.UserProfileStatusInterface get$Lambda(String value1, String value2, String value3, UserProfile userProfile, String value4, String value5, String value6, String value7, UserProfileType[] userProfileTypes) {
        return new UserProfileBuilder$$Lambda$20(value1, value2, value3, userProfile, value4, value5, value6, value7, userProfileTypes);
    }

    /**
     * Parameter order is fixed: seven Strings split around the UserProfile, then the type array.
     * This factory is the only entry point from other classes, because the constructor and
     * get$Lambda are private.
     */
    public static UserProfileBuilder.UserProfileStatusInterface lambdaFactory$(String value1, String value2, String value3, UserProfile userProfile, String value4, String value5, String value6, String value7, UserProfileType[] userProfileTypes) {
        return new UserProfileBuilder$$Lambda$20(value1, value2, value3, userProfile, value4, value5, value6, value7, userProfileTypes);
    }

    @Override
    public UserProfileBuilder.UserStatusInterface userProfileStatus(UserProfileStatus UserProfileStatus) {
        return UserProfileBuilder._lambda$null$11(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, this.arg$7, this.arg$8, this.arg$9, UserProfileStatus);
    }
}
