/*
 * Holds what a caller fills in to create a note: its text, the id it is attached to, and three
 * enum-typed tags for assignment, source and severity. Every field starts null and is set only
 * through its setter. Nothing here checks that the fields agree with each other.
 */
package com.mirorix.cypress.android.datamodel.model;

import com.mirorix.cypress.android.datamodel.domain.common.note.NoteAssignmentType;
import com.mirorix.cypress.android.datamodel.domain.common.note.NoteSeverity;
import com.mirorix.cypress.android.datamodel.domain.common.note.NoteType;

import java.io.Serializable;

public class NoteRequest implements Serializable{
	private String text;
	private String attachedToId; //id of the object to which this note is attached
	private NoteAssignmentType noteAssignmentType;
	private NoteType noteSource; //if this is open note or customer note
	private NoteSeverity noteSeverity;//how important the note is
	public NoteAssignmentType getNoteAssignmentType() {
		return noteAssignmentType;
	}
	public void setNoteAssignmentType(NoteAssignmentType noteAssignmentType) {
		this.noteAssignmentType = noteAssignmentType;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getAttachedToId() {
		return attachedToId;
	}
	public void setAttachedToId(String attachedToId) {
		this.attachedToId = attachedToId;
	}
	/**
	 * The NoteType value is read and written under the name noteSource, through getNoteSource and
	 * setNoteSource.
	 */
	public NoteType getNoteSource() {
		return noteSource;
	}
	public void setNoteSource(NoteType noteSource) {
		this.noteSource = noteSource;
	}
	public NoteSeverity getNoteSeverity() {
		return noteSeverity;
	}
	public void setNoteSeverity(NoteSeverity noteSeverity) {
		this.noteSeverity = noteSeverity;
	}
}
