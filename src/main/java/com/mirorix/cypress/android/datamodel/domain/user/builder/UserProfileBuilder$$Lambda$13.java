/*
 * Represents the stage that records a member-since value in the chained UserProfile construction.
 * It carries fifteen captured values, ending with the employer names array. memberSince passes
 * those fifteen values plus the given long to UserProfileBuilder._lambda$null$19 and returns a
 * DlInterface for the licence step. Later steps are rating and then build. Nothing in an instance
 * changes after construction, so separate memberSince calls on one stage each forward the same
 * captured values with their own long.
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

final class UserProfileBuilder$$Lambda$13 implements UserProfileBuilder.MemberCreationInterface {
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
     * arg$11 is the TransactionItem from the delay-rate step. It keeps its place ahead of the
     * arrays, as in the employer stage.
     */
    private final TransactionItem arg$11;
    private final UserProfileType[] arg$12;
    private final PhoneNumber[] arg$13;
    private final Address[] arg$14;
    /**
     * This is the new slot for the employers array from the previous call. It is stored by
     * reference, so later changes to that array are visible when memberSince forwards it.
     */
    private final String[] arg$15;

    /**
     * The constructor is private and does no checking. The fifteen parameters line up one for one
     * with arg$1 to arg$15.
     */
    private UserProfileBuilder$$Lambda$13(String value1, UserProfile profile, String value2, String value3, String value4, String value5, UserStatus userStatus, UserProfileStatus profileStatus, Image image, String value6, TransactionItem delayRate, UserProfileType[] types, PhoneNumber[] phoneNumbers, Address[] addresses, String[] employers) {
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
        this.arg$15 = employers;
    }

    private static UserProfileBuilder.MemberCreationInterface get$Lambda(String value1, UserProfile profile, String value2, String value3, String value4, String value5, UserStatus userStatus, UserProfileStatus profileStatus, Image image, String value6, TransactionItem delayRate, UserProfileType[] types, PhoneNumber[] phoneNumbers, Address[] addresses, String[] employers) {
        return new UserProfileBuilder$$Lambda$13(value1, profile, value2, value3, value4, value5, userStatus, profileStatus, image, value6, delayRate, types, phoneNumbers, addresses, employers);
    }

    /**
     * Creates this stage from outside the class. The parameter order, with delayRate before the
     * four arrays and employers last, must match the constructor exactly.
     */
    public static UserProfileBuilder.MemberCreationInterface lambdaFactory$(String value1, UserProfile profile, String value2, String value3, String value4, String value5, UserStatus userStatus, UserProfileStatus profileStatus, Image image, String value6, TransactionItem delayRate, UserProfileType[] types, PhoneNumber[] phoneNumbers, Address[] addresses, String[] employers) {
        return new UserProfileBuilder$$Lambda$13(value1, profile, value2, value3, value4, value5, userStatus, profileStatus, image, value6, delayRate, types, phoneNumbers, addresses, employers);
    }

    /**
     * The long is appended as the sixteenth argument. It is a primitive, so it cannot be null, and
     * no range check happens here: 0, negative values and Long.MAX_VALUE are all forwarded as
     * given.
     */
    @Override
    public UserProfileBuilder.DlInterface memberSince(long memberSince) {
        return UserProfileBuilder._lambda$null$19(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, this.arg$7, this.arg$8, this.arg$9, this.arg$10, this.arg$11, this.arg$12, this.arg$13, this.arg$14, this.arg$15, memberSince);
    }
}
