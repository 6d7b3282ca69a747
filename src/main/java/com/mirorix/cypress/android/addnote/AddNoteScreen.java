/*
 * Builds a note for a load from typed text, an importance toggle, recipient check boxes and
 * uploaded photos. It hands that note to AddNotePresenter, acting as its AddNoteView. The
 * presenter pulls the inputs back through noteText, recipient, getAttachmentList, getCoordinates
 * and postedByName. It reports back through showImageToView, toastNoteCreated, dismissDialog and
 * serverDownError. Intent extras set by the caller pick the title, the sender role and so the
 * hidden recipient box, and where the screen goes after a save. onCreate needs the application's
 * general note component; without it the screen returns to the splash screen.
 */
package com.mirorix.cypress.android.addnote;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.addnote.service.NoteService;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.GPSTracker;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.ReadTokenFromPreference;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.common.Utils;
import com.mirorix.cypress.android.datamodel.domain.common.Attachment;
import com.mirorix.cypress.android.datamodel.domain.common.note.NoteAssignmentType;
import com.mirorix.cypress.android.datamodel.domain.common.note.NoteMember;
import com.mirorix.cypress.android.datamodel.domain.common.note.NoteSeverity;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;
import com.mirorix.cypress.android.progress.LoadProgressStagesScreen;
import com.mirorix.cypress.android.signin.SignInScreen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import org.apache.commons.io.FileUtils;

import timber.log.Timber;

/**
 * Adds a note to a load: text, an important flag, recipients and photos. Photos are uploaded as
 * soon as they are picked and sent with the note as attachments. A save started by a drive flow
 * (unable to sign, or the bill-of-lading prompt) goes on to LoadProgressStagesScreen.
 */
public class AddNoteScreen extends AppCompatActivity implements AddNoteView, View.OnClickListener {

    /**
     * Request codes that tell the camera result from the gallery result in onActivityResult.
     */
    private static final int REQUEST_CODE_CAMERA_PHOTO = 1;
    private static final int REQUEST_CODE_GALLERY_PHOTO = 2;
    private EditText noteTextBox;
    private ToggleButton importantToggleButton;
    private LinearLayout imagesLayout;
    private Button saveButton;
    /**
     * Holds only the visible boxes; the sender's own box is never added, so recipient() cannot
     * return the sender.
     */
    private List<CheckBox> recipientCheckBoxes = new ArrayList<>();
    /**
     * Grows by one entry per finished upload in showImageToView and is read by the presenter at
     * save time.
     */
    private List<Attachment> attachmentList = new ArrayList<>();
    private UserContext userContext;
    private Go99Preferences go99Preferences;
    /**
     * Shared by the save and the photo upload; each show replaces the reference, so callbacks
     * dismiss whichever dialog was shown last.
     */
    private ProgressDialog pDialog;
    private BroadcastReceiver logoutReceiver;
    private Go99Application go99Application;
    private AddNotePresenter addNotePresenter;
    private String loadId;
    /**
     * Supervisor names from the caller; both go to the presenter, and postedByName picks one of
     * them by fromPickUp.
     */
    private String dropOffSupervisor;
    private String pickUpSupervisor;
    /**
     * Must be the name of a NoteMember constant, because getNoteSource passes any non-empty value
     * to NoteMember.valueOf, which throws for other text.
     */
    private String noteSource;
    /**
     * Only whether this is null matters here: non-null ties the saved note to the load's current
     * stage.
     */
    private String loadStatus;
    private boolean fromPickUp;
    private boolean fromAssignedLoads;
    private boolean supervisorMode;
    private boolean fromMyLoads;
    private boolean driveLoad;
    /**
     * This and noSignaturesCaptured mark a save started by a drive flow; either one sends
     * toastNoteCreated on to LoadProgressStagesScreen.
     */
    private boolean uploadWithNote;
    /**
     * Not used on this screen except to be passed back to LoadProgressStagesScreen after a save.
     */
    private boolean fromAutoDetectNotifications;
    private boolean noSignaturesCaptured;
    private boolean addComments;
    /**
     * Set by the general note component in onCreate, and it must be set before initializeViews
     * creates the presenter with it.
     */
    @Inject
    NoteService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note_screen);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        go99Application = (Go99Application) getApplicationContext();
        // Without the component nothing can be injected, so the screen leaves before any view or
        // field below is set up.
        if (go99Application.getGeneralNoteComponent() == null) {
            Utils.goToSplashScreen(this);
            finish();
            return;
        }
        go99Application.getGeneralNoteComponent().inject(this);
        // With no extras every flag stays false and every string null, so the sender becomes
        // driver and the plain note title is used.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            loadId = bundle.getString("loadId", null);
            fromPickUp = bundle.getBoolean("fromPickUp", false);
            dropOffSupervisor = bundle.getString("dropOffSupervisor", null);
            pickUpSupervisor = bundle.getString("pickUpSupervisor", null);
            fromAssignedLoads = bundle.getBoolean("fromAssignedLoads", false);
            supervisorMode = bundle.getBoolean("supervisorMode", false);
            fromMyLoads = bundle.getBoolean("fromMyLoads", false);
            driveLoad = bundle.getBoolean("driveLoad", false);
            // NotesListScreen puts the source with putSerializable; it is still a String.
            noteSource = bundle.getString("noteSource", null);
            uploadWithNote = bundle.getBoolean("uploadWithNote", false);
            fromAutoDetectNotifications = bundle.getBoolean("fromAutoDetectNotifications", false);
            noSignaturesCaptured = bundle.getBoolean("noSignaturesCaptured", false);
            addComments = bundle.getBoolean("addComments", false);
            loadStatus = bundle.getString("loadStatus", null);
        }
        // Title precedence: bill-of-lading upload first, then add comments, otherwise the plain
        // note title.
        if (uploadWithNote) {
            getSupportActionBar().setTitle(R.string.drive_upload_bol);
        } else if (addComments) {
            getSupportActionBar().setTitle(R.string.drive_add_comments);
        } else {
            getSupportActionBar().setTitle(R.string.drive_add_note);
        }
        ReadTokenFromPreference tokenFromPreference = new ReadTokenFromPreference(getBaseContext());
        tokenFromPreference.execute();
        try {
            // get() waits for the task started by execute(), so onCreate blocks until the stored
            // preferences have been read.
            go99Preferences = tokenFromPreference.get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        userContext = go99Preferences.getUserContext();
        // Must follow both the injection and the extras: the presenter needs the service, and
        // addRecipient needs the note source to hide the right box.
        initializeViews();
        // Registered last, so an early return for the splash screen leaves logoutReceiver null.
        registerLogoutReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate left early, and unregistering is skipped then.
        if (logoutReceiver != null) unregisterReceiver(logoutReceiver);
    }

    private void initializeViews() {
        noteTextBox = (EditText) findViewById(R.id.note_text_box);
        importantToggleButton = (ToggleButton) findViewById(R.id.important_note_toggle_button);
        importantToggleButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_important_tag), null, null, null);
        imagesLayout = (LinearLayout) findViewById(R.id.note_images_layout);
        Button addPhotoButton = (Button) findViewById(R.id.add_photo_button);
        addPhotoButton.setOnClickListener(this);
        saveButton = (Button) findViewById(R.id.save_note_button);
        saveButton.setOnClickListener(this);
        // Each box is tagged with the member it stands for; the sender's own box is hidden.
        addRecipient(R.id.recipient_driver, NoteMember.driver);
        addRecipient(R.id.recipient_carrier, NoteMember.carrier);
        addRecipient(R.id.recipient_client, NoteMember.client);
        addRecipient(R.id.recipient_supervisor, NoteMember.supervisor);
        addNotePresenter = new AddNotePresenter(this, service);
    }

    /**
     * For example, from My Loads with no source extra the sender is carrier, so the carrier box is
     * hidden and only driver, client and supervisor can be picked.
     */
    private void addRecipient(int id, NoteMember member) {
        CheckBox checkBox = (CheckBox) findViewById(id);
        checkBox.setTag(member);
        if (member.equals(getNoteSource())) {
            checkBox.setVisibility(View.GONE);
        } else {
            recipientCheckBoxes.add(checkBox);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }
        return retVal;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_photo_button:
                selectImage();
                break;
            case R.id.save_note_button:
                // Disabled so a second tap cannot start a second save; dismissDialog or cancelling
                // the dialog turns it back on.
                saveButton.setEnabled(false);
                pDialog = ProgressDialog.show(this, getString(R.string.drive_adding_note), getString(R.string.please_wait), true, true);
                // With no recipients from My Loads the presenter leaves the dialog open; backing
                // out of it lets the user pick recipients and save again.
                pDialog.setOnCancelListener(dialog -> saveButton.setEnabled(true));
                // A load status (sent by the drive flows) or a drive-mode note ties the note to
                // the load's current stage; other notes ignore the load status.
                addNotePresenter.addNote(userContext, dropOffSupervisor, pickUpSupervisor, fromPickUp,
                        noSignaturesCaptured, fromMyLoads, loadStatus != null || driveLoad);
                break;
        }
    }

    private void selectImage() {
        // The listener matches options by their text, so a label changed here must be changed in
        // the comparisons below as well.
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA_PHOTO);
                } else if (options[item].equals("Choose from Gallery")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, REQUEST_CODE_GALLERY_PHOTO);
                } else {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker, or one that returns no intent, adds nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        File photoFile = null;
        try {
            // A request code without its payload (no extras, or no data address) leaves photoFile
            // null, and nothing is uploaded.
            if (requestCode == REQUEST_CODE_CAMERA_PHOTO && data.getExtras() != null) {
                // Without an output location the camera returns a small bitmap in "data".
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                // The timestamp keeps successive camera photos from overwriting each other in the
                // cache folder.
                photoFile = new File(getCacheDir(), "note_photo_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream outputStream = new FileOutputStream(photoFile)) {
                    photo.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                }
            } else if (requestCode == REQUEST_CODE_GALLERY_PHOTO && data.getData() != null) {
                // The picked image is copied so that any content or file address can be uploaded.
                Uri selectedImage = data.getData();
                // Only the last part of the segment is kept, so "a/b/IMG_1.jpg" becomes
                // "IMG_1.jpg" and the copy lands directly in the cache folder.
                String name = selectedImage.getLastPathSegment();
                if (name != null) {
                    name = new File(name).getName();
                }
                // A segment with no extension, such as a numeric media id like "1234", gets a
                // generated .jpg name instead.
                if (name == null || !name.contains(".")) {
                    name = "note_photo_" + System.currentTimeMillis() + ".jpg";
                }
                // Picking two images with the same name writes both to one cache file, the later
                // copy replacing the earlier.
                photoFile = new File(getCacheDir(), name);
                try (InputStream inputStream = getContentResolver().openInputStream(selectedImage)) {
                    FileUtils.copyInputStreamToFile(inputStream, photoFile);
                }
            }
        } catch (IOException | RuntimeException e) {
            Timber.e(e);
            showMessage(getString(R.string.drive_photo_not_readable));
            return;
        }
        if (photoFile != null) {
            // Not cancelable, so it stays until showImageToView or dismissDialog closes it.
            pDialog = ProgressDialog.show(this, getString(R.string.drive_uploading_photo), getString(R.string.please_wait), true, false);
            // CaptureSignatureScreen passes false, true, true for the last three flags; here the
            // caller's flags are forwarded and the last one is always false.
            addNotePresenter.uploadFile(photoFile, userContext, go99Application, fromMyLoads, supervisorMode, false);
        }
    }

    @Override
    public NoteAssignmentType getNoteAssignmentType() {
        return NoteAssignmentType.load;
    }

    @Override
    public NoteSeverity getNoteSeverity() {
        // Checked means critical, unchecked regular; nothing else is possible.
        return importantToggleButton.isChecked() ? NoteSeverity.critical : NoteSeverity.regular;
    }

    /**
     * The source the caller names; without one a supervisor sign-off posts as supervisor, My Loads
     * as carrier, and everything else as driver.
     */
    @Override
    public NoteMember getNoteSource() {
        if (noteSource != null && !noteSource.isEmpty()) {
            return NoteMember.valueOf(noteSource);
        }
        if (supervisorMode) {
            return NoteMember.supervisor;
        }
        return fromMyLoads ? NoteMember.carrier : NoteMember.driver;
    }

    @Override
    public void showImageToView(Attachment attachment) {
        // Closes the upload dialog before the image is added, so a failed Glide load does not
        // leave it open.
        if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
        // Attachments keep the order in which uploads finished, which is also the order of the
        // images on screen.
        attachmentList.add(attachment);
        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.setMargins(10, 10, 10, 10);
        imageView.setLayoutParams(param);
        imageView.setAdjustViewBounds(true);
        // Shows the uploaded copy from its CDN address, not the local cache file.
        Glide.with(this).load(attachment.getCdnUrl()).into(imageView);
        imagesLayout.addView(imageView);
    }

    @Override
    public List<Attachment> getAttachmentList() {
        // Returns the live list, not a copy, so the presenter sees every upload finished so far.
        return attachmentList;
    }

    @Override
    public List<NoteMember> recipient() {
        // Built fresh on each call in box order (driver, carrier, client, supervisor, minus the
        // hidden one); empty when nothing is checked.
        List<NoteMember> recipients = new ArrayList<>();
        for (CheckBox checkBox : recipientCheckBoxes) {
            if (checkBox.isChecked()) {
                recipients.add((NoteMember) checkBox.getTag());
            }
        }
        return recipients;
    }

    @Override
    public String attachedloadId() {
        return loadId;
    }

    @Override
    public String noteText() {
        return noteTextBox.getText().toString();
    }

    @Override
    public UserContext getUserContext() {
        return userContext;
    }

    @Override
    public void toastNoteCreated() {
        if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
        Toast.makeText(this, "Note added!!!", Toast.LENGTH_LONG).show();
        // DriverActivityScreen finished itself before opening this screen, so a drive flow goes
        // back to the load's progress as NotesListScreen does after a pick-up.
        if (noSignaturesCaptured || uploadWithNote) {
            Intent progressIntent = new Intent(this, LoadProgressStagesScreen.class);
            // An existing LoadProgressStagesScreen in the back stack is reused and the activities
            // above it are closed.
            progressIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putString("loadId", loadId);
            bundle.putBoolean("fromAutoDetectNotifications", fromAutoDetectNotifications);
            progressIntent.putExtras(bundle);
            startActivity(progressIntent);
        }
        // Runs in every case, so the screen closes whether or not it hands off to the progress
        // screen.
        finish();
    }

    @Override
    public void serverDownError() {
        // Goes through dismissDialog so Save is enabled again for a retry.
        dismissDialog();
        showMessage("Server Down!!!");
    }

    @Override
    public void dismissDialog() {
        // Re-enables Save even when the open dialog belongs to a photo upload.
        saveButton.setEnabled(true);
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Returns null when location is unavailable, after showing the location settings prompt.
     */
    @Override
    public Pair<Double, Double> getCoordinates() {
        // A new tracker is made on each call, so every note reads the location afresh.
        GPSTracker gpsTracker = new GPSTracker(AddNoteScreen.this);
        if (gpsTracker.canGetLocation()) {
            return new Pair<>(gpsTracker.getLatitude(), gpsTracker.getLongitude());
        } else {
            gpsTracker.showSettingsAlert();
            return null;
        }
    }

    /**
     * A supervisor is named by the side being signed off; the presenter sets the same. Others post
     * under the signed-in user's name.
     */
    @Override
    public String postedByName() {
        // For example, a supervisor note from the pick-up side is posted under pickUpSupervisor,
        // which is null if the caller did not send that extra.
        if (getNoteSource().equals(NoteMember.supervisor)) {
            return fromPickUp ? pickUpSupervisor : dropOffSupervisor;
        }
        if (userContext != null && userContext.getCombinedProfile() != null
                && userContext.getCombinedProfile().getUserProfile() != null) {
            UserProfile userProfile = userContext.getCombinedProfile().getUserProfile();
            // The first and last names joined by one space.
            return userProfile.getFirstName() + " " + userProfile.getLastName();
        }
        // Reached only when the user profile cannot be read from the context.
        return null;
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG).show();
    }

    private void registerLogoutReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // The action must match the one the logout broadcast is sent with, or this screen never
        // reacts.
        intentFilter.addAction("com.package.ACTION_LOGOUT");
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Timber.d("Logout in progress");
                Intent signInIntent = new Intent(AddNoteScreen.this, SignInScreen.class);
                // CLEAR_TASK removes every activity in the task, this screen included, so sign-in
                // is left as the only one.
                signInIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(signInIntent);
            }
        };
        registerReceiver(logoutReceiver, intentFilter);
    }
}
