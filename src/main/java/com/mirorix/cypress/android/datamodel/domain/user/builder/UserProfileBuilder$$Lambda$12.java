/*
 * Represents the stage that takes employer names in the chained UserProfile construction. It holds
 * fourteen captured values: the ten single values of earlier steps, the TransactionItem from the
 * delay-rate step, and three arrays. employers forwards those fourteen values plus the given
 * String array to UserProfileBuilder._lambda$null$20. It returns a MemberCreationInterface, whose
 * memberSince leads on to the licence, rating and build steps. All state lives in final fields, so
 * calling employers again on the same instance repeats the forward with the same captured values.
 */
package com.mirorix.cypress.android.datamodel.domain.user.builder;

import com.mirorix.cypress.android.datamodel.domain.common.Address;
import com.mirorix.cypress.android.datamodel.domain.common.Image;
import com.mirorix.cypress.android.datamodel.domain.common.PhoneNumber;
import com.mirorix.cypress.android.datamodel.domain.finance.TransactionItem;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileStatus;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileType;
import com.mirorix.cypress.android.datamodel.domain.user.UserStatus;

final class UserProfileBuilder$$Lambda$12 implements UserProfileBuilder.EmployerInterface {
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
    /**
     * The TransactionItem sits in arg$11, ahead of the arrays. The previous stage passed it as the
     * last argument, so here the single values come first and the arrays after them.
     */
    private final TransactionItem arg$11;
    /**
     * The arrays moved down one slot to make room for arg$11. types is now arg$12, phoneNumbers
     * arg$13 and addresses arg$14.
     */
    private final UserProfileType[] arg$12;
    private final PhoneNumber[] arg$13;
    private final Address[] arg$14;

    /**
     * The constructor is private. Its fourteen parameters follow the field order, with delayRate
     * eleventh, and nothing is checked or copied.
     */
    private UserProfileBuilder$$Lambda$12(String value1, UserProfile profile, String value2, String value3, String value4, String value5, UserStatus userStatus, UserProfileStatus profileStatus, Image image, String value6, TransactionItem delayRate, UserProfileType[] types, PhoneNumber[] phoneNumbers, Address[] addresses) {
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
        this.arg$12 = types;
        this.arg$13 = phoneNumbers;
        this.arg$14 = addresses;
    }

    private static UserProfileBuilder.EmployerInterface get$Lambda(String value1, UserProfile profile, String value2, String value3, String value4, String value5, UserStatus userStatus, UserProfileStatus profileStatus, Image image, String value6, TransactionItem delayRate, UserProfileType[] types, PhoneNumber[] phoneNumbers, Address[] addresses) {
        return new UserProfileBuilder$$Lambda$12(value1, profile, value2, value3, value4, value5, userStatus, profileStatus, image, value6, delayRate, types, phoneNumbers, addresses);
    }

    /**
     * Creates this stage from outside the class. A caller must supply delayRate in position
     * eleven, before types; placing it anywhere else would not compile.
     */
    public static UserProfileBuilder.EmployerInterface lambdaFactory$(String value1, UserProfile profile, String value2, String value3, String value4, String value5, UserStatus userStatus, UserProfileStatus profileStatus, Image image, String value6, TransactionItem delayRate, UserProfileType[] types, PhoneNumber[] phoneNumbers, Address[] addresses) {
        return new UserProfileBuilder$$Lambda$12(value1, profile, value2, value3, value4, value5, userStatus, profileStatus, image, value6, delayRate, types, phoneNumbers, addresses);
    }

    /**
     * The employer names become the fifteenth and last argument to _lambda$null$20. A null or
     * empty array reaches that method unchanged.
     */
    @Override
    public UserProfileBuilder.MemberCreationInterface employers(String[] employers) {
        return UserProfileBuilder._lambda$null$20(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, this.arg$7, this.arg$8, this.arg$9, this.arg$10, this.arg$11, this.arg$12, this.arg$13, this.arg$14, employers);
    }
}
