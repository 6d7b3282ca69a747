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
 * Stage that holds employers and every earlier value, and waits for the member-since value before
 * the driver's licence step.
 */
final class UserProfileBuilder$$Lambda$28 implements UserProfileBuilder.MemberCreationInterface {
    private final String accountPrefs;
    private final String category;
    private final UserProfile builder;
    private final String[] employers;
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
     * employers is the last parameter here, while later stages put memberSince before userType.
     * Change the order only together with _lambda$null$3 and both factory methods.
     */
    private UserProfileBuilder$$Lambda$28(String id, String username, String firstName, UserProfile builder, String lastName, String middleName, String socialSecurityNumber, String category, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String accountPrefs, TransactionItem rate, UserProfileType[] userType, PhoneNumber[] workPhone, Address[] worksAt, String[] employers) {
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
        this.rate = rate;
        this.userType = userType;
        this.workPhone = workPhone;
        this.worksAt = worksAt;
        // Kept by reference, so the later stages and the built profile see the same array object.
        this.employers = employers;
    }

    private static UserProfileBuilder.MemberCreationInterface get$Lambda(String id, String username, String firstName, UserProfile builder, String lastName, String middleName, String socialSecurityNumber, String category, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String accountPrefs, TransactionItem rate, UserProfileType[] userType, PhoneNumber[] workPhone, Address[] worksAt, String[] employers) {
        return new UserProfileBuilder$$Lambda$28(id, username, firstName, builder, lastName, middleName, socialSecurityNumber, category, status, statusEnum, thumbnail, accountPrefs, rate, userType, workPhone, worksAt, employers);
    }

    /**
     * Returns a new object per call; there is no shared state between builders.
     */
    public static UserProfileBuilder.MemberCreationInterface lambdaFactory$(String id, String username, String firstName, UserProfile builder, String lastName, String middleName, String socialSecurityNumber, String category, UserStatus status, UserProfileStatus statusEnum, Image thumbnail, String accountPrefs, TransactionItem rate, UserProfileType[] userType, PhoneNumber[] workPhone, Address[] worksAt, String[] employers) {
        return new UserProfileBuilder$$Lambda$28(id, username, firstName, builder, lastName, middleName, socialSecurityNumber, category, status, statusEnum, thumbnail, accountPrefs, rate, userType, workPhone, worksAt, employers);
    }

    @Override
    public UserProfileBuilder.DlInterface memberSince(long memberSince) {
        // memberSince is a primitive long and cannot be null. Any value, including zero or a
        // negative number, passes through unchecked here.
        return UserProfileBuilder._lambda$null$3(this.id, this.username, this.firstName, this.builder, this.lastName, this.middleName, this.socialSecurityNumber, this.category, this.status, this.statusEnum, this.thumbnail, this.accountPrefs, this.rate, this.userType, this.workPhone, this.worksAt, this.employers, memberSince);
    }
}
