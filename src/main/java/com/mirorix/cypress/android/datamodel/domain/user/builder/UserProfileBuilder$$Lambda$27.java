/*
 * Second step of this part of the chain: it keeps the same fifteen profile values, adds the
 * TransactionItem rate, and waits for employer names. Instances come from lambdaFactory$ or
 * get$Lambda, which pass all sixteen arguments straight to the private constructor. Calling
 * employers forwards every field, with the String array last, to
 * UserProfileBuilder._lambda$null$4. It returns that method's MemberCreationInterface, the type
 * the memberSince stage implements, so the chain continues there.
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
 * The class keeps nothing mutable, so one instance can be asked for employers more than once and
 * forwards the same stored values each time.
 */
final class UserProfileBuilder$$Lambda$27 implements UserProfileBuilder.EmployerInterface {
    private final String pin;
    private final String email;
    private final UserProfile profile;
    private final String userId;
    private final String companyId;
    private final String firstName;
    private final String middleName;
    /**
     * rate is the only field this stage adds over the delayRate stage. It is never read here and
     * is only passed on.
     */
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
     * rate sits between pin and userType here, not last as in delayRate. Callers and
     * _lambda$null$4 must use this exact order, or values of the same type are swapped without any
     * error.
     */
    private UserProfileBuilder$$Lambda$27(String companyId, String companyName, String userId, UserProfile profile, String firstName, String middleName, String lastName, String email, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String pin, TransactionItem rate, UserProfileType[] userType, PhoneNumber[] phoneNumbers, Address[] addresses) {
        // Every field is final, so each one must be assigned exactly once in this constructor or
        // the class does not compile. Any field added to this stage needs a matching assignment
        // here.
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
        // The TransactionItem reference is stored as given, and a null is kept without any check.
        this.rate = rate;
        this.userType = userType;
        this.phoneNumbers = phoneNumbers;
        this.addresses = addresses;
    }

    /**
     * Has the same parameter list as lambdaFactory$, including the position of rate, and builds a
     * new instance in the same way.
     */
    private static UserProfileBuilder.EmployerInterface get$Lambda(String companyId, String companyName, String userId, UserProfile profile, String firstName, String middleName, String lastName, String email, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String pin, TransactionItem rate, UserProfileType[] userType, PhoneNumber[] phoneNumbers, Address[] addresses) {
        return new UserProfileBuilder$$Lambda$27(companyId, companyName, userId, profile, firstName, middleName, lastName, email, status, statusEnum, thumbnail, pin, rate, userType, phoneNumbers, addresses);
    }

    /**
     * The argument list mirrors the constructor. For example, lambdaFactory$(..., pin, item,
     * types, phones, addrs) stores item in rate and types in userType.
     */
    public static UserProfileBuilder.EmployerInterface lambdaFactory$(String companyId, String companyName, String userId, UserProfile profile, String firstName, String middleName, String lastName, String email, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String pin, TransactionItem rate, UserProfileType[] userType, PhoneNumber[] phoneNumbers, Address[] addresses) {
        return new UserProfileBuilder$$Lambda$27(companyId, companyName, userId, profile, firstName, middleName, lastName, email, status, statusEnum, thumbnail, pin, rate, userType, phoneNumbers, addresses);
    }

    @Override
    public UserProfileBuilder.MemberCreationInterface employers(String[] employers) {
        // The employers array is appended after addresses, giving seventeen arguments. An empty
        // array or a null is passed along unchanged, because this method inspects neither.
        return UserProfileBuilder._lambda$null$4(this.companyId, this.companyName, this.userId, this.profile, this.firstName, this.middleName, this.lastName, this.email, this.status, this.statusEnum, this.thumbnail, this.pin, this.rate, this.userType, this.phoneNumbers, this.addresses, employers);
    }
}
