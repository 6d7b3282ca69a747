package com.mirorix.cypress.android.datamodel.domain.user.builder;

import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;

/**
 * Early stage of the chain, holding only id, profile, firstName, middleName and lastName. email
 * leads to the UserProfileTypeInterface stage.
 */
final class UserProfileBuilder$$Lambda$3 implements UserProfileBuilder.EmailInterface {
    private final String middleName;
    private final UserProfile profile;
    private final String lastName;
    private final String id;
    private final String firstName;

    /**
     * Here profile is the second parameter, not the fourth as in later stages. Keep this order the
     * same as _lambda$null$29.
     */
    private UserProfileBuilder$$Lambda$3(String id, UserProfile profile, String firstName, String middleName, String lastName) {
        this.profile = profile;
        this.id = id;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
    }

    private static UserProfileBuilder.EmailInterface get$Lambda(String id, UserProfile profile, String firstName, String middleName, String lastName) {
        return new UserProfileBuilder$$Lambda$3(id, profile, firstName, middleName, lastName);
    }

    public static UserProfileBuilder.EmailInterface lambdaFactory$(String id, UserProfile profile, String firstName, String middleName, String lastName) {
        return new UserProfileBuilder$$Lambda$3(id, profile, firstName, middleName, lastName);
    }

    @Override
    public UserProfileBuilder.UserProfileTypeInterface email(String email) {
        return UserProfileBuilder._lambda$null$29(this.id, this.profile, this.firstName, this.middleName, this.lastName, email);
    }
}
