/*
 * Interface the add-note screen implements for AddNotePresenter: it supplies the note's text,
 * type, severity, source, recipients, attachments, target id, poster name, user context and
 * coordinates. It receives feedback through messages, dialog dismissal, the note-created callback
 * and uploaded images.
 */
package com.mirorix.cypress.android.addnote;

import android.util.Pair;

import com.mirorix.cypress.android.common.DisplayMessage;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.datamodel.domain.common.Attachment;
import com.mirorix.cypress.android.datamodel.domain.common.note.NoteAssignmentType;
import com.mirorix.cypress.android.datamodel.domain.common.note.NoteMember;
import com.mirorix.cypress.android.datamodel.domain.common.note.NoteSeverity;

import java.util.List;

public interface AddNoteView extends DisplayMessage {

	NoteAssignmentType getNoteAssignmentType();
	NoteSeverity getNoteSeverity();
	NoteMember getNoteSource();
	void showImageToView(Attachment attachment);
	List<Attachment> getAttachmentList();
	List<NoteMember> recipient();
	
	/**
	 * The presenter stores this as the note's attachedToId, whatever the assignment type.
	 */
	String attachedloadId();
	
	String noteText();
	
	UserContext getUserContext();
	void toastNoteCreated();
	void serverDownError();
	void dismissDialog();
	/**
	 * First is latitude and second longitude; a null result means the presenter sends no location.
	 */
	public Pair<Double,Double> getCoordinates();
	
	String postedByName();
	
	
}
