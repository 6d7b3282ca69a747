package com.mirorix.cypress.android.datamodel.domain.user.builder;

import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;

/**
 * Early stage of the chain, holding only id, builder, username, accountPrefs and category. email
 * leads to the UserProfileTypeInterface stage.
 */
final class UserProfileBuilder$$Lambda$3 implements UserProfileBuilder.EmailInterface {
    private final String accountPrefs;
    private final UserProfile builder;
    private final String category;
    private final String id;
    private final String username;

    /**
     * Here builder is the second parameter, not the fourth as in later stages. Keep this order the
     * same as _lambda$null$29.
     */
    private UserProfileBuilder$$Lambda$3(String id, UserProfile builder, String username, String accountPrefs, String category) {
        this.builder = builder;
        this.id = id;
        this.username = username;
        this.accountPrefs = accountPrefs;
        this.category = category;
    }

    private static UserProfileBuilder.EmailInterface get$Lambda(String id, UserProfile builder, String username, String accountPrefs, String category) {
        return new UserProfileBuilder$$Lambda$3(id, builder, username, accountPrefs, category);
    }

    public static UserProfileBuilder.EmailInterface lambdaFactory$(String id, UserProfile builder, String username, String accountPrefs, String category) {
        return new UserProfileBuilder$$Lambda$3(id, builder, username, accountPrefs, category);
    }

    @Override
    public UserProfileBuilder.UserProfileTypeInterface email(String email) {
        return UserProfileBuilder._lambda$null$29(this.id, this.builder, this.username, this.accountPrefs, this.category, email);
    }
}
