/*
 * Holds the values gathered up to the user status and, when avatar is called, hands all of them
 * plus the image to a new PinStep, moving the chain on to the pin. Every field is final and set
 * once in the private constructor, reached only through of and then create. An instance therefore
 * never changes and can be reused, and each avatar call builds a separate PinStep. Nothing here
 * checks for null, so null values pass through unchanged.
 */
package com.mirorix.cypress.android.datamodel.domain.user.builder;

import com.mirorix.cypress.android.datamodel.domain.common.Image;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileStatus;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileType;
import com.mirorix.cypress.android.datamodel.domain.user.UserStatus;

/**
 * The constructor is private, so an instance can only come from the static factory, and callers
 * only ever see it as the AvatarInterface it returns.
 */
final class AvatarStep implements UserProfileBuilder.AvatarInterface {

    private final String username;
    private final UserProfile profile;
    private final String firstName;
    private final String lastName;
    private final String displayName;
    private final String description;

    private final UserStatus userStatus;
    private final UserProfileStatus profileStatus;
    /**
     * The array reference is kept, not copied, so later changes to the caller's array show up in
     * every step that still holds it.
     */
    private final UserProfileType[] types;

    private AvatarStep(String username, UserProfile profile, String firstName, String lastName, String displayName, String description, UserStatus userStatus, UserProfileStatus profileStatus, UserProfileType[] types) {
        this.username = username;
        this.profile = profile;
        this.firstName = firstName;
        this.lastName = lastName;
        this.displayName = displayName;
        this.description = description;
        this.userStatus = userStatus;
        this.profileStatus = profileStatus;
        this.types = types;
    }

    private static UserProfileBuilder.AvatarInterface create(String username, UserProfile profile, String firstName, String lastName, String displayName, String description, UserStatus userStatus, UserProfileStatus profileStatus, UserProfileType[] types) {
        return new AvatarStep(username, profile, firstName, lastName, displayName, description, userStatus, profileStatus, types);
    }

    /**
     * Creates the builder step that takes the avatar image.
     */
    public static UserProfileBuilder.AvatarInterface of(String username,
                                                        UserProfile profile,
                                                        String firstName,
                                                        String lastName,
                                                        String displayName,
                                                        String description,
                                                        UserStatus userStatus,
                                                        UserProfileStatus profileStatus,
                                                        UserProfileType[] types
    ) {
        // Delegates to the private create so every instance is made on one path, with the
        // arguments in the same order as the constructor.
        return AvatarStep.create(username, profile, firstName, lastName, displayName, description, userStatus, profileStatus, types);
    }

    @Override
    public UserProfileBuilder.PinInterface avatar(Image image) {
        // The image is placed after profileStatus and before types, as PinStep.of lays them out.
        // Several neighbouring parameters share a type, so a misordered argument would still
        // compile.
        return PinStep.of(this.username, this.profile, this.firstName, this.lastName, this.displayName, this.description, this.userStatus, this.profileStatus, image, this.types);
    }
}
