/*
 * A persisted link between two users, held as an ordered pair userA and userB, with an overall
 * status, who started it, who last updated it and two millisecond timestamps. The static factory
 * builds the first, pending state. Equality depends on the ordered pair of users, so swapping A
 * and B gives a different association.
 */
package com.mirorix.cypress.android.datamodel.domain.user;

import com.mirorix.cypress.android.datamodel.frame.persistence.PrimaryDbObject;

public class UserAssociation extends PrimaryDbObject {

    private String initializer;
    private AssociatedUser userA;
    private AssociatedUser userB;
    private UserAssociationStatus userAssociationStatus;
    private long creationTimestamp;
    private long lastUpdatedTimestamp;
    private String lastUpdateBy;

    /**
     * Creates a new pending association: userA is waiting, userB has to respond.
     */
    public static UserAssociation createForTheFirstTime(AssociatedUser userA, AssociatedUser userB, String initiatedBy) {

        // The AssociatedUser objects passed in are stored by reference, so the status changes
        // below also change the caller's objects.
        UserAssociation userAssociation = new UserAssociation();
        userAssociation.setUserA(userA);
        userAssociation.getUserA().setType(userA.getType());
        // The sender waits (its follow-up is cancel) and the receiver is pending (accept or
        // reject).
        userAssociation.getUserA().setAssociationStatus(UserAssociationStatus.waiting);
        userAssociation.setUserB(userB);
        userAssociation.getUserB().setType(userB.getType());
        userAssociation.getUserB().setAssociationStatus(UserAssociationStatus.pending);
        // initializer comes from the parameter, while lastUpdateBy is always userA's id. The two
        // differ if initiatedBy is not userA.
        userAssociation.setInitializer(initiatedBy);
        userAssociation.setUserAssociationStatus(UserAssociationStatus.pending);
        userAssociation.setLastUpdateBy(userA.getId());
        // currentTimeMillis is called twice, so the two timestamps can differ by a millisecond.
        userAssociation.setLastUpdatedTimestamp(System.currentTimeMillis());
        userAssociation.setCreationTimestamp(System.currentTimeMillis());

        return userAssociation;
    }

    public String getInitializer() {
        return initializer;
    }

    public void setInitializer(String initializer) {
        this.initializer = initializer;
    }

    public AssociatedUser getUserA() {
        return userA;
    }

    public void setUserA(AssociatedUser userA) {
        this.userA = userA;
    }

    public AssociatedUser getUserB() {
        return userB;
    }

    public void setUserB(AssociatedUser userB) {
        this.userB = userB;
    }

    public UserAssociationStatus getUserAssociationStatus() {
        return userAssociationStatus;
    }

    public void setUserAssociationStatus(UserAssociationStatus userAssociationStatus) {
        this.userAssociationStatus = userAssociationStatus;
    }

    public long getCreationTimestamp() {
        return creationTimestamp;
    }

    public void setCreationTimestamp(long creationTimestamp) {
        this.creationTimestamp = creationTimestamp;
    }

    public long getLastUpdatedTimestamp() {
        return lastUpdatedTimestamp;
    }

    public void setLastUpdatedTimestamp(long lastUpdatedTimestamp) {
        this.lastUpdatedTimestamp = lastUpdatedTimestamp;
    }

    public String getLastUpdateBy() {
        return lastUpdateBy;
    }

    public void setLastUpdateBy(String lastUpdateBy) {
        this.lastUpdateBy = lastUpdateBy;
    }


    /**
     * Compares userA with userA and userB with userB, so an association of X to Y is not equal to
     * one of Y to X. Both users must be non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserAssociation)) return false;

        UserAssociation that = (UserAssociation) o;

        return getUserA().equals(that.getUserA()) && getUserB().equals(that.getUserB());

    }

    /**
     * Standard 31-multiplier combine. For user hashes 7 and 3 it gives 31*7+3 = 220, and the
     * swapped pair gives 31*3+7 = 100.
     */
    @Override
    public int hashCode() {
        int result = getUserA().hashCode();
        result = 31 * result + getUserB().hashCode();
        return result;
    }
}
