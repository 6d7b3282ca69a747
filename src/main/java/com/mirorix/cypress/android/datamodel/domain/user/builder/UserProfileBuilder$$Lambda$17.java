/*
 * Holds four values captured ahead of the name step of UserProfileBuilder's staged chain. Once
 * name() supplies the three name parts, it hands all seven to UserProfileBuilder._lambda$null$14,
 * whose result is the EmailInterface step.
 */
package com.mirorix.cypress.android.datamodel.domain.user.builder;

import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;

final class UserProfileBuilder$$Lambda$17 implements UserProfileBuilder.UserNamesInterface {
    private final String arg$1;
    private final String arg$2;
    private final String arg$3;
    private final UserProfile arg$4;

    private UserProfileBuilder$$Lambda$17(String value1, String value2, String value3, UserProfile userProfile) {
        this.arg$1 = value1;
        this.arg$2 = value2;
        this.arg$3 = value3;
        this.arg$4 = userProfile;
    }

    private static UserProfileBuilder.UserNamesInterface get$Lambda(String value1, String value2, String value3, UserProfile userProfile) {
        return new UserProfileBuilder$$Lambda$17(value1, value2, value3, userProfile);
    }

    /**
     * This is the only outside entry point, since the constructor is private. Argument order must
     * match the fields: swapping two of the String values still compiles but stores them in the
     * wrong fields.
     */
    public static UserProfileBuilder.UserNamesInterface lambdaFactory$(String value1, String value2, String value3, UserProfile userProfile) {
        return new UserProfileBuilder$$Lambda$17(value1, value2, value3, userProfile);
    }

    @Override
    public UserProfileBuilder.EmailInterface name(String firstName,  String middleName,  String lastName) {
        return UserProfileBuilder._lambda$null$14(this.arg$1, this.arg$2, this.arg$3, this.arg$4, firstName, middleName, lastName);
    }
}
