/*
 * Represents the stage that takes driver licences in the chained UserProfile construction. It
 * stores sixteen values: ten single values, the TransactionItem, the member-since long and four
 * arrays. driverLicences forwards those sixteen values plus the given DriversLicense array to
 * UserProfileBuilder._lambda$null$18 and returns a RatingInterface. That interface leads to the
 * rating step and then to build. The fields are final, so the same stage can be reused, and each
 * call forwards an identical set of captured values with its own licences.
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

final class UserProfileBuilder$$Lambda$14 implements UserProfileBuilder.DlInterface {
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
     * The member-since value moves here from last argument to arg$12, before the arrays. Those
     * arrays shift to arg$13 through arg$16. For example, a memberSince of 0L passed to the
     * previous stage sits in arg$12 here and is forwarded twelfth.
     */
    private final long arg$12;
    /**
     * types has moved through the stages: arg$11 in the address stage, arg$12 after the
     * TransactionItem was added, and now arg$13.
     */
    private final UserProfileType[] arg$13;
    private final PhoneNumber[] arg$14;
    private final Address[] arg$15;
    /**
     * This holds the employers array from two steps earlier. It is still the same reference, never
     * copied along the way.
     */
    private final String[] arg$16;

    /**
     * The constructor is private and performs no validation. The long occupies parameter twelve,
     * so a caller that passes arrays there would not compile.
     */
    private UserProfileBuilder$$Lambda$14(String value1, UserProfile profile, String value2, String value3, String value4, String value5, UserStatus userStatus, UserProfileStatus profileStatus, Image image, String value6, TransactionItem delayRate, long memberSince, UserProfileType[] types, PhoneNumber[] phoneNumbers, Address[] addresses, String[] employers) {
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
    }

    private static UserProfileBuilder.DlInterface get$Lambda(String value1, UserProfile profile, String value2, String value3, String value4, String value5, UserStatus userStatus, UserProfileStatus profileStatus, Image image, String value6, TransactionItem delayRate, long memberSince, UserProfileType[] types, PhoneNumber[] phoneNumbers, Address[] addresses, String[] employers) {
        return new UserProfileBuilder$$Lambda$14(value1, profile, value2, value3, value4, value5, userStatus, profileStatus, image, value6, delayRate, memberSince, types, phoneNumbers, addresses, employers);
    }

    /**
     * Creates this stage from outside the class. It takes the same sixteen values in the same
     * order as the constructor.
     */
    public static UserProfileBuilder.DlInterface lambdaFactory$(String value1, UserProfile profile, String value2, String value3, String value4, String value5, UserStatus userStatus, UserProfileStatus profileStatus, Image image, String value6, TransactionItem delayRate, long memberSince, UserProfileType[] types, PhoneNumber[] phoneNumbers, Address[] addresses, String[] employers) {
        return new UserProfileBuilder$$Lambda$14(value1, profile, value2, value3, value4, value5, userStatus, profileStatus, image, value6, delayRate, memberSince, types, phoneNumbers, addresses, employers);
    }

    /**
     * The licences become the seventeenth and last argument to _lambda$null$18. A null or empty
     * array is forwarded without inspection.
     */
    @Override
    public UserProfileBuilder.RatingInterface driverLicences(DriversLicense[] licenses) {
        return UserProfileBuilder._lambda$null$18(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, this.arg$7, this.arg$8, this.arg$9, this.arg$10, this.arg$11, this.arg$12, this.arg$13, this.arg$14, this.arg$15, this.arg$16, licenses);
    }
}
