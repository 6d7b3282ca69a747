/*
 * Represents the stage after addresses are supplied in the chained UserProfile construction. It
 * stores the twelve values of the previous stage plus that stage's Address array, thirteen in all.
 * delayRate forwards all thirteen, with the given TransactionItem added last, to
 * UserProfileBuilder._lambda$null$21. It returns that method's EmployerInterface, which leads on
 * to employers, memberSince, driverLicences, rating and build. Because every field is final, one
 * instance can be reused, and each call sees the same captured values.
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

final class UserProfileBuilder$$Lambda$11 implements UserProfileBuilder.DelayInterface {
    /**
     * arg$1 to arg$12 keep the same types and order as in the address stage. The only new field is
     * arg$13, so each stage's fields are the previous stage's fields with one more value added.
     */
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
    private final UserProfileType[] arg$11;
    private final PhoneNumber[] arg$12;
    /**
     * Holds the addresses passed to the previous stage's address call. This is the array reference
     * itself, not a copy.
     */
    private final Address[] arg$13;

    /**
     * The constructor is private and performs no validation, so a null in any slot is stored and
     * later forwarded as null.
     */
    private UserProfileBuilder$$Lambda$11(String value1, UserProfile profile, String value2, String value3, String value4, String value5, UserStatus userStatus, UserProfileStatus profileStatus, Image image, String value6, UserProfileType[] types, PhoneNumber[] phoneNumbers, Address[] addresses) {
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
        this.arg$11 = types;
        this.arg$12 = phoneNumbers;
        this.arg$13 = addresses;
    }

    private static UserProfileBuilder.DelayInterface get$Lambda(String value1, UserProfile profile, String value2, String value3, String value4, String value5, UserStatus userStatus, UserProfileStatus profileStatus, Image image, String value6, UserProfileType[] types, PhoneNumber[] phoneNumbers, Address[] addresses) {
        return new UserProfileBuilder$$Lambda$11(value1, profile, value2, value3, value4, value5, userStatus, profileStatus, image, value6, types, phoneNumbers, addresses);
    }

    /**
     * Creates this stage from outside the class. The thirteen parameters must match the
     * constructor order, because several share the types String or array.
     */
    public static UserProfileBuilder.DelayInterface lambdaFactory$(String value1, UserProfile profile, String value2, String value3, String value4, String value5, UserStatus userStatus, UserProfileStatus profileStatus, Image image, String value6, UserProfileType[] types, PhoneNumber[] phoneNumbers, Address[] addresses) {
        return new UserProfileBuilder$$Lambda$11(value1, profile, value2, value3, value4, value5, userStatus, profileStatus, image, value6, types, phoneNumbers, addresses);
    }

    /**
     * The TransactionItem becomes the fourteenth argument, after the three arrays. For example,
     * with an item t, the call is _lambda$null$21(arg$1, …, arg$13, t). A null t is passed through
     * as is.
     */
    @Override
    public UserProfileBuilder.EmployerInterface delayRate(TransactionItem transactionItem) {
        return UserProfileBuilder._lambda$null$21(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, this.arg$7, this.arg$8, this.arg$9, this.arg$10, this.arg$11, this.arg$12, this.arg$13, transactionItem);
    }
}
