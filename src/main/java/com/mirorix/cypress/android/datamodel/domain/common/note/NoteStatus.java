package com.mirorix.cypress.android.datamodel.domain.common.note;

/**
 * Read status for note.
 */
public enum NoteStatus {
    /**
     * Note keeps read and deleted as separate boolean fields.
     */
    read, unread, deleted;
}
