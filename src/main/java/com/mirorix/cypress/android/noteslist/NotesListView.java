/*
 * Callbacks NotesListPresenter uses to update the notes screen. getUserContext supplies the access
 * token, user id and company id for its requests, and error display is inherited from
 * DisplayMessage.
 */
package com.mirorix.cypress.android.noteslist;

import android.view.View;

import com.mirorix.cypress.android.common.DisplayMessage;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.datamodel.domain.delivery.Load;

public interface NotesListView extends DisplayMessage {

    void updateUI(Load load);

    void removeNoteFromList(int position);

    void removeProgressBar();

    void toastNoteCreated(String message);

    void showUi();

    void loadingProcess();

    UserContext getUserContext();

    void updateReadNote(View view);

    void startLoginScreen();

    void driverActivityScreen();
}
