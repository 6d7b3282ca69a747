/*
 * Stands between the avatar and phone number steps: it holds the values collected so far,
 * including the avatar image, and pin turns a pin string into a new PhoneNumberStep carrying all
 * of them. Fields are final and set only by the private constructor via of and create, so an
 * instance is never altered and each pin call yields its own next step. The pin is not checked, so
 * any string, empty or null, is forwarded unchanged.
 */
package com.mirorix.cypress.android.datamodel.domain.user.builder;

import com.mirorix.cypress.android.datamodel.domain.common.Image;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileStatus;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileType;
import com.mirorix.cypress.android.datamodel.domain.user.UserStatus;

final class PinStep implements UserProfileBuilder.PinInterface {

    private final String username;
    private final UserProfile profile;
    private final String firstName;
    private final String lastName;
    private final String displayName;
    private final String description;

    private final UserStatus userStatus;
    private final UserProfileStatus profileStatus;
    /**
     * Set from the image passed to AvatarStep.avatar.
     */
    private final Image avatar;
    /**
     * The same array reference received from the earlier steps, not a copy.
     */
    private final UserProfileType[] types;

    private PinStep(String username, UserProfile profile, String firstName, String lastName, String displayName, String description, UserStatus userStatus, UserProfileStatus profileStatus, Image avatar, UserProfileType[] types) {
        this.username = username;
        this.profile = profile;
        this.firstName = firstName;
        this.lastName = lastName;
        this.displayName = displayName;
        this.description = description;
        this.userStatus = userStatus;
        this.profileStatus = profileStatus;
        this.avatar = avatar;
        this.types = types;
    }

    private static UserProfileBuilder.PinInterface create(String username, UserProfile profile, String firstName, String lastName, String displayName, String description, UserStatus userStatus, UserProfileStatus profileStatus, Image avatar, UserProfileType[] types) {
        // The only place a PinStep is constructed.
        return new PinStep(username, profile, firstName, lastName, displayName, description, userStatus, profileStatus, avatar, types);
    }

    /**
     * Creates the builder step that takes the pin.
     */
    public static UserProfileBuilder.PinInterface of(String username,
                                                    UserProfile profile,
                                                    String firstName,
                                                    String lastName,
                                                    String displayName,
                                                    String description,
                                                    UserStatus userStatus,
                                                    UserProfileStatus profileStatus,
                                                    Image avatar,
                                                    UserProfileType[] types) {
        return PinStep.create(username, profile, firstName, lastName, displayName, description, userStatus, profileStatus, avatar, types);
    }

    @Override
    public UserProfileBuilder.PhoneNumberInterface pin(String s) {
        // The pin goes between avatar and types, as PhoneNumberStep.of lays them out, and the
        // other values are copied field by field. Since most of them are String, the compiler
        // would not catch swapped positions.
        return PhoneNumberStep.of(this.username, this.profile, this.firstName, this.lastName, this.displayName, this.description, this.userStatus, this.profileStatus, this.avatar, s, this.types);
    }
}
