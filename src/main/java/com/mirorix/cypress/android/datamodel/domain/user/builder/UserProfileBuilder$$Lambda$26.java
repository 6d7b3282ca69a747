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
 * Stage of the UserProfileBuilder chain that holds every value given so far and waits for the
 * TransactionItem. delayRate moves the chain on to the EmployerInterface stage.
 */
final class UserProfileBuilder$$Lambda$26 implements UserProfileBuilder.DelayInterface {
    private final String accountPrefs;
    private final UserProfile builder;
    private final String category;
    private final String firstName;
    private final String id;
    private final String lastName;
    private final String middleName;
    private final String socialSecurityNumber;
    private final UserStatus status;
    private final UserProfileStatus statusEnum;
    private final Image thumbnail;
    private final String username;
    private final UserProfileType[] userType;
    private final PhoneNumber[] workPhone;
    private final Address[] worksAt;

    /**
     * Several parameters are String, so a swapped argument still compiles but fills the wrong
     * field. Keep this order the same as the call sites and _lambda$null$5.
     */
    private UserProfileBuilder$$Lambda$26(String id, String username, String firstName, UserProfile builder, String lastName, String middleName, String socialSecurityNumber, String category, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String accountPrefs, UserProfileType[] userType, PhoneNumber[] workPhone, Address[] worksAt) {
        this.builder = builder;
        this.id = id;
        this.username = username;
        this.firstName = firstName;
        this.lastName = lastName;
        this.middleName = middleName;
        this.socialSecurityNumber = socialSecurityNumber;
        this.category = category;
        this.status = status;
        this.statusEnum = statusEnum;
        this.thumbnail = thumbnail;
        this.accountPrefs = accountPrefs;
        // The arrays are kept by reference and not copied, so changes the caller makes to them
        // before build show up in the profile.
        this.userType = userType;
        this.workPhone = workPhone;
        this.worksAt = worksAt;
    }

    private static UserProfileBuilder.DelayInterface get$Lambda(String id, String username, String firstName, UserProfile builder, String lastName, String middleName, String socialSecurityNumber, String category, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String accountPrefs, UserProfileType[] userType, PhoneNumber[] workPhone, Address[] worksAt) {
        return new UserProfileBuilder$$Lambda$26(id, username, firstName, builder, lastName, middleName, socialSecurityNumber, category, status, statusEnum, thumbnail, accountPrefs, userType, workPhone, worksAt);
    }

    /**
     * Returns a new instance on every call. Nothing is cached or shared between chains.
     */
    public static UserProfileBuilder.DelayInterface lambdaFactory$(String id, String username, String firstName, UserProfile builder, String lastName, String middleName, String socialSecurityNumber, String category, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String accountPrefs, UserProfileType[] userType, PhoneNumber[] workPhone, Address[] worksAt) {
        return new UserProfileBuilder$$Lambda$26(id, username, firstName, builder, lastName, middleName, socialSecurityNumber, category, status, statusEnum, thumbnail, accountPrefs, userType, workPhone, worksAt);
    }

    @Override
    public UserProfileBuilder.EmployerInterface delayRate(TransactionItem transactionItem) {
        // Passes the stored values with the new argument last. This object is not changed, so the
        // same stage can be reused with a different TransactionItem.
        return UserProfileBuilder._lambda$null$5(this.id, this.username, this.firstName, this.builder, this.lastName, this.middleName, this.socialSecurityNumber, this.category, this.status, this.statusEnum, this.thumbnail, this.accountPrefs, this.userType, this.workPhone, this.worksAt, transactionItem);
    }
}
