/*
 * One step of a staged user profile builder. Each step carries every value gathered so far in
 * final fields and hands them all to the next step. The only public way in is of, which goes
 * through create to the private constructor. address is the one way on, to
 * UserProfileBuilder.createDelayStep, so the addresses must be given here before the delay step
 * can be reached.
 */
package com.mirorix.cypress.android.datamodel.domain.user.builder;

import com.mirorix.cypress.android.datamodel.domain.common.Address;
import com.mirorix.cypress.android.datamodel.domain.common.Image;
import com.mirorix.cypress.android.datamodel.domain.common.PhoneNumber;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileStatus;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileType;
import com.mirorix.cypress.android.datamodel.domain.user.UserStatus;

/**
 * This step holds every value taken so far, the phone numbers included, and waits for the
 * addresses. From there the chain goes on in UserProfileBuilder's delay step.
 */
final class AddressStep implements UserProfileBuilder.AddressInterface {

    /**
     * Set once in the constructor and never changed. None of these values is checked for null
     * here; each is passed on exactly as received.
     */
    private final String username;
    private final UserProfile profile;
    private final String firstName;
    private final String lastName;
    private final String displayName;
    private final String description;

    private final UserStatus userStatus;
    private final UserProfileStatus profileStatus;
    private final Image avatar;
    private final String pin;
    /**
     * The types and numbers arrays are kept as given, not copied. A caller that changes them after
     * calling of also changes what address passes on.
     */
    private final UserProfileType[] types;
    private final PhoneNumber[] numbers;

    /**
     * Private, so instances are made only through of and create. Each argument goes into the field
     * of the same name.
     */
    private AddressStep(String username, UserProfile profile, String firstName, String lastName, String displayName, String description, UserStatus userStatus, UserProfileStatus profileStatus, Image avatar, String pin, UserProfileType[] types, PhoneNumber[] numbers) {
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
        this.numbers = numbers;
    }

    /**
     * Only wraps the constructor and returns the step typed as AddressInterface. This keeps the
     * class itself out of callers' view.
     */
    private static UserProfileBuilder.AddressInterface create(String username, UserProfile profile, String firstName, String lastName, String displayName, String description, UserStatus userStatus, UserProfileStatus profileStatus, Image avatar, String pin, UserProfileType[] types, PhoneNumber[] numbers) {
        return new AddressStep(username, profile, firstName, lastName, displayName, description, userStatus, profileStatus, avatar, pin, types, numbers);
    }

    /**
     * Creates the builder step that takes the addresses.
     */
    public static UserProfileBuilder.AddressInterface of(String username,
                                                        UserProfile profile,
                                                        String firstName,
                                                        String lastName,
                                                        String displayName,
                                                        String description,
                                                        UserStatus userStatus,
                                                        UserProfileStatus profileStatus,
                                                        Image avatar,
                                                        String pin,
                                                        UserProfileType[] types,
                                                        PhoneNumber[] numbers) {
        // Delegates to create with the twelve arguments in the same order.
        return AddressStep.create(username, profile, firstName, lastName, displayName, description, userStatus, profileStatus, avatar, pin, types, numbers);
    }

    /**
     * Nothing in this step changes when address is called. Calling it more than once on the same
     * step passes the same held values on each time, each time with the new addresses.
     */
    @Override
    public UserProfileBuilder.DelayInterface address(Address... addresses) {
        // The addresses go last, after the phone numbers, the order createDelayStep expects. The
        // array is passed on without a copy.
        return UserProfileBuilder.createDelayStep(this.username, this.profile, this.firstName, this.lastName, this.displayName, this.description, this.userStatus, this.profileStatus, this.avatar, this.pin, this.types, this.numbers, addresses);
    }
}
