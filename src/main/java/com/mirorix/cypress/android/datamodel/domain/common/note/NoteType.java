/*
 * Kinds of note, each fixed with two flags: whether it can be deleted and the go99Note flag.
 */
package com.mirorix.cypress.android.datamodel.domain.common.note;

public enum NoteType {
    /**
     * Only the two underscore-prefixed system types set go99Note. Those two, plus the signature
     * and self-sign-off types, are the ones whose canDelete is false.
     */
    general(true, false),
    pickupDelay(true, false),
    dropOffDelay(true, false),
    pickupSignature(false, false),
    dropOffSignature(false, false),
    pickupSelfSignOff(false, false),
    dropOffSelfSignOff(false, false),
    disputeAtPickupByMember(true, false),
    disputeAtDropOffByMember(true, false),
    disputeByExternalUserAtPickup(true, false),
    disputeByExternalUserAtDropOff(true, false),
    _systemPickUpComplete(false, true),
    _systemDropOffComplete(false, true);

    private boolean canDelete;
    private boolean go99Note;

    NoteType(boolean canDelete, boolean go99Note) {
        this.canDelete = canDelete;
        this.go99Note = go99Note;
    }

    public boolean isGo99Note() {
        return this.go99Note;
    }

    /**
     * Each check matches one member dispute constant and one external-user dispute constant.
     */
    public boolean isDisputedAtPickup() {
        return this.equals(disputeAtPickupByMember) || this.equals(disputeByExternalUserAtPickup);
    }

    public boolean isDisputedAtDropOff() {
        return this.equals(disputeAtDropOffByMember) || this.equals(disputeByExternalUserAtDropOff);
    }

    public boolean canDelete() {
        return canDelete;
    }
}
