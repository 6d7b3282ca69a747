/*
 * Holds the fifteen values collected by earlier steps of a staged UserProfileBuilder chain and
 * waits for a TransactionItem. The constructor only stores its arguments in final fields, and
 * lambdaFactory$ and get$Lambda each create a new instance on every call, with no caching.
 * delayRate is the one method this class overrides. It passes every stored value, then the new
 * item, to UserProfileBuilder._lambda$null$5 and returns that method's EmployerInterface, which is
 * the type the employers stage implements.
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
 * The class declares no behaviour of its own beyond forwarding. Each instance is a snapshot of the
 * values passed to its factory, and none of them can change after construction.
 */
final class UserProfileBuilder$$Lambda$26 implements UserProfileBuilder.DelayInterface {
    /**
     * The fields are declared in a different order from the constructor parameters. Field order
     * has no effect; only the parameter order of the constructor, the factories and the forwarding
     * call matters.
     */
    private final String pin;
    private final UserProfile profile;
    private final String email;
    private final String userId;
    private final String companyId;
    private final String firstName;
    private final String middleName;
    private final String lastName;
    private final UserStatus status;
    private final UserProfileStatus statusEnum;
    private final Image thumbnail;
    private final String companyName;
    private final UserProfileType[] userType;
    private final PhoneNumber[] phoneNumbers;
    private final Address[] addresses;

    /**
     * The parameters start with companyId, companyName, userId and profile, and profile stays
     * fourth in every later stage. Several neighbouring parameters are String, so swapping two of
     * them still compiles and stores the wrong values. No argument is checked, and the three
     * arrays are kept by reference, not copied.
     */
    private UserProfileBuilder$$Lambda$26(String companyId, String companyName, String userId, UserProfile profile, String firstName, String middleName, String lastName, String email, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String pin, UserProfileType[] userType, PhoneNumber[] phoneNumbers, Address[] addresses) {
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
        this.userType = userType;
        this.phoneNumbers = phoneNumbers;
        this.addresses = addresses;
    }

    /**
     * Takes the same arguments in the same order as lambdaFactory$ and also returns a new
     * instance.
     */
    private static UserProfileBuilder.DelayInterface get$Lambda(String companyId, String companyName, String userId, UserProfile profile, String firstName, String middleName, String lastName, String email, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String pin, UserProfileType[] userType, PhoneNumber[] phoneNumbers, Address[] addresses) {
        return new UserProfileBuilder$$Lambda$26(companyId, companyName, userId, profile, firstName, middleName, lastName, email, status, statusEnum, thumbnail, pin, userType, phoneNumbers, addresses);
    }

    public static UserProfileBuilder.DelayInterface lambdaFactory$(String companyId, String companyName, String userId, UserProfile profile, String firstName, String middleName, String lastName, String email, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String pin, UserProfileType[] userType, PhoneNumber[] phoneNumbers, Address[] addresses) {
        return new UserProfileBuilder$$Lambda$26(companyId, companyName, userId, profile, firstName, middleName, lastName, email, status, statusEnum, thumbnail, pin, userType, phoneNumbers, addresses);
    }

    @Override
    public UserProfileBuilder.EmployerInterface delayRate(TransactionItem transactionItem) {
        // The TransactionItem is appended after addresses as the sixteenth argument. A null item
        // is forwarded as it is, because this method does not check it.
        return UserProfileBuilder._lambda$null$5(this.companyId, this.companyName, this.userId, this.profile, this.firstName, this.middleName, this.lastName, this.email, this.status, this.statusEnum, this.thumbnail, this.pin, this.userType, this.phoneNumbers, this.addresses, transactionItem);
    }
}
