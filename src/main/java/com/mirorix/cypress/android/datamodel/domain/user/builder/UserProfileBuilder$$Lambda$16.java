/*
 * Represents the last stage of the chained UserProfile construction. It holds eighteen captured
 * values: ten single values, the TransactionItem, the member-since long, the rating float and five
 * arrays. build takes no argument; it hands all eighteen values to
 * UserProfileBuilder._lambda$null$16 and returns the UserProfile that method produces. Since the
 * fields are final and nothing here changes, calling build more than once forwards exactly the
 * same values each time.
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

final class UserProfileBuilder$$Lambda$16 implements UserProfileBuilder.BuildInterface {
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
     * The member-since long stays in arg$12, as in the two stages before this one.
     */
    private final long arg$12;
    /**
     * The rating from the previous step is stored in arg$13. This follows the pattern in which
     * each new single value goes after the existing ones and before the arrays, which pushes the
     * arrays down one slot again.
     */
    private final float arg$13;
    /**
     * types has reached arg$14, with phoneNumbers, addresses, employers and licenses following in
     * arg$15 through arg$18.
     */
    private final UserProfileType[] arg$14;
    private final PhoneNumber[] arg$15;
    private final Address[] arg$16;
    private final String[] arg$17;
    /**
     * This holds the licences array from two steps back. Like the other arrays, it is the caller's
     * original reference, not a copy.
     */
    private final DriversLicense[] arg$18;

    /**
     * The constructor is private and does no checks. The float parameter in position thirteen
     * separates the single values from the five arrays.
     */
    private UserProfileBuilder$$Lambda$16(String value1, UserProfile profile, String value2, String value3, String value4, String value5, UserStatus userStatus, UserProfileStatus profileStatus, Image image, String value6, TransactionItem delayRate, long memberSince, float rating, UserProfileType[] types, PhoneNumber[] phoneNumbers, Address[] addresses, String[] employers, DriversLicense[] licenses) {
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
        this.arg$13 = rating;
        this.arg$14 = types;
        this.arg$15 = phoneNumbers;
        this.arg$16 = addresses;
        this.arg$17 = employers;
        this.arg$18 = licenses;
    }

    private static UserProfileBuilder.BuildInterface get$Lambda(String value1, UserProfile profile, String value2, String value3, String value4, String value5, UserStatus userStatus, UserProfileStatus profileStatus, Image image, String value6, TransactionItem delayRate, long memberSince, float rating, UserProfileType[] types, PhoneNumber[] phoneNumbers, Address[] addresses, String[] employers, DriversLicense[] licenses) {
        return new UserProfileBuilder$$Lambda$16(value1, profile, value2, value3, value4, value5, userStatus, profileStatus, image, value6, delayRate, memberSince, rating, types, phoneNumbers, addresses, employers, licenses);
    }

    /**
     * Creates this stage from outside the class. Its eighteen parameters must follow the
     * constructor order exactly.
     */
    public static UserProfileBuilder.BuildInterface lambdaFactory$(String value1, UserProfile profile, String value2, String value3, String value4, String value5, UserStatus userStatus, UserProfileStatus profileStatus, Image image, String value6, TransactionItem delayRate, long memberSince, float rating, UserProfileType[] types, PhoneNumber[] phoneNumbers, Address[] addresses, String[] employers, DriversLicense[] licenses) {
        return new UserProfileBuilder$$Lambda$16(value1, profile, value2, value3, value4, value5, userStatus, profileStatus, image, value6, delayRate, memberSince, rating, types, phoneNumbers, addresses, employers, licenses);
    }

    /**
     * Adds nothing new. It forwards arg$1 through arg$18 in numeric order, so the rating stored in
     * arg$13 arrives as the thirteenth argument of _lambda$null$16. Any null carried over from an
     * earlier step arrives there unchanged.
     */
    @Override
    public UserProfile build() {
        return UserProfileBuilder._lambda$null$16(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, this.arg$7, this.arg$8, this.arg$9, this.arg$10, this.arg$11, this.arg$12, this.arg$13, this.arg$14, this.arg$15, this.arg$16, this.arg$17, this.arg$18);
    }
}
