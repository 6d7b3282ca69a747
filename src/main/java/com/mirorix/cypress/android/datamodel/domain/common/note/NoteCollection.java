/*
 * Persists, under the id handed to RelatedDbObject, the list of note ids belonging to one item,
 * optionally tagged with a NoteAssignmentType.
 */
package com.mirorix.cypress.android.datamodel.domain.common.note;

import com.mirorix.cypress.android.datamodel.frame.persistence.RelatedDbObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracking entity holding the ids of notes.
 */
public class NoteCollection extends RelatedDbObject {

    private NoteAssignmentType noteAssignmentType;
    /**
     * Starts as an empty list, so ids can be added without a null check; setNoteIds can replace it
     * with any list, including null.
     */
    private List<String> noteIds = new ArrayList<>();

    public NoteCollection() {
    }

    public NoteCollection(String id) {
        super(id);
    }

    public NoteCollection(String id, NoteAssignmentType noteAssignmentType) {
        super(id);
        this.noteAssignmentType = noteAssignmentType;
    }

    public NoteAssignmentType getNoteAssignmentType() {
        return noteAssignmentType;
    }

    public void setNoteAssignmentType(NoteAssignmentType noteAssignmentType) {
        this.noteAssignmentType = noteAssignmentType;
    }

    public List<String> getNoteIds() {
        return noteIds;
    }

    public void setNoteIds(List<String> noteIds) {
        this.noteIds = noteIds;
    }
}
