/*
 * Holds one String and a UserProfile. When name() is called, it forwards both, with the three name
 * parts, to UserProfileBuilder._lambda$create$30 and returns the EmailInterface that method
 * produces.
 */
package com.mirorix.cypress.android.datamodel.domain.user.builder;

import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;

final class UserProfileBuilder$$Lambda$2 implements UserProfileBuilder.UserNamesInterface {
    private final String arg$1;
    private final UserProfile arg$2;

    private UserProfileBuilder$$Lambda$2(String value1, UserProfile userProfile) {
        this.arg$1 = value1;
        this.arg$2 = userProfile;
    }

    private static UserProfileBuilder.UserNamesInterface get$Lambda(String value1, UserProfile userProfile) {
        return new UserProfileBuilder$$Lambda$2(value1, userProfile);
    }

    /**
     * Instances are obtained through this factory because the constructor is private. Either
     * captured value may be null, since nothing here checks it.
     */
    public static UserProfileBuilder.UserNamesInterface lambdaFactory$(String value1, UserProfile userProfile) {
        return new UserProfileBuilder$$Lambda$2(value1, userProfile);
    }

    @Override
    public UserProfileBuilder.EmailInterface name(String firstName,  String middleName,  String lastName) {
        return UserProfileBuilder._lambda$create$30(this.arg$1, this.arg$2, firstName, middleName, lastName);
    }
}
