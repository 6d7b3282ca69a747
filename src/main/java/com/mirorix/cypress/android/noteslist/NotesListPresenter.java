/*
 * Drives the notes screen of a load: fetching the load, adding, deleting and marking notes as
 * read, and posting drive actions. Every method builds a Single from NotesListService, runs it on
 * the io scheduler and delivers the outcome to NotesListView on the Android main thread.
 * Credentials come from the view's UserContext, except in deleteNote and markRead, which take a
 * UserContext from the caller. Every failure goes to ErrorCheck.processError with the shared Gson,
 * and the view serves as the message display.
 */
package com.mirorix.cypress.android.noteslist;

import android.util.Pair;
import android.view.View;

import com.google.gson.Gson;
import com.mirorix.cypress.android.common.ErrorCheck;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.datamodel.domain.common.DriveAction;
import com.mirorix.cypress.android.datamodel.domain.common.note.Note;
import com.mirorix.cypress.android.datamodel.domain.common.note.NoteAssignmentType;
import com.mirorix.cypress.android.datamodel.domain.common.note.NoteMember;
import com.mirorix.cypress.android.datamodel.domain.common.note.NoteOrigination;
import com.mirorix.cypress.android.datamodel.domain.common.note.NoteSeverity;
import com.mirorix.cypress.android.datamodel.domain.common.note.NoteType;
import com.mirorix.cypress.android.datamodel.domain.delivery.ShippingRequest;
import com.mirorix.cypress.android.datamodel.model.RestResponse;
import com.mirorix.cypress.android.noteslist.service.NotesListService;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class NotesListPresenter {

    private final String TAG = NotesListPresenter.class.getSimpleName();
    // Presenter needs reference to the view to talk to it
    private NotesListView notesListView;
    private NotesListService retrofitService;
    private Subscription subscription = null;
    /**
     * Used for error handling only; the mapping in loadRxData creates its own Gson instances.
     */
    private Gson gson = new Gson();

    public NotesListPresenter(NotesListView notesListScreen, NotesListService retrofitService) {
        this.notesListView = notesListScreen;
        this.retrofitService = retrofitService;
    }

    /**
     * fromMyLoads selects the company endpoint, which sends company id and user id, over the
     * driver endpoint, which sends only the user id. shippingRequest is passed unchanged to
     * whichever endpoint is chosen.
     */
    public void loadRxData(String shippingRequest, boolean fromMyLoads) {
        // Puts the view in its loading state before the request; showUi is called once the load
        // arrives.
        notesListView.loadingProcess();

        Single<RestResponse> restResponseObservable;
        if (fromMyLoads) {
            restResponseObservable = retrofitService.getLoadAsCompany(notesListView.getUserContext().getAccessToken(),
                    notesListView.getUserContext().getCompanyId(), notesListView.getUserContext().getUserId(), shippingRequest);
        } else {
            restResponseObservable = retrofitService.getLoadAsDriver(notesListView.getUserContext().getAccessToken(),
                    notesListView.getUserContext().getUserId(), shippingRequest);
        }

        // The maps sit above subscribeOn, so the JSON round trip from untyped data to
        // ShippingRequest runs on the io thread. Any parse exception reaches onError instead of
        // crashing the main thread.
        restResponseObservable
                .map(s -> s.getData())
                .map(i -> new Gson().toJson(i))
                .map(i -> new Gson().fromJson(i, ShippingRequest.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ShippingRequest>() {
                    @Override
                    public void onSuccess(ShippingRequest value) {
                        notesListView.showUi();
                        ShippingRequest shippingRequest = value;
                        // The view receives only the first Load of the request, not the whole
                        // ShippingRequest.
                        notesListView.updateUI(shippingRequest.getLoads().get(0));
                    }

                    @Override
                    public void onError(Throwable error) {
                        ErrorCheck.processError(error, gson, notesListView);
                    }
});

    }
    /**
     * @param text         New notes text entered by the user
     * @param loadId       Current load id
     * @param noteType     Type of note
     * @param origination  Origination of the note
     * @param noteMember   Member type who created the notes (driver, carrier,supervisor)
     */
    public void addNote(String text, String loadId, NoteType noteType, NoteOrigination origination, NoteMember noteMember) {

        // Every note built here is attached to the load by loadId and marked critical. noteMember
        // is recorded as its source and origination as its author.
        Note noteRequest = new Note();
        noteRequest.setAttachedToId(loadId);
        noteRequest.setNoteAssignmentType(NoteAssignmentType.load);
        noteRequest.setNoteSource(noteMember);
        noteRequest.setText(text);
        noteRequest.setNoteType(noteType);
        noteRequest.setSeverity(NoteSeverity.critical);
        noteRequest.setBy(origination);

        Single<RestResponse> addNoteObservable = null;
        // The endpoint depends on the member. A driver sends the user id, a carrier sends company
        // id and user id, and a supervisor sends only the token.
        if (noteMember.equals(NoteMember.driver)) {
            addNoteObservable = retrofitService.addNewDriverNote(notesListView.getUserContext().getAccessToken(),
                    notesListView.getUserContext().getUserId(), noteRequest);
        } else if (noteMember.equals(NoteMember.carrier)) {
            addNoteObservable = retrofitService.addNewCarrierNote(notesListView.getUserContext().getAccessToken(),
                    notesListView.getUserContext().getCompanyId(), notesListView.getUserContext().getUserId(), noteRequest);

        } else if (noteMember.equals(NoteMember.supervisor)) {
            addNoteObservable = retrofitService.addNewSupervisorNote(notesListView.getUserContext().getAccessToken(), noteRequest);

        }
        addNoteObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<RestResponse>() {
                    @Override
                    public void onSuccess(RestResponse value) {
                        // The response body is ignored; success only produces this toast.
                        notesListView.toastNoteCreated("Note Added");
                    }

                    @Override
                    public void onError(Throwable error) {
                        // On failure the progress bar is cleared before the error is reported.
                        notesListView.removeProgressBar();
                        ErrorCheck.processError(error, gson, notesListView);
                    }

                });

    }

    /**
     * fromMyLoads picks the company endpoint first. Otherwise supervisorMode chooses the
     * supervisor endpoint (token only) over the driver endpoint (user id). position is used only
     * to remove the matching row after the server confirms the delete.
     */
    public void deleteNote(UserContext userContext, String noteId, int position, boolean fromMyLoads, boolean supervisorMode) {

        Single<RestResponse> restResponseObservable;
        if (fromMyLoads) {
            restResponseObservable = retrofitService.deleteNoteAsACompany(userContext.getAccessToken(), userContext.getCompanyId(), userContext.getUserId(), noteId);

        } else {
            if (supervisorMode) {
                restResponseObservable = retrofitService.deleteNoteAsASupervisor(userContext.getAccessToken(), noteId);
            } else {
                restResponseObservable = retrofitService.deleteNoteAsADriver(userContext.getAccessToken(), userContext.getUserId(), noteId);
            }
        }
        restResponseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<RestResponse>() {
                    @Override
                    public void onSuccess(RestResponse value) {
                        Timber.e("Note deleted");
                        notesListView.removeNoteFromList(position);
                    }

                    @Override
                    public void onError(Throwable error) {
                        ErrorCheck.processError(error, gson, notesListView);
                    }
                });
    }

    public void drive(String driverId, String loadId, DriveAction action, Pair<Double, Double> coordinates) {

        // coordinates.first and coordinates.second are sent as the two coordinate arguments, in
        // that order, together with the action for this driver and load.
        Single<RestResponse> restResponseObservable =
                retrofitService.drive(notesListView.getUserContext().getAccessToken(), loadId, driverId, action, coordinates.first, coordinates.second);
        restResponseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<RestResponse>() {
                    @Override
                    public void onSuccess(RestResponse value) {
                        Timber.e("TIME STAMP UPDATED");
                        // Every action except drive moves the view to the driver activity screen
                        // once the server accepts it. A drive action leaves the current screen in
                        // place.
                        if(!action.equals(DriveAction.drive)) {
                            notesListView.driverActivityScreen();
                        }

                    }

                    @Override
                    public void onError(Throwable error) {
                        ErrorCheck.processError(error, gson, notesListView);
                    }

                });

    }

    /**
     * The View is captured by the callback and passed back to updateReadNote, so the view can
     * update that same item after the server confirms.
     */
    public void markRead(UserContext userContext, View view, String noteId) {
        Single<RestResponse> restResponseObservable =
                retrofitService.markNoteAsRead(userContext.getAccessToken(), userContext.getUserId(), noteId);
        restResponseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<RestResponse>() {
                    @Override
                    public void onSuccess(RestResponse value) {
                        Timber.e("Note mark as read");
                        notesListView.updateReadNote(view);
                    }

                    @Override
                    public void onError(Throwable error) {
                        ErrorCheck.processError(error, gson, notesListView);
                    }
                });
    }
}
