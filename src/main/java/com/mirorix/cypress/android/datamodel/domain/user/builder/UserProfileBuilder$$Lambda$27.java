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
 * Stage after delayRate. It holds the TransactionItem as rate, along with the earlier values, and
 * waits for the employer list.
 */
final class UserProfileBuilder$$Lambda$27 implements UserProfileBuilder.EmployerInterface {
    private final String accountPrefs;
    private final String category;
    private final UserProfile builder;
    private final String firstName;
    private final String id;
    private final String lastName;
    private final String middleName;
    private final TransactionItem rate;
    private final String socialSecurityNumber;
    private final UserStatus status;
    private final UserProfileStatus statusEnum;
    private final Image thumbnail;
    private final String username;
    private final UserProfileType[] userType;
    private final PhoneNumber[] workPhone;
    private final Address[] worksAt;

    /**
     * rate sits between accountPrefs and userType here, not last as in delayRate. Callers and
     * _lambda$null$4 must use this exact order, or values of the same type are swapped without any
     * error.
     */
    private UserProfileBuilder$$Lambda$27(String id, String username, String firstName, UserProfile builder, String lastName, String middleName, String socialSecurityNumber, String category, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String accountPrefs, TransactionItem rate, UserProfileType[] userType, PhoneNumber[] workPhone, Address[] worksAt) {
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
        // rate is null if delayRate received null; nothing here checks it.
        this.rate = rate;
        this.userType = userType;
        this.workPhone = workPhone;
        this.worksAt = worksAt;
    }

    private static UserProfileBuilder.EmployerInterface get$Lambda(String id, String username, String firstName, UserProfile builder, String lastName, String middleName, String socialSecurityNumber, String category, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String accountPrefs, TransactionItem rate, UserProfileType[] userType, PhoneNumber[] workPhone, Address[] worksAt) {
        return new UserProfileBuilder$$Lambda$27(id, username, firstName, builder, lastName, middleName, socialSecurityNumber, category, status, statusEnum, thumbnail, accountPrefs, rate, userType, workPhone, worksAt);
    }

    /**
     * Each call builds a fresh stage object, so two chains started from the same values stay
     * independent.
     */
    public static UserProfileBuilder.EmployerInterface lambdaFactory$(String id, String username, String firstName, UserProfile builder, String lastName, String middleName, String socialSecurityNumber, String category, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String accountPrefs, TransactionItem rate, UserProfileType[] userType, PhoneNumber[] workPhone, Address[] worksAt) {
        return new UserProfileBuilder$$Lambda$27(id, username, firstName, builder, lastName, middleName, socialSecurityNumber, category, status, statusEnum, thumbnail, accountPrefs, rate, userType, workPhone, worksAt);
    }

    @Override
    public UserProfileBuilder.MemberCreationInterface employers(String[] employers) {
        // The employers array is passed on as given; a null or empty array is not rejected at this
        // step.
        return UserProfileBuilder._lambda$null$4(this.id, this.username, this.firstName, this.builder, this.lastName, this.middleName, this.socialSecurityNumber, this.category, this.status, this.statusEnum, this.thumbnail, this.accountPrefs, this.rate, this.userType, this.workPhone, this.worksAt, employers);
    }
}
