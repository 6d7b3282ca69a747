/*
 * Profile-type step of UserProfileBuilder's chain. It keeps eight captured values and, when
 * userProfileTypes() receives an array of UserProfileType, passes all nine to
 * UserProfileBuilder._lambda$null$12 and returns the resulting UserProfileStatusInterface. Each
 * interface method in these holders returns the interface of the next step, so the return types
 * fix the order: name, then email, then profile types, then profile status.
 */
package com.mirorix.cypress.android.datamodel.domain.user.builder;

import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileType;

final class UserProfileBuilder$$Lambda$19 implements UserProfileBuilder.UserProfileTypeInterface {
    private final String arg$1;
    private final String arg$2;
    private final String arg$3;
    private final UserProfile arg$4;
    private final String arg$5;
    private final String arg$6;
    private final String arg$7;
    private final String arg$8;

    private UserProfileBuilder$$Lambda$19(String value1, String value2, String value3, UserProfile userProfile, String value4, String value5, String value6, String value7) {
        this.arg$1 = value1;
        this.arg$2 = value2;
        this.arg$3 = value3;
        this.arg$4 = userProfile;
        this.arg$5 = value4;
        this.arg$6 = value5;
        this.arg$7 = value6;
        this.arg$8 = value7;
    }

    private static UserProfileBuilder.UserProfileTypeInterface get$Lambda(String value1, String value2, String value3, UserProfile userProfile, String value4, String value5, String value6, String value7) {
        return new UserProfileBuilder$$Lambda$19(value1, value2, value3, userProfile, value4, value5, value6, value7);
    }

    /**
     * Builds a fresh holder on each call. Nothing is cached or validated, so null values are
     * stored and later forwarded unchanged.
     */
    public static UserProfileBuilder.UserProfileTypeInterface lambdaFactory$(String value1, String value2, String value3, UserProfile userProfile, String value4, String value5, String value6, String value7) {
        return new UserProfileBuilder$$Lambda$19(value1, value2, value3, userProfile, value4, value5, value6, value7);
    }

    @Override
    public UserProfileBuilder.UserProfileStatusInterface userProfileTypes(UserProfileType[] UserProfileTypes) {
        // The array reference is forwarded exactly as given, with no copy or null check made in
        // this class.
        return UserProfileBuilder._lambda$null$12(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, this.arg$7, this.arg$8, UserProfileTypes);
    }
}
