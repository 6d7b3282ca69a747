/*
 * Holds the values from the earlier steps, including the profile status and types, and userStatus
 * adds a UserStatus and moves the chain on to an AvatarStep. Fields are final and assigned only in
 * the private constructor, reached through of and create. So each userStatus call produces a fresh
 * AvatarStep without changing this one.
 */
package com.mirorix.cypress.android.datamodel.domain.user.builder;

import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileStatus;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileType;
import com.mirorix.cypress.android.datamodel.domain.user.UserStatus;

final class UserStatusStep implements UserProfileBuilder.UserStatusInterface {

    private final String username;
    private final UserProfile profile;
    private final String firstName;
    private final String lastName;
    private final String displayName;
    private final UserProfileStatus profileStatus;
    private final UserProfileType[] types;
    /**
     * Declared after types, but the constructor and factories still take description right after
     * displayName. The order of the field declarations has no effect on argument order.
     */
    private final String description;

    private UserStatusStep(String username, UserProfile profile, String firstName, String lastName, String displayName, String description, UserProfileStatus profileStatus, UserProfileType[] types) {
        this.username = username;
        this.profile = profile;
        this.firstName = firstName;
        this.lastName = lastName;
        this.displayName = displayName;
        this.description = description;
        this.profileStatus = profileStatus;
        this.types = types;
    }

    private static UserProfileBuilder.UserStatusInterface create(String username, UserProfile profile, String firstName, String lastName, String displayName, String description, UserProfileStatus profileStatus, UserProfileType[] types) {
        return new UserStatusStep(username, profile, firstName, lastName, displayName, description, profileStatus, types);
    }

    /**
     * Creates the builder step that takes the user status.
     */
    public static UserProfileBuilder.UserStatusInterface of(String username,
                                                            UserProfile profile,
                                                            String firstName,
                                                            String lastName,
                                                            String displayName,
                                                            String description,
                                                            UserProfileStatus profileStatus,
                                                            UserProfileType[] types) {
        return UserStatusStep.create(username, profile, firstName, lastName, displayName, description, profileStatus, types);
    }

    @Override
    public UserProfileBuilder.AvatarInterface userStatus(UserStatus status) {
        // The new status is placed before profileStatus because AvatarStep.of takes userStatus
        // first, then profileStatus, then types. The two have different declared types, so
        // swapping them would not compile, unlike the neighbouring String parameters.
        return AvatarStep.of(this.username, this.profile, this.firstName, this.lastName, this.displayName, this.description, status, this.profileStatus, this.types);
    }
}
