/*
 * Email step of UserProfileBuilder's chain. It holds seven values and, when email() is called,
 * forwards them plus the email to UserProfileBuilder._lambda$null$13, returning the
 * UserProfileTypeInterface step it gets back.
 */
package com.mirorix.cypress.android.datamodel.domain.user.builder;

import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;

/**
 * All fields are final and never reassigned, so email() may be called more than once and forwards
 * the same seven captured values each time.
 */
final class UserProfileBuilder$$Lambda$18 implements UserProfileBuilder.EmailInterface {
    private final String arg$1;
    private final String arg$2;
    private final String arg$3;
    private final UserProfile arg$4;
    private final String arg$5;
    private final String arg$6;
    private final String arg$7;

    private UserProfileBuilder$$Lambda$18(String value1, String value2, String value3, UserProfile userProfile, String value4, String value5, String value6) {
        this.arg$1 = value1;
        this.arg$2 = value2;
        this.arg$3 = value3;
        this.arg$4 = userProfile;
        this.arg$5 = value4;
        this.arg$6 = value5;
        this.arg$7 = value6;
    }

    private static UserProfileBuilder.EmailInterface get$Lambda(String value1, String value2, String value3, UserProfile userProfile, String value4, String value5, String value6) {
        return new UserProfileBuilder$$Lambda$18(value1, value2, value3, userProfile, value4, value5, value6);
    }

    /**
     * Six of the seven parameters are String, so the compiler cannot catch arguments given in the
     * wrong order. Keep them in field order.
     */
    public static UserProfileBuilder.EmailInterface lambdaFactory$(String value1, String value2, String value3, UserProfile userProfile, String value4, String value5, String value6) {
        return new UserProfileBuilder$$Lambda$18(value1, value2, value3, userProfile, value4, value5, value6);
    }

    @Override
    public UserProfileBuilder.UserProfileTypeInterface email(String email) {
        return UserProfileBuilder._lambda$null$13(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, this.arg$7, email);
    }
}
