package com.mirorix.cypress.android.datamodel.domain.common.note;

/**
 * Notes can be assigned to a load, bid, shipping request, etc.
 */
public enum NoteAssignmentType {
    /**
     * Says what kind of record attachedToId points to in Note and Notes.
     */
    shippingRequest,
    load,
    bid,
    profile,
    general
}
