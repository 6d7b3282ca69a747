/*
 * Groups the notes loaded for one user and one attachedToId with their assignment type, plus a map
 * of profiles keyed by string. It is a Serializable holder, not a persistent record. The notes
 * list and the profile map start empty; the three identifying fields are set through the
 * constructor or their setters.
 */
package com.mirorix.cypress.android.datamodel.domain.common.note;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Notes implements Serializable {
    private List<Note> notes = new ArrayList<>();
    /**
     * Values are typed Object, so readers must cast them; a HashMap also accepts a null key and
     * null values.
     */
    private Map<String, Object> loadedProfiles = new HashMap<>();

    private String userId;
    private String attachedToId;
    private NoteAssignmentType noteAssignmentType;

    public Notes(String userId, String attachedToId, NoteAssignmentType noteAssignmentType) {
        this.userId = userId;
        this.attachedToId = attachedToId;
        this.noteAssignmentType = noteAssignmentType;
    }


    public String getAttachedToId() {
        return attachedToId;
    }

    public void setAttachedToId(String attachedToId) {
        this.attachedToId = attachedToId;
    }

    public NoteAssignmentType getNoteAssignmentType() {
        return noteAssignmentType;
    }

    public void setNoteAssignmentType(NoteAssignmentType noteAssignmentType) {
        this.noteAssignmentType = noteAssignmentType;
    }

    public List<Note> getNotes() {
        return notes;
    }

    public void setNotes(List<Note> notes) {
        this.notes = notes;
    }

    public Map<String, Object> getLoadedProfiles() {
        return loadedProfiles;
    }

    public void setLoadedProfiles(Map<String, Object> loadedProfiles) {
        this.loadedProfiles = loadedProfiles;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
