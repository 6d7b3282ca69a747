/*
 * Link between AddDelayScreen and AddNotePresenter. The getters supply the raw hour and minute
 * text, delay text, load id, user, note type, status, source, severity and coordinates.
 * toastNoteCreated reports success, and dismissDialog ends the progress dialog so save can be
 * pressed again.
 */
package com.mirorix.cypress.android.addnote;

import android.util.Pair;

import com.mirorix.cypress.android.common.DisplayMessage;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.datamodel.domain.common.note.NoteAssignmentType;
import com.mirorix.cypress.android.datamodel.domain.common.note.NoteMember;
import com.mirorix.cypress.android.datamodel.domain.common.note.NoteSeverity;
import com.mirorix.cypress.android.datamodel.domain.common.note.NoteType;

public interface AddDelayView extends DisplayMessage {
    String getHour();

    String getMins();

    void toastNoteCreated();

    UserContext getUserContext();

    NoteMember getNoteSource();

    String getLoadStatus();

    NoteAssignmentType getNoteAssignmentType();

    String attachedloadId();

    NoteType getNoteType();

    NoteSeverity getSeverity();

    String getDelayText();

    Pair<Double, Double> getCoordinates();

    void dismissDialog();
}
