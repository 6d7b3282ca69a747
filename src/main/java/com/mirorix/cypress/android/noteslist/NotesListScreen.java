/*
 * Shows the notes attached to one load and lets the user add notes, record delays, disputes and
 * signatures, delete their own notes, and confirm a pick-up or drop-off. onCreate reads the launch
 * extras and stored preferences into flags that steer nearly every later branch. onResume then
 * builds a NotesListPresenter with this activity as its NotesListView and asks it for the load.
 * The load arrives through updateUI, which fills the header, keeps the load, its id and its
 * supervisors in fields, and hands a note list to updateListView to build one row per note.
 * Outgoing screens get loadId from that loaded load, so the click handlers depend on updateUI
 * having run first.
 */
package com.mirorix.cypress.android.noteslist;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.addnote.AddDelayScreen;
import com.mirorix.cypress.android.addnote.AddNoteScreen;
import com.mirorix.cypress.android.addnote.CaptureSignatureScreen;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.AlarmUtils;
import com.mirorix.cypress.android.common.AppConstant;
import com.mirorix.cypress.android.common.CheckPermissions;
import com.mirorix.cypress.android.common.ExpiryTime;
import com.mirorix.cypress.android.common.GPSTracker;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.HtmlCompact;
import com.mirorix.cypress.android.common.ReadTokenFromPreference;
import com.mirorix.cypress.android.common.TrackingLoadContext;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.common.Utils;
import com.mirorix.cypress.android.common.WriteTokenToSharedPreference;
import com.mirorix.cypress.android.datamodel.domain.common.Attachment;
import com.mirorix.cypress.android.datamodel.domain.common.DriveAction;
import com.mirorix.cypress.android.datamodel.domain.common.Supervisor;
import com.mirorix.cypress.android.datamodel.domain.common.note.Note;
import com.mirorix.cypress.android.datamodel.domain.common.note.NoteMember;
import com.mirorix.cypress.android.datamodel.domain.common.note.NoteOrigination;
import com.mirorix.cypress.android.datamodel.domain.common.note.NoteSeverity;
import com.mirorix.cypress.android.datamodel.domain.common.note.NoteType;
import com.mirorix.cypress.android.datamodel.domain.delivery.Delivery;
import com.mirorix.cypress.android.datamodel.domain.delivery.DropOffStatus;
import com.mirorix.cypress.android.datamodel.domain.delivery.InTransitStatus;
import com.mirorix.cypress.android.datamodel.domain.delivery.Load;
import com.mirorix.cypress.android.datamodel.domain.delivery.PickupStatus;
import com.mirorix.cypress.android.dispute.AddDisputeScreen;
import com.mirorix.cypress.android.geofence.GeofenceAlarmService;
import com.mirorix.cypress.android.location.GPSService;
import com.mirorix.cypress.android.location.GeofenceStore;
import com.mirorix.cypress.android.noteslist.service.NotesListService;
import com.mirorix.cypress.android.progress.LoadProgressStagesScreen;
import com.mirorix.cypress.android.signin.SignInScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timber.log.Timber;

/**
 * show all notes related to particular load.
 * Notes can be viewed by either driver, receiver or loading supervisor
 */
public class NotesListScreen extends AppCompatActivity implements View.OnClickListener, NotesListView {
    /**
     * Holds the note rows that are neither driver notes nor from carrier, client or admin sources,
     * every row in marketplace mode, and any signature image added after a capture.
     */
    LinearLayout notesListView = null;
    Button addNoteButton = null;
    Button recordDelayButton = null;
    Button disputeButton = null;
    Button signButton = null;
    private TextView loadNumberTextView;
    private TextView pickUpCityTextView;
    private TextView pickupDateTextView;
    private TextView dropOffCityTextView;
    private TextView dropOffDateTextView;
    private TextView pickUpPlace, dropOffPlace;
    private TextView supervisorName, delayTimeByDriverTextView;
    private TextView supervisorNumberTextView;
    private TextView supervisorEmail;
    private TextView recieverText;
    private ImageView expandButtonImageView;
    private TextView driverTextView;
    private TextView loadingSupervisorTextView;
    private RelativeLayout pickUpSupervisorLayout;
    private ProgressBar progressBar;
    /**
     * Both come from the launch extras and default to false; supervisorMode switches the screen to
     * the sign-off titles and external user buttons, and driveLoad shows the load header and
     * narrows notes to the current stage.
     */
    private boolean supervisorMode, driveLoad;
    private Button addNoteActionButton;
    private Button doneButton;
    private LinearLayout externaluserButton;
    private RelativeLayout loadDetailsLayout;
    /**
     * Set from the loaded load's pick-up and drop-off in updateUI and null before it; only their
     * names are forwarded to the add-note, delay, signature and BOL screens.
     */
    private Supervisor pickUpSupervisor, dropOffSupervisor;
    /**
     * Chooses the pick-up side over the drop-off side for titles, supervisor contact, arrived
     * time, the stage filter, dispute note types and the done-button actions.
     */
    private boolean fromPickUp;
    private Gson gson;
    private BroadcastReceiver logoutReceiver;
    private Go99Preferences go99Preferences;
    private UserContext userContext;
    private TrackingLoadContext trackingLoadContext;
    private String TAG = "NotesListScreen";
    private NotesListPresenter notesListPresenter = null;
    private LayoutInflater inflater;
    private String noteSource = "";
    /**
     * Rebuilt on every render with one entry per note in render order, including notes that get no
     * row, so a row's integer tag is a valid index into it for deleteNote.
     */
    private ArrayList<Note> notesInLayout;
    private boolean fromMyLoads = false;
    private boolean fromMarketPlace = false;
    /**
     * The last Load passed to updateUI; deleteNoteRestrictions reads its delivery status and the
     * done button reads its drop-off location, so both need a load to have arrived.
     */
    private Load drivenLoad;
    private RelativeLayout arrivedLayout;
    private TextView arrivedTimeTextView;
    /**
     * Taken from the loaded load's id, unlike shippingRequestId, which comes from the "loadId"
     * extra and is only used to request the load; loadId stays null until updateUI runs.
     */
    private String loadId;
    private boolean fromPin;
    private LinearLayout noteElement;
    private boolean fromAutoDetectNotifications;
    private TextView delayTextView, delayTime;
    private ProgressDialog pDialog;
    private LinearLayout driverNotesExpandLinearLayout;
    private LinearLayout driverNotesListLinearLayout;
    /**
     * Both patterns come from AppConstant; the first formats the scheduled pick-up and drop-off
     * times, the second the arrived time.
     */
    private DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern(AppConstant.DATE_TIME_FORMAT);
    private DateTimeFormatter dateTimeFormatter1 = DateTimeFormat.forPattern(AppConstant.DATE_TIME_FORMAT_1);
    private boolean fromAssignedLoads;
    /**
     * True while the driver-notes list is expanded; expandCollapseDriverNotes flips it,
     * updateListView forces it when there are no supervisor notes, and onResume and
     * onActivityResult reset it to collapsed.
     */
    private boolean isDriverNotesVisible = false;
    private String shippingRequestId;
    /**
     * Filled by the notes-list component's inject call in onCreate and passed to each new
     * presenter in onResume.
     */
    @Inject
    NotesListService service;
    private Go99Application go99Application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_list_screen);

        go99Application = ((Go99Application) getApplicationContext());
        // Without the component nothing can be injected, so the screen sends the user to the
        // splash screen and finishes with every other field unset; an activity finished inside
        // onCreate goes straight to onDestroy, which is why onDestroy checks logoutReceiver for
        // null.
        if (go99Application.getNotesListComponent() == null) {
            Utils.goToSplashScreen(this);
            finish();
        } else {
            go99Application.getNotesListComponent().inject(this);

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("Notes");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            gson = new Gson();
            // The preferences read is started here and collected further down with get(), which
            // waits for its result, so the extras parsing in between runs while the read is under
            // way.
            ReadTokenFromPreference readTokenFromPreference = new ReadTokenFromPreference(getBaseContext());
            readTokenFromPreference.execute();
            if (getIntent().getExtras() != null) {
                Bundle bundle = getIntent().getExtras();
                // The requested load id is stored as shippingRequestId with a null default; loadId
                // itself is only set once the load has been fetched.
                shippingRequestId = bundle.getString("loadId", null);
                noteSource = bundle.getString("noteSource");
                supervisorMode = bundle.getBoolean("supervisorMode", false);
                fromPickUp = bundle.getBoolean("fromPickUp", false);
                driveLoad = bundle.getBoolean("driveLoad", false);
                fromPin = bundle.getBoolean("fromPin", false);
                // Extras read without an explicit default fall back to false when the key is
                // absent.
                fromAutoDetectNotifications = bundle.getBoolean("fromAutoDetectNotifications");
                fromAssignedLoads = bundle.getBoolean("fromAssignedLoads");
                fromMyLoads = bundle.getBoolean("fromMyLoads");
                fromMarketPlace = bundle.getBoolean(AppConstant.INTENT_KEY_FROM_MARKET_PLACE, false);
            }
            Timber.e("Supervisor mode : " + supervisorMode);
            Timber.e("drive mode : " + driveLoad);
            Timber.e("Assigned loads : " + fromAssignedLoads);
            Timber.e("from Pin : " + fromPin);
            // Screens opened from a pin drop the Up arrow that was enabled a few lines earlier.
            if (fromPin) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
            try {
                go99Preferences = readTokenFromPreference.get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
            // Both contexts come from the preferences just read; userContext supplies the user and
            // company ids used by the delete rules, read marks and drive calls.
            userContext = go99Preferences.getUserContext();
            trackingLoadContext = go99Preferences.getTrackingLoadContext();
            // initializeView must run before the mode block below, which sets visibility and text
            // on views it looks up.
            initializeView();
            // The second assignment replaces the first, so rows are inflated with this activity's
            // own inflater and theme.
            inflater = (LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater = LayoutInflater.from(this);
            registerLogoutReceiver();
            // Supervisor and pin modes both hide the floating add button and label the supervisor
            // notes header by side, with titles chosen per mode and side; a plain open only sets
            // the title. showUi repeats the add button choice later.
            if (supervisorMode) {
                if (fromPickUp) {
                    getSupportActionBar().setTitle(R.string.loading_supervisor_sign_off);
                    addNoteActionButton.setVisibility(View.GONE);
                    loadingSupervisorTextView.setText(R.string.loading_supervisor_notes);
                } else {
                    getSupportActionBar().setTitle(R.string.receiver_sign_off);
                    addNoteActionButton.setVisibility(View.GONE);
                    loadingSupervisorTextView.setText(R.string.receiver_notes);
                }
            } else if (fromPin) {
                if (fromPickUp) {
                    getSupportActionBar().setTitle(R.string.pick_up_details);
                    addNoteActionButton.setVisibility(View.GONE);
                    loadingSupervisorTextView.setText(R.string.loading_supervisor_notes);
                } else {
                    getSupportActionBar().setTitle(R.string.drop_off_details);
                    addNoteActionButton.setVisibility(View.GONE);
                    loadingSupervisorTextView.setText(R.string.receiver_notes);
                }
            } else {
                getSupportActionBar().setTitle(R.string.notes);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // logoutReceiver is null when onCreate took the splash branch, and unregistering a
        // receiver that was never registered would throw.
        if (logoutReceiver != null) {
            unregisterReceiver(logoutReceiver);
        }
    }

    /**
     * Hides the notes, the button row and the load header while showing the spinner; showUi
     * reverses it.
     */
    @Override
    public void loadingProcess() {
        notesListView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        externaluserButton.setVisibility(View.GONE);
        loadDetailsLayout.setVisibility(View.GONE);
    }

    /**
     * Marketplace mode hides both section headers. Supervisor mode shows the external user button
     * row; pin mode shows it too but hides the add-note, delay and sign buttons and shows done;
     * otherwise the floating add button appears instead. The load header shows only for driveLoad.
     */
    @Override
    public void showUi() {
        notesListView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        if (fromMarketPlace) {
            loadingSupervisorTextView.setVisibility(View.GONE);
            driverNotesExpandLinearLayout.setVisibility(View.GONE);
        } else {
            loadingSupervisorTextView.setVisibility(View.VISIBLE);
            driverNotesExpandLinearLayout.setVisibility(View.VISIBLE);
        }
        if (supervisorMode) {
            addNoteActionButton.setVisibility(View.GONE);
            externaluserButton.setVisibility(View.VISIBLE);
        } else if (fromPin) {
            addNoteButton.setVisibility(View.GONE);
            addNoteActionButton.setVisibility(View.GONE);
            recordDelayButton.setVisibility(View.GONE);
            signButton.setVisibility(View.GONE);
            externaluserButton.setVisibility(View.VISIBLE);
            doneButton.setVisibility(View.VISIBLE);
        } else {
            addNoteActionButton.setVisibility(View.VISIBLE);
            externaluserButton.setVisibility(View.GONE);
        }
        if (driveLoad) {
            loadDetailsLayout.setVisibility(View.VISIBLE);
        } else {
            loadDetailsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up every view field and sets this activity as click listener on the buttons and both
     * driver-notes expand controls; the row delete icons created later share the same onClick.
     */
    public void initializeView() {
        notesListView = (LinearLayout) findViewById(R.id.notes_list_layout);
        addNoteButton = (Button) findViewById(R.id.add_note_note_list);
        addNoteButton.setOnClickListener(this);
        recordDelayButton = (Button) findViewById(R.id.record_delay_note_list);
        recordDelayButton.setOnClickListener(this);
        disputeButton = (Button) findViewById(R.id.dispute_note_list);
        disputeButton.setOnClickListener(this);
        signButton = (Button) findViewById(R.id.sign_note_list);
        signButton.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        addNoteActionButton = (Button) findViewById(R.id.add_button);
        addNoteActionButton.setOnClickListener(this);
        doneButton = (Button) findViewById(R.id.done_button);
        doneButton.setOnClickListener(this);
        externaluserButton = (LinearLayout) findViewById(R.id.external_user_interaction_buttons_layout);
        loadDetailsLayout = (RelativeLayout) findViewById(R.id.notes_list_load_details);
        loadNumberTextView = (TextView) findViewById(R.id.load_number_confirm_screen);
        pickUpPlace = (TextView) findViewById(R.id.pick_up_station_confirm_screen);
        pickUpCityTextView = (TextView) findViewById(R.id.pick_up_city_confirm_screen);
        pickupDateTextView = (TextView) findViewById(R.id.pick_up_date_confirm_screen);
        dropOffPlace = (TextView) findViewById(R.id.drop_off_station_confirm_screen);
        dropOffCityTextView = (TextView) findViewById(R.id.drop_off_city_confirm_screen);
        dropOffDateTextView = (TextView) findViewById(R.id.drop_off_date_confirm_screen);
        pickUpSupervisorLayout = (RelativeLayout) this.findViewById(R.id.pick_up_supervisor_layout);
        supervisorName = (TextView) this.findViewById(R.id.loading_supervisor_name);
        supervisorNumberTextView = (TextView) this.findViewById(R.id.loading_supervisor_number);
        supervisorEmail = (TextView) this.findViewById(R.id.loading_supervisor_email);
        recieverText = (TextView) this.findViewById(R.id.receiver_text);
        arrivedLayout = (RelativeLayout) findViewById(R.id.arrived_layout);
        arrivedTimeTextView = (TextView) findViewById(R.id.notes_list_arrived_time);
        delayTime = (TextView) findViewById(R.id.notes_list_delay_by_shipper);
        delayTimeByDriverTextView = (TextView) findViewById(R.id.notes_list_delay_by_diver);
        delayTextView = (TextView) findViewById(R.id.delay_text_view);
        driverNotesExpandLinearLayout = (LinearLayout) this.findViewById(R.id.driver_notes_expand_layout);
        driverNotesExpandLinearLayout.setOnClickListener(this);
        expandButtonImageView = (ImageView) findViewById(R.id.expand_image_button);
        expandButtonImageView.setOnClickListener(this);
        driverNotesListLinearLayout = (LinearLayout) this.findViewById(R.id.notes_list_layout_driver);
        driverTextView = (TextView) findViewById(R.id.driver_text_view);
        loadingSupervisorTextView = (TextView) this.findViewById(R.id.supervisor_text);
    }

    /**
     * Only the toolbar Up item is handled, by behaving like the back key; other items return false
     * so they fall through to default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            default:
                handled = false;
        }
        return handled;
    }

    /**
     * Each resume collapses the driver notes, builds a fresh presenter and requests the load
     * again, so returning from the add-note, delay or signature screens shows the updated list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadingSupervisorTextView.setVisibility(View.GONE);
        driverTextView.setVisibility(View.GONE);
        driverNotesExpandLinearLayout.setVisibility(View.GONE);
        driverNotesListLinearLayout.setVisibility(View.GONE);
        expandButtonImageView.setImageResource(R.drawable.disclosure_expand_selector_grey);
        isDriverNotesVisible = false;
        notesListPresenter = new NotesListPresenter(this, service);
        if (fromAutoDetectNotifications) {
            // Openings from notifications always pass false as the second argument, whatever the
            // fromMyLoads extra says.
            notesListPresenter.loadRxData(shippingRequestId, false);
        } else {
            notesListPresenter.loadRxData(shippingRequestId, fromMyLoads);
        }
        // Only the drop-off side relabels the receiver text; the pick-up side keeps the layout's
        // own label.
        if (!fromPickUp) {
            recieverText.setText(R.string.receiver);
            delayTextView.setText(R.string.delay_by_receiver);
        } else {
            delayTextView.setText(R.string.delay_by_shipper);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * One listener serves the screen's buttons, both expand controls and every row's delete icon,
     * told apart by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Forwards the noteSource extra unchanged and adds supervisor names only when known,
            // so the add-note screen gets no key for an absent supervisor.
            case R.id.add_button:
                Intent intent = new Intent(this, AddNoteScreen.class);
                Bundle bundle = new Bundle();
                bundle.putString("loadId", loadId);
                bundle.putBoolean("fromPickUp", fromPickUp);
                if (dropOffSupervisor != null && dropOffSupervisor.getName() != null) {
                    bundle.putString("dropOffSupervisor", dropOffSupervisor.getName());
                }
                bundle.putBoolean("fromAssignedLoads", fromAssignedLoads);
                bundle.putBoolean("supervisorMode", supervisorMode);
                bundle.putBoolean("fromMyLoads", fromMyLoads);
                if (pickUpSupervisor != null && pickUpSupervisor.getName() != null) {
                    bundle.putString("pickUpSupervisor", pickUpSupervisor.getName());
                }
                bundle.putSerializable("noteSource", noteSource);
                bundle.putBoolean("driveLoad", driveLoad);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            // Confirms pick-up or drop-off. Pick-up starts location tracking if it isn't running,
            // schedules the drop-off geofence alarm, cancels one alarm, then reports pickedUp
            // followed by drive. Drop-off stops tracking, clears and saves the tracking context,
            // cancels two alarms, then reports dropped followed by drive.
            case R.id.done_button:
                if (fromPickUp) {
                    if (!CheckPermissions.isMyServiceRunning(GPSService.class, getBaseContext())) {
                        Timber.e("Starting location service to register to server.");
                        Intent serviceIntent = new Intent(getBaseContext(), GPSService.class);
                        serviceIntent.putExtra("loadId", loadId);
                        startService(serviceIntent);
                    }
                    // The last argument is twice the tracking interval when a tracking context
                    // exists, for example an interval of 300000 gives 600000; without a context it
                    // is 86400000, which as milliseconds is 24 hours.
                    if (trackingLoadContext != null) {
                        AlarmUtils.startAlarm(getBaseContext(),
                                System.currentTimeMillis(),
                                false,
                                drivenLoad.getDelivery().getDropOff().getAddress().getLocation().getLatitude(),
                                drivenLoad.getDelivery().getDropOff().getAddress().getLocation().getLongitude(),
                                loadId, 124,
                                "dropOffGeofence",
                                1242,
                                trackingLoadContext.getIntervalLoadTime() * 2L);
                    } else {
                        AlarmUtils.startAlarm(getBaseContext(),
                                System.currentTimeMillis(),
                                false,
                                drivenLoad.getDelivery().getDropOff().getAddress().getLocation().getLatitude(),
                                drivenLoad.getDelivery().getDropOff().getAddress().getLocation().getLongitude(),
                                loadId, 124,
                                "dropOffGeofence",
                                1242,
                                86400000L);
                    }
                    AlarmUtils.cancelAlarm(getBaseContext(), 123, GeofenceAlarmService.class);
                    // getCoordinates returns null when location is unavailable, and that null is
                    // passed to both drive calls as is; the two calls go out in this order,
                    // pickedUp first.
                    notesListPresenter.drive(userContext.getUserId(), loadId, DriveAction.pickedUp, getCoordinates());
                    notesListPresenter.drive(userContext.getUserId(), loadId, DriveAction.drive, getCoordinates());
                    // The GeofenceStore is created with the pick-up geofence name and is not kept
                    // in any field.
                    new GeofenceStore(getBaseContext(), null, false,
                            fromPickUp, loadId, 0, "pickUpGeofence");
                } else {
                    if (CheckPermissions.isMyServiceRunning(GPSService.class, getBaseContext())) {
                        Timber.e("Stop location service to register to server.");
                        Intent serviceIntent = new Intent(getBaseContext(), GPSService.class);
                        stopService(serviceIntent);
                    }
                    // The cleared preferences are serialised with Gson and handed to the writer
                    // task straight away.
                    go99Preferences.setTrackingLoadContext(null);
                    WriteTokenToSharedPreference writeTokenToSharedPreference = new WriteTokenToSharedPreference(getBaseContext());
                    writeTokenToSharedPreference.execute(gson.toJson(go99Preferences));
                    AlarmUtils.cancelAlarm(getBaseContext(), 124, GeofenceAlarmService.class);
                    AlarmUtils.cancelAlarm(getBaseContext(), 123, GeofenceAlarmService.class);
                    notesListPresenter.drive(userContext.getUserId(), loadId, DriveAction.dropped, getCoordinates());
                    notesListPresenter.drive(userContext.getUserId(), loadId, DriveAction.drive, getCoordinates());
                    new GeofenceStore(getBaseContext(), null, false,
                            fromPickUp, loadId, 0, "dropOffGeofence");
                }
                break;
            // Tapping the header row or its arrow both toggle the driver notes.
            case R.id.driver_notes_expand_layout:
                expandCollapseDriverNotes();
                break;
            case R.id.expand_image_button:
                expandCollapseDriverNotes();
                break;
            // Unlike the floating add button, this always sends supervisor as the note source.
            case R.id.add_note_note_list:
                Intent addNoteIntent = new Intent(this, AddNoteScreen.class);
                Bundle noteBundle = new Bundle();
                noteBundle.putString("loadId", loadId);
                noteBundle.putBoolean("fromPickUp", fromPickUp);
                if (dropOffSupervisor != null && dropOffSupervisor.getName() != null) {
                    noteBundle.putString("dropOffSupervisor", dropOffSupervisor.getName());
                }
                if (pickUpSupervisor != null && pickUpSupervisor.getName() != null) {
                    noteBundle.putString("pickUpSupervisor", pickUpSupervisor.getName());
                }
                noteBundle.putBoolean("fromAssignedLoads", fromAssignedLoads);
                noteBundle.putBoolean("fromMyLoads", fromMyLoads);
                noteBundle.putBoolean("supervisorMode", supervisorMode);
                noteBundle.putBoolean("driveLoad", driveLoad);
                noteBundle.putSerializable("noteSource", NoteMember.supervisor.name());
                addNoteIntent.putExtras(noteBundle);
                startActivity(addNoteIntent);
                break;
            // Marks the delay as not recorded by the driver; unlike the add-note paths it reads
            // both supervisor names without null checks, so it needs both supervisors loaded.
            case R.id.record_delay_note_list:
                Intent delayIntent = new Intent(this, AddDelayScreen.class);
                Bundle delayBundle = new Bundle();
                delayBundle.putString("loadId", loadId);
                delayBundle.putBoolean("fromPickUp", fromPickUp);
                delayBundle.putBoolean("fromDriver", false);
                delayBundle.putString("dropOffSupervisor", dropOffSupervisor.getName());
                delayBundle.putString("pickUpSupervisor", pickUpSupervisor.getName());
                delayIntent.putExtras(delayBundle);
                startActivity(delayIntent);
                break;
            // Dispute and signature both use request code 1; onActivityResult tells them apart by
            // the returned status extra, not the code.
            case R.id.dispute_note_list:
                Intent disputeIntent = new Intent(this, AddDisputeScreen.class);
                startActivityForResult(disputeIntent, 1);
                break;
            case R.id.sign_note_list:
                Intent signatureIntent = new Intent(this, CaptureSignatureScreen.class);
                Bundle signatureBundle = new Bundle();
                signatureBundle.putString("loadId", loadId);
                signatureBundle.putBoolean("fromPickUp", fromPickUp);
                signatureBundle.putString("dropOffSupervisor", dropOffSupervisor.getName());
                signatureBundle.putString("pickUpSupervisor", pickUpSupervisor.getName());
                signatureBundle.putBoolean("fromAutoDetectNotifications", fromAutoDetectNotifications);
                signatureIntent.putExtras(signatureBundle);
                startActivityForResult(signatureIntent, 1);
                break;
            // Only the delete icons created in updateListView carry this id.
            case R.id.delete_note_button:
                deleteNote(v);
                break;
        }
    }

    /**
     * The icon's tag is the note's position at render time, e.g. the third row carries 2 and maps
     * to notesInLayout.get(2).
     */
    private void deleteNote(View v) {
        int position = (Integer) v.getTag();
        Note selectedNote = notesInLayout.get(position);
        deleteNoteDialog(selectedNote.getId(), position);
    }

    /**
     * Asks whether to upload a BOL. Yes opens the add-note screen in upload mode as a driver note;
     * No returns to the load progress screen, closing the screens above it if it is already in the
     * task. Touching outside does not close the dialog, but the back key still can since
     * cancelable is left on.
     */
    void bolDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage("Do you want to upload BOL?");
        dialogBuilder.setPositiveButton("Yes",
                (dialog, which) -> {
                    dialog.cancel();
                    Intent uploadScreenIntent = new Intent(this, AddNoteScreen.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("loadId", loadId);
                    if (dropOffSupervisor != null && dropOffSupervisor.getName() != null) {
                        bundle.putString("dropOffSupervisor", dropOffSupervisor.getName());
                    }
                    if (pickUpSupervisor != null && pickUpSupervisor.getName() != null) {
                        bundle.putString("pickUpSupervisor", pickUpSupervisor.getName());
                    }
                    bundle.putBoolean("uploadWithNote", true);
                    bundle.putBoolean("fromAutoDetectNotifications", fromAutoDetectNotifications);
                    bundle.putBoolean("fromAssignedLoads", true);
                    bundle.putBoolean("fromMyLoads", false);
                    bundle.putSerializable("noteSource", NoteMember.driver.name());
                    // loadStatus is only added for a driven load, with its value chosen by the
                    // side the screen was opened for.
                    if (driveLoad) {
                        if (fromPickUp) {
                            bundle.putString("loadStatus", "pickedUp");
                        } else {
                            bundle.putString("loadStatus", "delivered");
                        }
                    }
                    uploadScreenIntent.putExtras(bundle);
                    startActivity(uploadScreenIntent);
                });
        dialogBuilder.setNegativeButton("No",
                (dialog, which) -> {
                    dialog.cancel();
                    Intent driverIntent = new Intent(this, LoadProgressStagesScreen.class);
                    driverIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Bundle bundle = new Bundle();
                    bundle.putString("loadId", loadId);
                    bundle.putBoolean("fromAutoDetectNotifications", fromAutoDetectNotifications);
                    driverIntent.putExtras(bundle);
                    startActivity(driverIntent);
                });
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Collects a dispute text in a custom dialog that back and outside touches can't cancel. Yes
     * shows a blocking progress dialog and adds the note: a pin opening records it as the
     * logged-in driver's dispute, otherwise as an external supervisor's, with the type picked by
     * side. toastNoteCreated or removeProgressBar closes the progress dialog. Unlike
     * onActivityResult, an empty text is still sent.
     */
    void disputeDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dispute_layout, null);
        EditText editText = (EditText) view.findViewById(R.id.dispute_description);
        editText.setScroller(new Scroller(getBaseContext()));
        dialogBuilder.setView(view);
        dialogBuilder.setCancelable(false);

        dialogBuilder.setTitle("Record Dispute");
        dialogBuilder.setIcon(R.drawable.contextual_information);
        dialogBuilder.setMessage(R.string.dispute_message);
        dialogBuilder.setPositiveButton("Yes", (dialog, which) -> {
            dialog.dismiss();
            String description = editText.getText().toString();
            pDialog = ProgressDialog.show(this, "Adding dispute..", "Please wait", true, false);
            if (fromPin) {
                if (fromPickUp) {
                    notesListPresenter.addNote(description, loadId, NoteType.disputeAtPickupByMember,
                            NoteOrigination.loggedInUser, NoteMember.driver);
                } else {
                    notesListPresenter.addNote(description, loadId, NoteType.disputeAtDropOffByMember,
                            NoteOrigination.loggedInUser, NoteMember.driver);
                }
            } else {
                if (fromPickUp) {
                    notesListPresenter.addNote(description, loadId, NoteType.disputeByExternalUserAtPickup,
                            NoteOrigination.externalUser, NoteMember.supervisor);
                } else {
                    notesListPresenter.addNote(description, loadId, NoteType.disputeByExternalUserAtDropOff,
                            NoteOrigination.externalUser, NoteMember.supervisor);
                }
            }
        });
        dialogBuilder.setNegativeButton("No", (dialog, which) -> {
            dialog.dismiss();
        });
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Handles results from the signature and dispute screens. Only RESULT_OK results are read, and
     * the status extra decides between showing the captured signature image and submitting a
     * dispute note.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            final Bundle bundle = data.getExtras();
            String status = bundle.getString("status");
            // A "done" status means a signature; its image path is loaded with Glide into a new
            // full-width ImageView appended to the main notes list.
            if (status.equalsIgnoreCase("done")) {
                Toast toast = Toast.makeText(this, "Signature capture successful!" + bundle.getString("path"), Toast.LENGTH_SHORT);
                toast.show();
                ImageView iv = new ImageView(getBaseContext());
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                param.setMargins(10, 10, 10, 10);
                iv.setLayoutParams(param);
                Glide.with(getBaseContext())
                        .load(bundle.getString("path"))
                        .into(iv);
                notesListView.addView(iv);
            } else if (status.equalsIgnoreCase(AppConstant.INTENT_KEY_DISPUTE)) {
                // Blank dispute text submits nothing, so no progress dialog is shown either.
                String description = bundle.getString(AppConstant.INTENT_KEY_COMMENTS);
                if (!description.equals("")) {
                    pDialog = ProgressDialog.show(this, getString(R.string.adding_dispute),
                            getString(R.string.please_wait), true, false);
                    // Same note type choice as disputeDialog: pin openings dispute as the driver,
                    // others as the external supervisor.
                    if (fromPin) {
                        if (fromPickUp) {
                            notesListPresenter.addNote(description, loadId, NoteType.disputeAtPickupByMember,
                                    NoteOrigination.loggedInUser, NoteMember.driver);
                        } else {
                            notesListPresenter.addNote(description, loadId, NoteType.disputeAtDropOffByMember,
                                    NoteOrigination.loggedInUser, NoteMember.driver);
                        }
                    } else {
                        if (fromPickUp) {
                            notesListPresenter.addNote(description, loadId, NoteType.disputeByExternalUserAtPickup,
                                    NoteOrigination.externalUser, NoteMember.supervisor);
                        } else {
                            notesListPresenter.addNote(description, loadId, NoteType.disputeByExternalUserAtDropOff,
                                    NoteOrigination.externalUser, NoteMember.supervisor);
                        }
                    }
                }
            }
        }
        // Runs for every result, cancelled ones included, leaving the driver section collapsed as
        // onResume does.
        loadingSupervisorTextView.setVisibility(View.GONE);
        driverTextView.setVisibility(View.GONE);
        driverNotesExpandLinearLayout.setVisibility(View.GONE);
        driverNotesListLinearLayout.setVisibility(View.GONE);
        expandButtonImageView.setImageResource(R.drawable.disclosure_expand_selector_grey);
        isDriverNotesVisible = false;
    }

    /**
     * Listens for the logout action from onCreate until onDestroy and opens sign-in as a new task,
     * clearing the existing back stack.
     */
    private void registerLogoutReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.package.ACTION_LOGOUT");
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Timber.e("Logout in progress");
                Intent loginIntent = new Intent(NotesListScreen.this, SignInScreen.class);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(loginIntent);
            }
        };
        registerReceiver(logoutReceiver, intentFilter);
    }

    /**
     * Receives the loaded load. Stores the load, its id and both supervisors for the click
     * handlers, fills the header and the supervisor contact for the side being viewed, then
     * chooses which notes to render: all of them, or for a driven load only those at the current
     * stage.
     */
    @Override
    public void updateUI(Load load) {
        drivenLoad = load;
        loadId = load.getId();
        pickUpSupervisor = load.getDelivery().getPickup().getSupervisor();
        dropOffSupervisor = load.getDelivery().getDropOff().getSupervisor();
        List<Note> noteList = load.getNotes();
        loadNumberTextView.setText(getString(R.string.hash) + " " + load.getLoadNumber());
        String pickupCityString = "<b>" + load.getDelivery().getPickup().getAddress().getCity() + "</b>" + " " + load.getDelivery().getPickup().getAddress().getProvince();
        pickUpCityTextView.setText(HtmlCompact.fromHtml(pickupCityString));
        // A supervisor with no company hides the place line rather than showing empty text; the
        // same applies to the drop-off side below.
        if (load.getDelivery().getPickup().getSupervisor().getCompany() != null) {
            pickUpPlace.setText(load.getDelivery().getPickup().getSupervisor().getCompany());
        } else {
            pickUpPlace.setVisibility(View.GONE);
        }
        if (load.getDelivery().getDropOff().getSupervisor().getCompany() != null) {
            dropOffPlace.setText(load.getDelivery().getDropOff().getSupervisor().getCompany());
        } else {
            dropOffPlace.setVisibility(View.GONE);
        }
        String dropoffCityString = "<b>" + load.getDelivery().getDropOff().getAddress().getCity() + "</b>" + " " + load.getDelivery().getDropOff().getAddress().getProvince();
        dropOffCityTextView.setText(HtmlCompact.fromHtml(dropoffCityString));
        // Scheduled times come from the winning bid's suggested windows: the from string is parsed
        // as a LocalDateTime and printed with the first formatter. Without a winning bid both
        // dates keep the layout's text.
        if (load.getWinningBid() != null) {
            long suggestedTime = load.getWinningBid().getSuggestedPickupTime().getRequestedFrom();
            LocalDateTime localDateTime = new LocalDateTime(suggestedTime);
            pickupDateTextView.setText(dateTimeFormatter.print(LocalDateTime.parse(load.getWinningBid().getSuggestedPickupTime().getFrom())));
        }
        if (load.getWinningBid() != null) {
            long suggestedTime = load.getWinningBid().getSuggestedDeliveryTime().getRequestedFrom();
            LocalDateTime localDateTime = new LocalDateTime(suggestedTime);
            dropOffDateTextView.setText(dateTimeFormatter.print(LocalDateTime.parse(load.getWinningBid().getSuggestedDeliveryTime().getFrom())));
        }
        // The contact block uses the supervisor of the side being viewed; each field is set only
        // when non-empty, and the whole block is hidden when all three are missing.
        String name = null;
        String email = null;
        String number = null;
        if (fromPickUp) {
            if (pickUpSupervisor.getName() != null && !pickUpSupervisor.getName().isEmpty()) {
                name = pickUpSupervisor.getName();
                supervisorName.setText(pickUpSupervisor.getName());
            }
            if (pickUpSupervisor.getEmail() != null && !pickUpSupervisor.getEmail().isEmpty()) {
                email = pickUpSupervisor.getEmail();
                supervisorEmail.setText(pickUpSupervisor.getEmail());
            }
            if (pickUpSupervisor.getPhone() != null && !pickUpSupervisor.getPhone().isEmpty()) {
                number = pickUpSupervisor.getPhone();
                supervisorNumberTextView.setText(PhoneNumberUtils.formatNumber(pickUpSupervisor.getPhone()));
            }
        } else {
            if (dropOffSupervisor.getName() != null && !dropOffSupervisor.getName().isEmpty()) {
                name = dropOffSupervisor.getName();
                supervisorName.setText(dropOffSupervisor.getName());
            }
            if (dropOffSupervisor.getEmail() != null && !dropOffSupervisor.getEmail().isEmpty()) {
                email = dropOffSupervisor.getEmail();
                supervisorEmail.setText(dropOffSupervisor.getEmail());
            }
            if (dropOffSupervisor.getPhone() != null && !dropOffSupervisor.getPhone().isEmpty()) {
                number = dropOffSupervisor.getPhone();
                supervisorNumberTextView.setText(PhoneNumberUtils.formatNumber(dropOffSupervisor.getPhone()));
            }
        }
        // For example, a supervisor with only an email keeps the block visible, with the name and
        // number views left at their layout text.
        if (name == null && number == null && email == null) {
            pickUpSupervisorLayout.setVisibility(View.GONE);
        }
        // Driven loads show when the driver arrived at the current side, using the second
        // formatter.
        if (driveLoad) {
            if (fromPickUp) {
                arrivedTimeTextView.setText(dateTimeFormatter1.print(LocalDateTime.parse(load.getDelivery().getPickup().getArrivedTime())));
            } else {
                arrivedTimeTextView.setText(dateTimeFormatter1.print(LocalDateTime.parse(load.getDelivery().getDropOff().getArrivedTime())));
            }
        }
        // With no notes both section headers are hidden.
        if (noteList.size() == 0) {
            loadingSupervisorTextView.setVisibility(View.GONE);
            driverNotesExpandLinearLayout.setVisibility(View.GONE);
        }
        // No source equals both carrier and client, so each condition here reduces to its stage
        // test: a note goes to tempPickList when its pick-up status is driverArrived or pickedUp,
        // and to tempDropList when its drop-off status is driverOnSite or delivered. A note can
        // land in both lists.
        if (driveLoad) {
            ArrayList<Note> tempPickList = new ArrayList<>();
            ArrayList<Note> tempDropList = new ArrayList<>();
            for (Note item : noteList) {
                boolean notFromCarrier = !item.getNoteSource().equals(NoteMember.carrier);
                boolean notFromShipper = !item.getNoteSource().equals(NoteMember.client);
                boolean pickUpStage = (item.getPickupStatus().equals(PickupStatus.driverArrived)) || (item.getPickupStatus().equals(PickupStatus.pickedUp));
                boolean dropOffStage = (item.getDropOffStatus().equals(DropOffStatus.driverOnSite)) || (item.getDropOffStatus().equals(DropOffStatus.delivered));
                if ((notFromShipper && pickUpStage) || (notFromCarrier && pickUpStage)) {
                    tempPickList.add(item);
                }
                if ((notFromCarrier && dropOffStage) || (notFromShipper && dropOffStage)) {
                    tempDropList.add(item);
                }
                // update runs once per note with the same growing list; each call posts a render,
                // and a render that runs after the loop shows every matched note. A driven load
                // with no notes never calls update, so rows from any earlier render stay in place.
                if (fromPickUp) {
                    update(tempPickList);
                } else {
                    update(tempDropList);
                }
            }
        } else {
            // Non-driven loads render every note.
            update(noteList);
        }
    }

    /**
     * Posting to the list view's queue runs the rebuild on the UI thread after the current work
     * finishes.
     */
    private void update(List<Note> noteList) {
        notesListView.post(new Runnable() {
            @Override
            public void run() {
                updateListView(noteList);
            }
        });
    }

    /**
     * Hides the driver notes header, label and list together.
     */
    private void hideNotesSubDivisionView() {
        driverNotesListLinearLayout.setVisibility(View.GONE);
        driverTextView.setVisibility(View.GONE);
        driverNotesExpandLinearLayout.setVisibility(View.GONE);
    }

    /**
     * Sets the section headers, then rebuilds both containers from scratch. Each note becomes one
     * inflated row tagged with its index and gets its delete permission, read colour, stage label,
     * author, recipients, text, delay block, attachments and markers. It is then placed in the
     * main list, the driver list or nowhere.
     */
    void updateListView(final List<Note> noteList) {
        if (noteList.isEmpty() || fromMarketPlace) {
            hideNotesSubDivisionView();
            loadingSupervisorTextView.setVisibility(View.GONE);
        }
        // Without supervisor notes the driver list is shown already expanded with no header, and
        // isDriverNotesVisible is set so a later toggle collapses it.
        if (!isSupervisorNotesAvailable(noteList)) {
            loadingSupervisorTextView.setVisibility(View.GONE);
            driverNotesExpandLinearLayout.setVisibility(View.GONE);
            if (!fromMarketPlace) {
                driverNotesListLinearLayout.setVisibility(View.VISIBLE);
                driverTextView.setVisibility(View.VISIBLE);
            }
            isDriverNotesVisible = true;
        }
        // Without driver notes the driver section is hidden whatever the previous step showed.
        if (!isDriverNotesAvailable(noteList)) {
            hideNotesSubDivisionView();
            isDriverNotesVisible = false;
        }
        // Both containers and notesInLayout are cleared so a repeated render neither duplicates
        // rows nor shifts indices.
        notesListView.removeAllViews();
        driverNotesListLinearLayout.removeAllViews();
        notesInLayout = new ArrayList<>();
        for (int i = 0; i < noteList.size(); i++) {
            final Note item = noteList.get(i);
            boolean read = item.isRead();
            View convertView = inflater.inflate(R.layout.list_element_note, null);
            // Row and delete icon share the index tag: deleteNote reads the icon's tag and
            // removeNoteFromList searches for the row's.
            convertView.setTag(i);
            ImageView deleteNoteImageView = (ImageView) convertView.findViewById(R.id.delete_note_button);
            deleteNoteImageView.setTag(i);
            deleteNoteImageView.setOnClickListener(this);
            boolean deleteNote = false;
            // A note is deletable when, from my loads, the company posted it; from assigned loads
            // outside driving, the user posted it; while driving as a non-supervisor, the user
            // posted it; or in supervisor mode, it came from a supervisor. Whether the icon then
            // shows depends on the load stage in deleteNoteRestrictions.
            if ((fromMyLoads && item.getPostedById() != null && item.getPostedById().equals(userContext.getCompanyId()))
                    || (!driveLoad && fromAssignedLoads && item.getPostedById() != null && (item.getPostedById().equals(userContext.getUserId())))) {
                deleteNote = true;
            }
            if (!supervisorMode && driveLoad) {
                if (item.getPostedById() != null && item.getPostedById().equals(userContext.getUserId())) {
                    deleteNote = true;
                }
            }
            if (supervisorMode && item.getNoteSource().equals(NoteMember.supervisor)) {
                deleteNote = true;
            }
            deleteNoteRestrictions(item, deleteNote, deleteNoteImageView);
            // Every note is recorded, even those later left out of both containers, so indices
            // stay aligned with the tags.
            notesInLayout.add(item);
            final LinearLayout notesListElementView = (LinearLayout) convertView.findViewById(R.id.description_layout);
            // Read and unread notes get different backgrounds; tapping an unread row outside
            // supervisor mode asks the presenter to mark it read, passing the row's view so it can
            // be recoloured.
            if (read) {
                notesListElementView.setBackgroundColor(ContextCompat.getColor(getBaseContext(), R.color.lightNotificationBackgrounds));
            } else {
                notesListElementView.setBackgroundColor(ContextCompat.getColor(getBaseContext(), R.color.buttonBackground));
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!item.isRead() && !supervisorMode) {
                        notesListPresenter.markRead(userContext, notesListElementView, item.getId());
                    }
                }
            });
            LinearLayout importantView = (LinearLayout) convertView.findViewById(R.id.important_layout);
            TextView statusTextView = (TextView) convertView.findViewById(R.id.status_load_in_note);
            TextView receiverTextView = (TextView) convertView.findViewById(R.id.to_text);
            TextView toTextView = (TextView) convertView.findViewById(R.id.to_text_view);
            // Later checks override earlier ones, so drop-off wins over in-transit and in-transit
            // over pick-up; e.g. a note with pick-up status pickedUp and in-transit status
            // inTransit shows IN-TRANSIT.
            String status = null;
            String who = null;
            if (item.getPickupStatus().equals(PickupStatus.driverArrived) || item.getPickupStatus().equals(PickupStatus.pickedUp)) {
                status = "PICK-UP";
            }
            if (item.getInTransitStatus().equals(InTransitStatus.inTransit)) {
                status = "IN-TRANSIT";
            }
            if (item.getDropOffStatus().equals(DropOffStatus.driverOnSite) || item.getDropOffStatus().equals(DropOffStatus.delivered)) {
                status = "DROP-OFF";
            }
            if (status == null) {
                statusTextView.setVisibility(View.GONE);
            } else {
                statusTextView.setText(status);
            }
            // Notes that ignore load status never show a stage label, whatever was computed above.
            if (item.isIgnoreLoadStatus()) {
                statusTextView.setVisibility(View.GONE);
            }
            // Supervisor notes are named by stage, Loading Supervisor at pick-up and Receiver at
            // drop-off; at IN-TRANSIT or with no stage they get no role, and unlisted sources get
            // none either.
            if (item.getNoteSource() != null) {
                if (item.getNoteSource().equals(NoteMember.carrier)) {
                    who = "Carrier";
                } else if (item.getNoteSource().equals(NoteMember.supervisor)) {
                    if ("PICK-UP".equals(status)) {
                        who = "Loading Supervisor";
                    } else if ("DROP-OFF".equals(status)) {
                        who = "Receiver";
                    }
                } else if (item.getNoteSource().equals(NoteMember.driver)) {
                    who = "Driver";
                } else if (item.getNoteSource().equals(NoteMember.admin)) {
                    who = "System";
                } else if (item.getNoteSource().equals(NoteMember.client)) {
                    who = "Shipper";
                }
            }
            TextView timeTextView = (TextView) convertView.findViewById(R.id.how_much_time);
            timeTextView.setText(ExpiryTime.calculatePostedTime(item.getPostedOn(), this));
            TextView from = (TextView) convertView.findViewById(R.id.from_text);
            // The from line joins role and poster name when both exist, e.g. "Driver, " followed
            // by the name; with neither it keeps the layout's text.
            if (!TextUtils.isEmpty(item.getPostedByName())) {
                if (who != null) {
                    from.setText(who + ", " + item.getPostedByName());
                } else {
                    from.setText(item.getPostedByName());
                }
            } else {
                if (who != null) {
                    from.setText(who);
                }
            }
            TextView notesDescriptionTextView = (TextView) convertView.findViewById(R.id.notes_description);
            // Recipient enum names are capitalised and joined with commas, e.g. driver and carrier
            // give "Driver, Carrier"; null entries are skipped.
            List<NoteMember> members = item.getRecipients();
            String toWhom = "";
            for (int j = 0; j < members.size(); j++) {
                if (members.get(j) != null) {
                    if (j == members.size() - 1) {
                        toWhom = toWhom + members.get(j).name().substring(0, 1).toUpperCase() + members.get(j).name().substring(1);
                    } else {
                        toWhom = toWhom + members.get(j).name().substring(0, 1).toUpperCase() + members.get(j).name().substring(1) + ", ";
                    }
                }

            }
            receiverTextView.setText(toWhom);
            // System completion notes show fixed text instead of their own.
            if (item.getNoteType().equals(NoteType._systemDropOffComplete)) {
                notesDescriptionTextView.setText("System has confirmed the drop off.");
            } else if (item.getNoteType().equals(NoteType._systemPickUpComplete)) {
                notesDescriptionTextView.setText("System has confirmed the pick up.");
            } else {
                notesDescriptionTextView.setText(item.getText());
            }
            // Delay is a float number of hours: the whole part becomes hours and the fraction
            // minutes, e.g. 2.75 gives 2 and 45.0, and 0.5 gives 0 and 30.0.
            float delay = item.getDelay();
            int hoursDelay = (int) delay;
            float minutes = (delay - hoursDelay) * 60.0F;
            // Driver-recorded delays read as caused by the shipper and fill the header's delay
            // line; supervisor-recorded ones read as caused by the driver and fill the
            // driver-delay line. In all three branches the author line becomes the system string
            // and the text is rebuilt as HTML, e.g. 1.5 hours reads "DELAY: 1 hr 30 min".
            if ((item.getNoteType().equals(NoteType.pickupDelay) || item.getNoteType().equals(NoteType.dropOffDelay))
                    && item.getNoteSource().equals(NoteMember.driver)) {
                String delayString1 = getString(R.string.delay_by_shipper);
                String delayString2 = getString(R.string.recorded_by_driver);
                String delayString3 = null;
                // The three branches cover every int, so delayString3 is never left null: exactly
                // 1 hour uses "hr", more uses "hrs", under 1 shows minutes only.
                if (hoursDelay == 1) {
                    delayString3 = "DELAY: " + hoursDelay + " hr " + Math.round(minutes) + " min";
                } else if (hoursDelay > 1) {
                    delayString3 = "DELAY: " + hoursDelay + " hrs " + Math.round(minutes) + " min";
                } else if (hoursDelay < 1) {
                    delayString3 = "DELAY: " + Math.round(minutes) + " min";
                }
                from.setText(R.string.system);
                notesDescriptionTextView.setText(HtmlCompact.fromHtml(delayString1 + "<br>" +
                        delayString2 + "<br><br>" + delayString3 + "<br><br>" + getResources().getString(R.string.driver_comment)
                        + "<br>" + item.getText()));

                delayTime.setText(calculateDelayTime(hoursDelay, delayString3, minutes));
            } else if (item.getNoteType().equals(NoteType.pickupDelay) && item.getNoteSource().equals(NoteMember.supervisor)) {
                String delayString1 = getString(R.string.delay_by_driver);
                String delayString2 = getString(R.string.recorded_by_supervisor);
                String delayString3 = null;
                if (hoursDelay == 1) {
                    delayString3 = "DELAY: " + hoursDelay + " hr " + Math.round(minutes) + " min";
                } else if (hoursDelay > 1) {
                    delayString3 = "DELAY: " + hoursDelay + " hrs " + Math.round(minutes) + " min";
                } else if (hoursDelay < 1) {
                    delayString3 = "DELAY: " + Math.round(minutes) + " min";
                }
                from.setText(R.string.system);
                notesDescriptionTextView.setText(HtmlCompact.fromHtml(delayString1
                        + "<br>"
                        + delayString2
                        + "<br><br>" + delayString3 + "<br><br>"
                        + getResources().getString(R.string.loading_supervisor_comment) + "<br>"
                        + item.getText()));
                delayTimeByDriverTextView.setText(calculateDelayTime(hoursDelay, delayString3, minutes));
            } else if (item.getNoteType().equals(NoteType.dropOffDelay) && item.getNoteSource().equals(NoteMember.supervisor)) {
                String delayString1 = getString(R.string.delay_by_driver);
                String delayString2 = getString(R.string.recorded_by_receiver);
                String delayString3 = null;
                if (hoursDelay == 1) {
                    delayString3 = "DELAY: " + hoursDelay + " hr " + Math.round(minutes) + " min";
                } else if (hoursDelay > 1) {
                    delayString3 = "DELAY: " + hoursDelay + " hrs " + Math.round(minutes) + " min";
                } else if (hoursDelay < 1) {
                    delayString3 = "DELAY: " + Math.round(minutes) + " min";
                }
                from.setText(R.string.system);
                notesDescriptionTextView.setText(HtmlCompact.fromHtml(delayString1
                        + "<br>"
                        + delayString2 + "<br><br>" + delayString3 + "<br><br>"
                        + getResources().getString(R.string.receiver_comment) + "<br>"
                        + item.getText()));
                delayTimeByDriverTextView.setText(calculateDelayTime(hoursDelay, delayString3, minutes));
            }
            // Each attachment's CDN URL is loaded by Glide into a new full-width ImageView inside
            // the row.
            List<Attachment> attachmentList = item.getAttachments();
            for (Attachment attachment : attachmentList) {
                ImageView iv = new ImageView(getBaseContext());
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                iv.setLayoutParams(param);
                Glide.with(getBaseContext())
                        .load(attachment.getCdnUrl())
                        .into(iv);
                LinearLayout imageLayout = (LinearLayout) convertView.findViewById(R.id.notes_images_layout);
                imageLayout.addView(iv);
            }
            // Once any supervisor delay note is rendered, the record-delay button is disabled and
            // greyed; nothing on this screen re-enables it, so only a recreate resets it.
            if (item.getNoteSource() != null && item.getNoteSource().equals(NoteMember.supervisor)
                    && (item.getNoteType().equals(NoteType.pickupDelay) || item.getNoteType().equals(NoteType.dropOffDelay))) {
                recordDelayButton.setEnabled(false);
                recordDelayButton.setClickable(false);
                recordDelayButton.setBackgroundResource(R.drawable.round_corner_without_border_disabled);
            }
            // Signature notes have this marker hidden again a few lines below, whatever their
            // severity.
            if (item.getSeverity().equals(NoteSeverity.critical)) {
                importantView.setVisibility(View.VISIBLE);
            } else {
                importantView.setVisibility(View.GONE);
            }
            // Signature and delay notes hide the recipient line, any dispute note disables the
            // dispute button, and dispute notes get a prefix, chosen by who raised them, placed
            // before their text.
            if (item.getNoteType() != null) {
                if (item.getNoteType().equals(NoteType.dropOffSignature) || item.getNoteType().equals(NoteType.pickupSignature)) {
                    receiverTextView.setVisibility(View.GONE);
                    toTextView.setVisibility(View.GONE);
                }
                if (item.getNoteType().equals(NoteType.pickupDelay) || item.getNoteType().equals(NoteType.dropOffDelay)) {
                    receiverTextView.setVisibility(View.GONE);
                    toTextView.setVisibility(View.GONE);
                }
                if (item.getNoteType().equals(NoteType.dropOffSignature) || item.getNoteType().equals(NoteType.pickupSignature)) {
                    importantView.setVisibility(View.GONE);
                }
                if (item.getNoteType().equals(NoteType.disputeAtPickupByMember) ||
                        item.getNoteType().equals(NoteType.disputeByExternalUserAtPickup) ||
                        item.getNoteType().equals(NoteType.disputeByExternalUserAtDropOff) ||
                        item.getNoteType().equals(NoteType.disputeAtDropOffByMember)) {
                    disputeButton.setEnabled(false);
                    disputeButton.setBackgroundResource(R.drawable.round_corner_without_border_disabled);
                }
                if (item.getNoteType().equals(NoteType.disputeAtPickupByMember) || item.getNoteType().equals(NoteType.disputeAtDropOffByMember)) {
                    String disputeText = getResources().getString(R.string.dispute_text_driver);
                    notesDescriptionTextView.setText(HtmlCompact.fromHtml(disputeText + item.getText()));
                } else if (item.getNoteType().equals(NoteType.disputeByExternalUserAtPickup)) {
                    String disputeText = getResources().getString(R.string.dispute_text_loading_supervisor);
                    notesDescriptionTextView.setText(HtmlCompact.fromHtml(disputeText + item.getText()));
                } else if (item.getNoteType().equals(NoteType.disputeByExternalUserAtDropOff)) {
                    String disputeText = getResources().getString(R.string.dispute_text_receiver);
                    notesDescriptionTextView.setText(HtmlCompact.fromHtml(disputeText + item.getText()));
                }
            }
            // Marketplace puts every row in the main list; otherwise driver notes go to the
            // collapsible list and carrier, client and admin notes get no row.
            if (fromMarketPlace) {
                notesListView.addView(convertView);
            } else if (isNoteSourceDriver(item)) {
                driverNotesListLinearLayout.addView(convertView);
            } else {
                if (!isNoteByCarrierOrShipperOrOO(item)) {
                    notesListView.addView(convertView);
                }
            }
        }
    }

    /**
     * True for carrier, client or admin sources; a null source gives false.
     */
    private boolean isNoteByCarrierOrShipperOrOO(Note item) {
        NoteMember noteSource = item.getNoteSource();
        return noteSource != null && (noteSource.equals(NoteMember.carrier) || noteSource.equals(NoteMember.client) || noteSource.equals(NoteMember.admin));
    }

    /**
     * Combines the load's overall stage with the note's drop-off status. Before pick-up the icon
     * shows unless the load is in transit; after pick-up and before delivery it shows only for
     * notes whose drop-off status is driverOnSite; after delivery it is hidden. In the remaining
     * case, and whenever deleteNote is false, the icon keeps its layout visibility.
     */
    private void deleteNoteRestrictions(Note note, boolean deleteNote, ImageView deleteNoteImageView) {
        Delivery delivery = drivenLoad.getDelivery();
        boolean isLoadPickedUp = delivery.getPickupStatus().equals(PickupStatus.pickedUp);
        boolean isLoadDelivered = delivery.getDropOffStatus().equals(DropOffStatus.delivered);
        boolean isInTransit = delivery.getInTransitStatus().equals(InTransitStatus.inTransit);
        boolean isDriverAtDropOff = note.getDropOffStatus().equals(DropOffStatus.driverOnSite);
        if (!isLoadPickedUp) {
            if (!isInTransit) {
                setVisibilityOfDeleteImage(deleteNoteImageView, View.VISIBLE, deleteNote);
            } else {
                setVisibilityOfDeleteImage(deleteNoteImageView, View.GONE, deleteNote);
            }
        } else {
            if (!isLoadDelivered) {
                if (isDriverAtDropOff) {
                    setVisibilityOfDeleteImage(deleteNoteImageView, View.VISIBLE, deleteNote);
                }
            } else {
                setVisibilityOfDeleteImage(deleteNoteImageView, View.GONE, deleteNote);
            }
        }
    }

    /**
     * Applies the visibility only to notes the user may delete.
     */
    private void setVisibilityOfDeleteImage(ImageView deleteNoteImageView, int visibility, boolean deleteNote) {
        if (deleteNote) {
            deleteNoteImageView.setVisibility(visibility);
        }
    }

    @Override
    public void startLoginScreen() {

    }

    /**
     * Stops at the first supervisor note; an empty list gives false.
     */
    private boolean isSupervisorNotesAvailable(List<Note> noteList) {
        boolean isSupervisorNotes = false;
        for (int i = 0; i < noteList.size(); i++) {
            if (noteList.get(i).getNoteSource().equals(NoteMember.supervisor)) {
                isSupervisorNotes = true;
                break;
            }
        }
        return isSupervisorNotes;
    }

    /**
     * Same scan as above, for driver notes.
     */
    private boolean isDriverNotesAvailable(List<Note> noteList) {
        boolean isDriverNotes = false;
        for (int i = 0; i < noteList.size(); i++) {
            if (noteList.get(i).getNoteSource().equals(NoteMember.driver)) {
                isDriverNotes = true;
                break;
            }
        }
        return isDriverNotes;
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * pDialog is the progress dialog shown when a dispute is submitted.
     */
    @Override
    public void removeProgressBar() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public UserContext getUserContext() {
        return userContext;
    }

    /**
     * Closes the dispute progress dialog, then recreate rebuilds the screen so onCreate and
     * onResume run again and reload the notes, including the new one.
     */
    @Override
    public void toastNoteCreated(String message) {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
        recreate();
        Toast.makeText(getBaseContext(), "Note added!!!", Toast.LENGTH_LONG).show();
    }

    /**
     * After a pick-up the driver goes back to the load progress screen; after a drop-off the BOL
     * prompt comes first.
     */
    @Override
    public void driverActivityScreen() {
        if (fromPickUp) {
            Intent driverIntent = new Intent(this, LoadProgressStagesScreen.class);
            driverIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putString("loadId", loadId);
            bundle.putBoolean("fromAutoDetectNotifications", fromAutoDetectNotifications);
            driverIntent.putExtras(bundle);
            startActivity(driverIntent);
        } else {
            bolDialog();
        }
    }

    /**
     * Reads a fix through GPSTracker; when location is unavailable it shows the settings prompt
     * and returns null rather than a 0.0, 0.0 pair.
     */
    private Pair<Double, Double> getCoordinates() {
        GPSTracker gpsTracker = new GPSTracker(this);
        double latitude = 0.0;
        double longitude = 0.0;
        if (gpsTracker.canGetLocation()) {
            latitude = gpsTracker.getLatitude();
            longitude = gpsTracker.getLongitude();
            return new Pair<>(latitude, longitude);
        } else {
            gpsTracker.showSettingsAlert();
            return null;
        }
    }

    /**
     * Yes hands the note id, its row position and the mode flags to the presenter; No only closes
     * the dialog.
     */
    private void deleteNoteDialog(String id, int position) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Are you sure you want to delete the note?");
        alertDialogBuilder.setPositiveButton("Yes",
                (dialog, which) -> {
                    notesListPresenter.deleteNote(userContext, id, position, fromMyLoads, supervisorMode);
                });
        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * The position comes from a row tag, which is the note's index in the list that was shown. In
     * the non-marketplace case it is used to read drivenLoad's notes and to find the row carrying
     * that tag in the chosen layout. recreate() afterwards reloads the whole screen either way.
     */
    @Override
    public void removeNoteFromList(int position) {
        // In marketplace mode every note was added to the main list in order, so the position is
        // also the child index.
        if (fromMarketPlace) {
            notesListView.removeViewAt(position);
        } else {
            if (drivenLoad != null && !CollectionUtils.isEmpty(drivenLoad.getNotes())) {
                Note note = drivenLoad.getNotes().get(position);
                if (note != null) {
                    if (isNoteSourceDriver(note)) {
                        // findViewWithTag checks each view before its children, so the row with
                        // that tag is found before its delete icon, which carries the same tag.
                        driverNotesListLinearLayout.removeView(driverNotesListLinearLayout.findViewWithTag(position));
                    } else if (!isNoteByCarrierOrShipperOrOO(note)) {
                        notesListView.removeView(notesListView.findViewWithTag(position));
                    }
                }
            }
        }
        recreate();
    }

    /**
     * Enum constants compare by identity, so == gives the same result as equals here.
     */
    private boolean isNoteSourceDriver(Note note) {
        return note.getNoteSource() != null && note.getNoteSource() == NoteMember.driver;
    }

    /**
     * Uses the same colour updateListView gives read rows.
     */
    @Override
    public void updateReadNote(View view) {
        view.setBackgroundColor(ContextCompat.getColor(getBaseContext(), R.color.lightNotificationBackgrounds));
    }

    /**
     * Builds the short header form without the "DELAY:" prefix, using resource unit strings; the
     * passed-in delayString3 is replaced in every case because the branches cover all ints. E.g.
     * hours 2 and minutes 30.0 give "2", the hrs string, "30" and the mins string, separated by
     * spaces.
     */
    private String calculateDelayTime(int hoursDelay, String delayString3, float minutes) {
        if (hoursDelay == 1) {
            delayString3 = hoursDelay + " " + getString(R.string.hr) + " " + Math.round(minutes) + " " + getString(R.string.mins);
        } else if (hoursDelay > 1) {
            delayString3 = hoursDelay + " " + getString(R.string.hrs) + " " + Math.round(minutes) + " " + getString(R.string.mins);
        } else if (hoursDelay < 1) {
            delayString3 = Math.round(minutes) + " " + getString(R.string.mins);
        }
        return delayString3;
    }

    /**
     * Flips the driver notes list and its label together and swaps the arrow icon to match.
     */
    private void expandCollapseDriverNotes() {
        if (!isDriverNotesVisible) {
            expandButtonImageView.setImageResource(R.drawable.disclosure_collapse_selector_grey);
            driverNotesListLinearLayout.setVisibility(View.VISIBLE);
            driverTextView.setVisibility(View.VISIBLE);
            isDriverNotesVisible = true;
        } else {
            expandButtonImageView.setImageResource(R.drawable.disclosure_expand_selector_grey);
            driverNotesListLinearLayout.setVisibility(View.GONE);
            driverTextView.setVisibility(View.GONE);
            isDriverNotesVisible = false;
        }
    }
}
