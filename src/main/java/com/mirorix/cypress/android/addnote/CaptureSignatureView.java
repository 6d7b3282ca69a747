package com.mirorix.cypress.android.addnote;

import android.util.Pair;

import com.mirorix.cypress.android.common.DisplayMessage;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.datamodel.domain.common.Attachment;

/**
 * Callbacks AddNotePresenter uses while a signature is uploaded and posted as a supervisor note.
 * getCoordinates may be null, in which case no location is attached.
 */
public interface CaptureSignatureView extends DisplayMessage {

	Pair<Double, Double> getCoordinates();

	UserContext getUserContext();

	void toastNoteCreated();

	void dismissDialog();

	void showImageToView(Attachment attachment);
}
