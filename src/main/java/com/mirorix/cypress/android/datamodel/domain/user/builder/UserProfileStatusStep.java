/*
 * Keeps the names, description, profile and types gathered so far and, when userProfileStatus is
 * called, creates a UserStatusStep holding them plus the chosen status. An instance is immutable
 * and is built only through of and then create, so calling userProfileStatus more than once gives
 * separate next steps from the same state.
 */
package com.mirorix.cypress.android.datamodel.domain.user.builder;

import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileStatus;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileType;

final class UserProfileStatusStep implements UserProfileBuilder.UserProfileStatusInterface {

    private final String username;
    private final UserProfile profile;
    private final String firstName;
    private final String lastName;
    private final String displayName;
    private final String description;
    /**
     * Set from UserProfileTypesStep.userProfileTypes. The array is kept by reference, so later
     * steps see any change the caller makes to it after this point.
     */
    private final UserProfileType[] types;

    private UserProfileStatusStep(String username, UserProfile profile, String firstName, String lastName, String displayName, String description, UserProfileType[] types) {
        this.username = username;
        this.profile = profile;
        this.firstName = firstName;
        this.lastName = lastName;
        this.displayName = displayName;
        this.description = description;
        this.types = types;
    }

    private static UserProfileBuilder.UserProfileStatusInterface create(String username, UserProfile profile, String firstName, String lastName, String displayName, String description, UserProfileType[] types) {
        return new UserProfileStatusStep(username, profile, firstName, lastName, displayName, description, types);
    }

    /**
     * Creates the builder step that takes the user profile status.
     */
    public static UserProfileBuilder.UserProfileStatusInterface of(String username,
                                                                   UserProfile profile,
                                                                   String firstName,
                                                                   String lastName,
                                                                   String displayName,
                                                                   String description,
                                                                   UserProfileType[] types) {
        return UserProfileStatusStep.create(username, profile, firstName, lastName, displayName, description, types);
    }

    @Override
    public UserProfileBuilder.UserStatusInterface userProfileStatus(UserProfileStatus status) {
        // The status goes before types, matching the parameter order of UserStatusStep.of. It is
        // not checked, so a null status passes on.
        return UserStatusStep.of(this.username, this.profile, this.firstName, this.lastName, this.displayName, this.description, status, this.types);
    }
}
