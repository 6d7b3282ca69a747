/*
 * Stage that holds the sixteen values of the employers step plus the employers String array, and
 * waits for a membership time given as a long. The constructor stores each argument in a final
 * field, and both static factories build a new instance from the same seventeen arguments in the
 * same order. memberSince hands every stored value, then the long, to
 * UserProfileBuilder._lambda$null$3. It returns that method's DlInterface, the type the driver
 * licence stage implements.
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

/**
 * Only memberSince is overridden, so this object is used by calling it once with the time. Nothing
 * stored here changes after construction.
 */
final class UserProfileBuilder$$Lambda$28 implements UserProfileBuilder.MemberCreationInterface {
    private final String pin;
    private final String email;
    private final UserProfile profile;
    /**
     * employers is the field this stage adds. Unlike rate, which sits after pin, it is the last
     * constructor parameter and follows addresses.
     */
    private final String[] employers;
    private final String userId;
    private final String companyId;
    private final String firstName;
    private final String middleName;
    private final TransactionItem rate;
    private final String lastName;
    private final UserStatus status;
    private final UserProfileStatus statusEnum;
    private final Image thumbnail;
    private final String companyName;
    private final UserProfileType[] userType;
    private final PhoneNumber[] phoneNumbers;
    private final Address[] addresses;

    /**
     * Nothing is validated or copied. A null or empty employers array is kept as given, and an
     * array the caller later changes is the same object this instance forwards.
     */
    private UserProfileBuilder$$Lambda$28(String companyId, String companyName, String userId, UserProfile profile, String firstName, String middleName, String lastName, String email, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String pin, TransactionItem rate, UserProfileType[] userType, PhoneNumber[] phoneNumbers, Address[] addresses, String[] employers) {
        this.profile = profile;
        this.companyId = companyId;
        this.companyName = companyName;
        this.userId = userId;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.email = email;
        this.status = status;
        this.statusEnum = statusEnum;
        this.thumbnail = thumbnail;
        this.pin = pin;
        this.rate = rate;
        this.userType = userType;
        this.phoneNumbers = phoneNumbers;
        this.addresses = addresses;
        // employers is assigned last, matching its place at the end of the parameter list and of
        // the forwarding call.
        this.employers = employers;
    }

    /**
     * Has the same seventeen parameters as lambdaFactory$ and creates a new instance without
     * caching.
     */
    private static UserProfileBuilder.MemberCreationInterface get$Lambda(String companyId, String companyName, String userId, UserProfile profile, String firstName, String middleName, String lastName, String email, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String pin, TransactionItem rate, UserProfileType[] userType, PhoneNumber[] phoneNumbers, Address[] addresses, String[] employers) {
        return new UserProfileBuilder$$Lambda$28(companyId, companyName, userId, profile, firstName, middleName, lastName, email, status, statusEnum, thumbnail, pin, rate, userType, phoneNumbers, addresses, employers);
    }

    /**
     * Callers must give employers after addresses. Passing them in another order only compiles if
     * the types happen to match, so the order has to be kept by hand.
     */
    public static UserProfileBuilder.MemberCreationInterface lambdaFactory$(String companyId, String companyName, String userId, UserProfile profile, String firstName, String middleName, String lastName, String email, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String pin, TransactionItem rate, UserProfileType[] userType, PhoneNumber[] phoneNumbers, Address[] addresses, String[] employers) {
        return new UserProfileBuilder$$Lambda$28(companyId, companyName, userId, profile, firstName, middleName, lastName, email, status, statusEnum, thumbnail, pin, rate, userType, phoneNumbers, addresses, employers);
    }

    @Override
    public UserProfileBuilder.DlInterface memberSince(long memberSince) {
        // memberSince is appended as the eighteenth argument, as a primitive long, so it can never
        // be null. Zero or a negative number is forwarded unchanged, because this method does no
        // range check.
        return UserProfileBuilder._lambda$null$3(this.companyId, this.companyName, this.userId, this.profile, this.firstName, this.middleName, this.lastName, this.email, this.status, this.statusEnum, this.thumbnail, this.pin, this.rate, this.userType, this.phoneNumbers, this.addresses, this.employers, memberSince);
    }
}
