/*
 * Carries every value set by the earlier steps, including avatar and pin, and on phoneNumber
 * passes them with the given numbers to AddressStep.of, moving the chain to the address step.
 * Fields are final and assigned only in the private constructor, which is reached through of and
 * create. So an instance is never altered, and repeated phoneNumber calls each start an
 * independent address step from the same values. No input is validated here, so null or empty
 * arrays are passed on as they are.
 */
package com.mirorix.cypress.android.datamodel.domain.user.builder;

import com.mirorix.cypress.android.datamodel.domain.common.Image;
import com.mirorix.cypress.android.datamodel.domain.common.PhoneNumber;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileStatus;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileType;
import com.mirorix.cypress.android.datamodel.domain.user.UserStatus;

final class PhoneNumberStep implements UserProfileBuilder.PhoneNumberInterface {

    private final String username;
    private final UserProfile profile;
    private final String firstName;
    private final String lastName;
    private final String displayName;
    private final String description;

    private final UserStatus userStatus;
    private final UserProfileStatus profileStatus;
    private final Image avatar;
    /**
     * The pin string given to PinStep.pin, held only so it can be forwarded.
     */
    private final String pin;
    /**
     * types, and later the numbers array, are stored and forwarded by reference, so both still
     * share state with whatever array the caller passed in.
     */
    private final UserProfileType[] types;

    private PhoneNumberStep(String username, UserProfile profile, String firstName, String lastName, String displayName, String description, UserStatus userStatus, UserProfileStatus profileStatus, Image avatar, String pin, UserProfileType[] types) {
        this.username = username;
        this.profile = profile;
        this.firstName = firstName;
        this.lastName = lastName;
        this.displayName = displayName;
        this.description = description;
        this.userStatus = userStatus;
        this.profileStatus = profileStatus;
        this.avatar = avatar;
        this.pin = pin;
        this.types = types;
    }

    private static UserProfileBuilder.PhoneNumberInterface create(String username, UserProfile profile, String firstName, String lastName, String displayName, String description, UserStatus userStatus, UserProfileStatus profileStatus, Image avatar, String pin, UserProfileType[] types) {
        return new PhoneNumberStep(username, profile, firstName, lastName, displayName, description, userStatus, profileStatus, avatar, pin, types);
    }

    /**
     * Creates the builder step that takes the phone numbers.
     */
    public static UserProfileBuilder.PhoneNumberInterface of(String username,
                                                            UserProfile profile,
                                                            String firstName,
                                                            String lastName,
                                                            String displayName,
                                                            String description,
                                                            UserStatus userStatus,
                                                            UserProfileStatus profileStatus,
                                                            Image avatar,
                                                            String pin,
                                                            UserProfileType[] types) {
        // The argument order matches the constructor: avatar, then pin, then types last.
        return PhoneNumberStep.create(username, profile, firstName, lastName, displayName, description, userStatus, profileStatus, avatar, pin, types);
    }

    @Override
    public UserProfileBuilder.AddressInterface phoneNumber(PhoneNumber[] numbers) {
        // numbers is appended last, after types. With many String parameters in a row, swapping
        // two of them would compile and silently mix up the fields.
        return AddressStep.of(this.username, this.profile, this.firstName, this.lastName, this.displayName, this.description, this.userStatus, this.profileStatus, this.avatar, this.pin, this.types, numbers);
    }
}
