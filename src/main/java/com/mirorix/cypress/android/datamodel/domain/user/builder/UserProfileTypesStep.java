/*
 * Holds the username, profile, first, last and display names and description, and userProfileTypes
 * adds the types array and hands everything to a new UserProfileStatusStep. Fields are final and
 * set once through of, create and the private constructor, so one instance can produce several
 * independent next steps.
 */
package com.mirorix.cypress.android.datamodel.domain.user.builder;

import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileType;

final class UserProfileTypesStep implements UserProfileBuilder.UserProfileTypeInterface {

    private final String username;
    private final UserProfile profile;
    private final String firstName;
    private final String lastName;
    private final String displayName;
    /**
     * description is the last value this step receives, and the later steps keep it in the same
     * position in every argument list.
     */
    private final String description;

    /**
     * The constructor and create are private, so of is the only way in.
     */
    private UserProfileTypesStep(String username, UserProfile profile, String firstName, String lastName, String displayName, String description) {
        this.username = username;
        this.profile = profile;
        this.firstName = firstName;
        this.lastName = lastName;
        this.displayName = displayName;
        this.description = description;
    }

    private static UserProfileBuilder.UserProfileTypeInterface create(String username, UserProfile profile, String firstName, String lastName, String displayName, String description) {
        return new UserProfileTypesStep(username, profile, firstName, lastName, displayName, description);
    }

    /**
     * Creates the builder step that takes the user profile types.
     */
    public static UserProfileBuilder.UserProfileTypeInterface of(String username,
                                                                 UserProfile profile,
                                                                 String firstName,
                                                                 String lastName,
                                                                 String displayName,
                                                                 String description) {
        return UserProfileTypesStep.create(username, profile, firstName, lastName, displayName, description);
    }

    @Override
    public UserProfileBuilder.UserProfileStatusInterface userProfileTypes(UserProfileType[] types) {
        // The types array is stored as given, without copying or checks, so a null or empty array
        // is carried into every later step.
        return UserProfileStatusStep.of(this.username, this.profile, this.firstName, this.lastName, this.displayName, this.description, types);
    }
}
