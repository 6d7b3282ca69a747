/*
 * Represents the stage that takes a rating in the chained UserProfile construction. It holds
 * seventeen captured values, the last being the DriversLicense array from the licence step. rating
 * passes those seventeen values plus the given float to UserProfileBuilder._lambda$null$17 and
 * returns a BuildInterface, whose build call is the final step. Every field is final and nothing
 * here changes state, so calling rating twice on one instance forwards the same captured values
 * both times, each with its own float.
 */
package com.mirorix.cypress.android.datamodel.domain.user.builder;

import com.mirorix.cypress.android.datamodel.domain.common.Address;
import com.mirorix.cypress.android.datamodel.domain.common.Image;
import com.mirorix.cypress.android.datamodel.domain.common.PhoneNumber;
import com.mirorix.cypress.android.datamodel.domain.finance.TransactionItem;
import com.mirorix.cypress.android.datamodel.domain.user.DriversLicense;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileStatus;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileType;
import com.mirorix.cypress.android.datamodel.domain.user.UserStatus;

final class UserProfileBuilder$$Lambda$15 implements UserProfileBuilder.RatingInterface {
    private final String arg$1;
    private final UserProfile arg$2;
    private final String arg$3;
    private final String arg$4;
    private final String arg$5;
    private final String arg$6;
    private final UserStatus arg$7;
    private final UserProfileStatus arg$8;
    private final Image arg$9;
    private final String arg$10;
    private final TransactionItem arg$11;
    /**
     * arg$12 keeps the member-since long in the same slot as in the licence stage, so the single
     * values stay grouped before the arrays.
     */
    private final long arg$12;
    private final UserProfileType[] arg$13;
    private final PhoneNumber[] arg$14;
    private final Address[] arg$15;
    private final String[] arg$16;
    /**
     * This is the new slot for the licences array from the previous call. It is a reference to
     * that array, so changes a caller makes to it later are seen when rating forwards it.
     */
    private final DriversLicense[] arg$17;

    /**
     * The constructor is private. Its seventeen parameters run in field order, and nulls in any
     * object slot are accepted and stored.
     */
    private UserProfileBuilder$$Lambda$15(String value1, UserProfile profile, String value2, String value3, String value4, String value5, UserStatus userStatus, UserProfileStatus profileStatus, Image image, String value6, TransactionItem delayRate, long memberSince, UserProfileType[] types, PhoneNumber[] phoneNumbers, Address[] addresses, String[] employers, DriversLicense[] licenses) {
        this.arg$1 = value1;
        this.arg$2 = profile;
        this.arg$3 = value2;
        this.arg$4 = value3;
        this.arg$5 = value4;
        this.arg$6 = value5;
        this.arg$7 = userStatus;
        this.arg$8 = profileStatus;
        this.arg$9 = image;
        this.arg$10 = value6;
        this.arg$11 = delayRate;
        this.arg$12 = memberSince;
        this.arg$13 = types;
        this.arg$14 = phoneNumbers;
        this.arg$15 = addresses;
        this.arg$16 = employers;
        this.arg$17 = licenses;
    }

    private static UserProfileBuilder.RatingInterface get$Lambda(String value1, UserProfile profile, String value2, String value3, String value4, String value5, UserStatus userStatus, UserProfileStatus profileStatus, Image image, String value6, TransactionItem delayRate, long memberSince, UserProfileType[] types, PhoneNumber[] phoneNumbers, Address[] addresses, String[] employers, DriversLicense[] licenses) {
        return new UserProfileBuilder$$Lambda$15(value1, profile, value2, value3, value4, value5, userStatus, profileStatus, image, value6, delayRate, memberSince, types, phoneNumbers, addresses, employers, licenses);
    }

    /**
     * Creates this stage from outside the class. The long and the arrays must appear in the order
     * shown, and five String parameters sit next to each other, so a swap among them would compile
     * but store the wrong value.
     */
    public static UserProfileBuilder.RatingInterface lambdaFactory$(String value1, UserProfile profile, String value2, String value3, String value4, String value5, UserStatus userStatus, UserProfileStatus profileStatus, Image image, String value6, TransactionItem delayRate, long memberSince, UserProfileType[] types, PhoneNumber[] phoneNumbers, Address[] addresses, String[] employers, DriversLicense[] licenses) {
        return new UserProfileBuilder$$Lambda$15(value1, profile, value2, value3, value4, value5, userStatus, profileStatus, image, value6, delayRate, memberSince, types, phoneNumbers, addresses, employers, licenses);
    }

    /**
     * The float is appended as the eighteenth argument. There is no range check, so any value,
     * including 0, a negative number or NaN, goes through unchanged. For example, rating(4.5f)
     * calls _lambda$null$17(arg$1, …, arg$17, 4.5f).
     */
    @Override
    public UserProfileBuilder.BuildInterface rating(float rating) {
        return UserProfileBuilder._lambda$null$17(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, this.arg$7, this.arg$8, this.arg$9, this.arg$10, this.arg$11, this.arg$12, this.arg$13, this.arg$14, this.arg$15, this.arg$16, this.arg$17, rating);
    }
}
