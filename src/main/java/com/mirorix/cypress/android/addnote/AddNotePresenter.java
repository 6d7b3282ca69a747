/*
 * Builds Note objects from what a view reports, picks a NoteService call by the note's source
 * member (driver, carrier or supervisor), and runs the returned Single on the io scheduler while
 * delivering its result on the Android main thread. Each constructor binds one of three views. So
 * addNote and the add-note branch of uploadFile need the AddNoteView constructor, addDelay needs
 * the AddDelayView one, and captureSignature and the signature branch of uploadFile need the
 * CaptureSignatureView one. Success callbacks report the created note or show the uploaded image;
 * failures dismiss the dialog and pass the error to ErrorCheck with the shared Gson.
 */
package com.mirorix.cypress.android.addnote;

import com.google.gson.Gson;
import com.mirorix.cypress.android.addnote.service.NoteService;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.ErrorCheck;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.datamodel.domain.UploadResult;
import com.mirorix.cypress.android.datamodel.domain.common.Attachment;
import com.mirorix.cypress.android.datamodel.domain.common.Location;
import com.mirorix.cypress.android.datamodel.domain.common.note.Note;
import com.mirorix.cypress.android.datamodel.domain.common.note.NoteAssignmentType;
import com.mirorix.cypress.android.datamodel.domain.common.note.NoteMember;
import com.mirorix.cypress.android.datamodel.domain.common.note.NoteOrigination;
import com.mirorix.cypress.android.datamodel.domain.common.note.NoteSeverity;
import com.mirorix.cypress.android.datamodel.domain.common.note.NoteType;
import com.mirorix.cypress.android.datamodel.model.RestResponse;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddNotePresenter {

	private final String TAG = "AddNotePresenter";

	/**
	 * After construction only one of the three view fields is non-null; the other two stay null.
	 */
	private AddNoteView addNoteView = null;
	private NoteService service = null;
	private AddDelayView addDelayView = null;
	private CaptureSignatureView signatureView = null;
	
	/**
	 * Shared by every error callback and by uploadFile, which re-serialises response data to turn
	 * it into an UploadResult.
	 */
	private Gson gson= new Gson();

	public AddNotePresenter(AddDelayView addDelayView, NoteService service) {
		this.addDelayView = addDelayView;
		this.service = service;
	}

	public AddNotePresenter(AddNoteView addNoteView, NoteService service) {
		this.addNoteView = addNoteView;
		this.service = service;
	}
	
	public AddNotePresenter(CaptureSignatureView signatureView, NoteService service) {
		this.signatureView = signatureView;
		this.service = service;
	}
	
	/**
	 * Reads text and note fields from addNoteView, checks them, fills a Note and posts it through
	 * the endpoint matching getNoteSource(). The two supervisor names are used only for supervisor
	 * notes, chosen by fromPickup. noSigCaptured turns the note into a self sign-off type.
	 */
	public void addNote(UserContext context,String supervisorDropOff,String supervisorPickUp, boolean fromPickup,
			boolean noSigCaptured, boolean fromMyLoads, boolean disableLoadStatusUpdateOptn) {

		String noteText = addNoteView.noteText();
		
		// Empty text stops here after a message and a dialog dismissal; noteText() must not return
		// null, since isEmpty is called on it.
		if (noteText.isEmpty()) {

			addNoteView.showMessage("Text cannot be null");
			addNoteView.dismissDialog();

		} else {
			// A note made from the loads list needs at least one recipient; unlike the empty-text
			// branch, this return leaves the dialog open.
			if(fromMyLoads){
				if(addNoteView.recipient().size()==0){
					addNoteView.showMessage("Please select recipients.");
					return ;
				}
			}

			NoteAssignmentType assignedToType = addNoteView.getNoteAssignmentType();
			String assignedToId = addNoteView.attachedloadId();
			NoteSeverity severity = addNoteView.getNoteSeverity();
			List<Attachment> attachmentList = addNoteView.getAttachmentList();
			Note note = new Note();
			note.setAttachedToId(assignedToId);
			note.setNoteAssignmentType(assignedToType);
			note.setSeverity(severity);
			note.setNoteSource(addNoteView.getNoteSource());
			note.setText(noteText);
			// This posted-by name is overwritten below for supervisor notes, which take the pickup
			// or drop-off supervisor name instead.
			note.setPostedByName(addNoteView.postedByName());
			note.setRecipients(addNoteView.recipient());
			note.setAttachments(attachmentList);
			
			// Supervisor notes are marked as coming from an external user and get no poster id;
			// driver notes use the user id and carrier notes the company id as poster id.
			if (addNoteView.getNoteSource().equals(NoteMember.supervisor)) {
				note.setBy(NoteOrigination.externalUser);
				if(fromPickup)
					note.setPostedByName(supervisorPickUp);
				else
					note.setPostedByName(supervisorDropOff);
			} else if (addNoteView.getNoteSource().equals(NoteMember.driver)) {
				note.setBy(NoteOrigination.loggedInUser);
				note.setPostedById(context.getUserId());
			} else if (addNoteView.getNoteSource().equals(NoteMember.carrier)) {
				note.setBy(NoteOrigination.loggedInUser);
				note.setPostedById(context.getCompanyId());
			}
			
			// The flag reaches the note inverted: true gives ignoreLoadStatus false, and false
			// gives true.
			if(disableLoadStatusUpdateOptn){
				note.setIgnoreLoadStatus(false);
			}else{
				note.setIgnoreLoadStatus(true);
			}
			
			// A location is added only for notes assigned to something other than general, and
			// only when the view has coordinates (first is latitude, second longitude).
			if(!assignedToType.equals(NoteAssignmentType.general)) {
				if (addNoteView.getCoordinates() != null) {
					Double latitude = addNoteView.getCoordinates().first;
					Double longitude = addNoteView.getCoordinates().second;
					Location location = new Location();
					location.setLatitude(latitude);
					location.setLongitude(longitude);
					note.setCurrentLocation(location);
				}
			}
			
			// Without a captured signature the type becomes a pickup or drop-off self sign-off;
			// otherwise no type is set here.
			if(noSigCaptured) {
				if(fromPickup)
					note.setNoteType(NoteType.pickupSelfSignOff);
				else
					note.setNoteType(NoteType.dropOffSelfSignOff);
			}			
			
			// The endpoint follows the same note source as above; the token and ids come from the
			// view's UserContext, not from the context parameter.
			Single<RestResponse> addNoteObservable = null;

			if (addNoteView.getNoteSource().equals(NoteMember.driver)) {
				addNoteObservable = service.addNewDriverNote(
						addNoteView.getUserContext().getAccessToken(),
						addNoteView.getUserContext().getUserId(), note);
			} else if (addNoteView.getNoteSource().equals(NoteMember.carrier)) {
				addNoteObservable = service.addNewCarrierNote(
						addNoteView.getUserContext().getAccessToken(),
						addNoteView.getUserContext().getCompanyId(),
						addNoteView.getUserContext().getUserId(), note);
			} else if (addNoteView.getNoteSource().equals(NoteMember.supervisor)) {
				addNoteObservable = service.addNewSupervisorNote(
						addNoteView.getUserContext().getAccessToken(), note);
			}
			// subscribeOn runs the network call on the io scheduler; observeOn brings the
			// callbacks back to the main thread so they can touch the view.
			addNoteObservable.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new SingleSubscriber<RestResponse>() {

						@Override
						public void onSuccess(RestResponse value) {
							addNoteView.toastNoteCreated();
						}

						@Override
						public void onError(Throwable error) {
							addNoteView.dismissDialog();
							ErrorCheck.processError(error, gson, addNoteView);
						}
					});
		}
	}
	
	/**
	 * delayText holds the hours of delay and the view's text holds the description; both must be
	 * present before a note is posted. For example, 2.5 with a non-empty description posts a note
	 * whose delay is 2.5.
	 */
	public void addDelay(boolean fromPickUp, float delayText, UserContext context,String supervisorDropOff,String supervisorPickUp) {

		String text = null;
		// Only exactly 0 is rejected, so 0.5 passes, and so does a negative value.
		if (delayText == 0) {
			addDelayView.showMessage("Please fill in how many hours of delay is there.");
			addDelayView.dismissDialog();
			return;
		} else {
			text = addDelayView.getDelayText();

			if (text.isEmpty()) {
				addDelayView.dismissDialog();
				addDelayView.showMessage("Please fill in description.");
				return;
			} else {

				// Type, assignment and severity come straight from the view here, unlike addNote,
				// which sets the type from the sign-off flags.
				NoteSeverity severity = addDelayView.getSeverity();
				Note note = new Note();
				note.setAttachedToId(addDelayView.attachedloadId());
				note.setNoteAssignmentType(addDelayView.getNoteAssignmentType());
				note.setNoteType(addDelayView.getNoteType());
				note.setNoteSource(addDelayView.getNoteSource());
				note.setSeverity(severity);
				// Driver delay notes take their posted-by name from the profile in the context
				// parameter as first name, a space and last name, e.g. "A" and "B" give "A B".
				// Carrier notes get no origin or poster here.
				if (addDelayView.getNoteSource().equals(NoteMember.supervisor))
				{
					note.setBy(NoteOrigination.externalUser);
					if(fromPickUp)
						note.setPostedByName(supervisorPickUp);
					else
						note.setPostedByName(supervisorDropOff);
				}
				else if (addDelayView.getNoteSource().equals(NoteMember.driver)) {
					note.setBy(NoteOrigination.loggedInUser);
					note.setPostedByName(context.getCombinedProfile()
							.getUserProfile().getFirstName()
							+ " "
							+ context.getCombinedProfile().getUserProfile()
									.getLastName());
					note.setPostedById(context.getUserId());
				}

				note.setText(text);
				note.setDelay(delayText);

				// Unlike addNote, the location is added whenever coordinates exist, whatever the
				// assignment type.
				if (addDelayView.getCoordinates() != null) {
					Double latitude = addDelayView.getCoordinates().first;
					Double longitude = addDelayView.getCoordinates().second;
					Location location = new Location();
					location.setLatitude(latitude);
					location.setLongitude(longitude);
					note.setCurrentLocation(location);
				}
				Single<RestResponse> addNoteObservable = null;
				if (addDelayView.getNoteSource().equals(NoteMember.driver)) {
					addNoteObservable = service.addNewDriverNote(
							addDelayView.getUserContext().getAccessToken(),
							addDelayView.getUserContext().getUserId(), note);
				} else if (addDelayView.getNoteSource().equals(
						NoteMember.carrier)) {
					addNoteObservable = service.addNewCarrierNote(
							addDelayView.getUserContext().getAccessToken(),
							addDelayView.getUserContext().getCompanyId(),
							addDelayView.getUserContext().getUserId(), note);
				} else if (addDelayView.getNoteSource().equals(
						NoteMember.supervisor)) {
					addNoteObservable = service.addNewSupervisorNote(
							addDelayView.getUserContext().getAccessToken(),
							note);
				}

				addNoteObservable
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new SingleSubscriber<RestResponse>() {

							@Override
							public void onSuccess(RestResponse value) {
								addDelayView.toastNoteCreated();
							}

							@Override
							public void onError(Throwable error) {

								
								addDelayView.dismissDialog();
								ErrorCheck.processError(error, gson, addDelayView);
								
							}
						});

			}
		}
	}
	
	
	/**
	 * Posts a critical load note of pickup or drop-off signature type, attributed to the matching
	 * supervisor name, with attachmentList as its attachments. The access token comes from
	 * signatureView's user context.
	 */
	public void captureSignature(String loadID, boolean fromPickup, List<Attachment> attachmentList,UserContext userContext,String supervisorDropOff,String supervisorPickUp) {
		
		Note note = new Note();
		note.setAttachedToId(loadID);
		note.setNoteAssignmentType(NoteAssignmentType.load);
		note.setSeverity(NoteSeverity.critical);
		if (fromPickup) {
			note.setNoteType(NoteType.pickupSignature);
			note.setPostedByName(supervisorPickUp);
		} else {
			note.setNoteType(NoteType.dropOffSignature);
			note.setPostedByName(supervisorDropOff);
		}
		note.setNoteSource(NoteMember.supervisor);
		note.setAttachments(attachmentList);
		note.setBy(NoteOrigination.externalUser);
		// The text is a single space, so the note carries no written message.
		note.setText(" ");

		
		if (signatureView.getCoordinates() != null) {

			Double latitude = signatureView.getCoordinates().first;
			Double longitude = signatureView.getCoordinates().second;

			Location location = new Location();
			location.setLatitude(latitude);
			location.setLongitude(longitude);

			note.setCurrentLocation(location);

		}

		// Signature notes always go to the supervisor endpoint, whatever role is logged in.
		Single<RestResponse> addNoteObservable = service
				.addNewSupervisorNote(signatureView.getUserContext()
						.getAccessToken(), note);

		addNoteObservable.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new SingleSubscriber<RestResponse>() {

			@Override
			public void onSuccess(RestResponse value) {
				signatureView.toastNoteCreated();
			}

			@Override
			public void onError(Throwable error) {

				signatureView.dismissDialog();
				
				ErrorCheck.processError(error, gson, signatureView);
			}
		});
	
	
	}

	/**
	 * Sends imageFile as the multipart part "document" with a wildcard media type. The endpoint is
	 * chosen in order: supervisorMode, then fromMyLoads (company id), else driver (user id).
	 * signatureMode picks which view gets the result or the error.
	 */
	public void uploadFile(File imageFile,UserContext userContext,Go99Application parserApplication,boolean fromMyLoads,boolean supervisorMode, boolean signatureMode) {
		Single<RestResponse> addNoteObservable = null;
		MultipartBody.Part body = MultipartBody.Part.createFormData("document",imageFile.getName(), RequestBody.create(MediaType.parse("*/*"), imageFile));
		
		if(supervisorMode){
			addNoteObservable = service.uploadSupervisorNoteImage(userContext.getAccessToken(),body, false);
		}
		else if(fromMyLoads){
			addNoteObservable = service.uploadCompanyNoteImage(userContext.getAccessToken(),userContext.getCompanyId(),body, false);
		}else{
			addNoteObservable = service.uploadDriverNoteImage(userContext.getAccessToken(), userContext.getUserId(),body,
					false);
		}
		

		addNoteObservable.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new SingleSubscriber<RestResponse>() {

			@Override
			public void onSuccess(RestResponse value) {
				Object data = value.getData();
				// The response data arrives as a plain object; a JSON round trip through gson
				// converts it into an UploadResult. Only the first uploaded attachment is shown.
				UploadResult result = gson.fromJson(gson.toJson(data), UploadResult.class);
				
				if(signatureMode) {
					signatureView.showImageToView(result.getUploadedAttachements().get(0));
				}else {
					addNoteView.showImageToView(result.getUploadedAttachements().get(0));
				}
				
			}

			@Override
			public void onError(Throwable error) {
				// Here the error is processed before the dialog is dismissed, the reverse of the
				// note callbacks.
				if(signatureMode) {
					ErrorCheck.processError(error, gson, signatureView);
					signatureView.dismissDialog();
				}else {
					ErrorCheck.processError(error, gson, addNoteView);
					addNoteView.dismissDialog();
				}
				
			}
		});
	}


}
