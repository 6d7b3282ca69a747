/*
 * Shows the driver's screen on arriving at a pick-up or drop-off, and from there the driver can
 * open notes, record a delay, start supervisor sign-off or confirm without a signature. onCreate
 * reads stored preferences and intent extras, marks the tracking context and saves it back.
 * onResume shows a loading layout and asks DriverActivityPresenter for the load's details. The
 * layout stays until updateUI receives the load and fills the views, or leaves for the load
 * details screen if the load is already delivered or in transit. Each button first needs a
 * location fix from getCoordinates, and confirming without a signature reports drive actions to
 * the server and moves the location service and geofence alarms on to the next stage.
 */
package com.mirorix.cypress.android.external;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneNumberUtils;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.addnote.AddDelayScreen;
import com.mirorix.cypress.android.addnote.AddNoteScreen;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.AlarmUtils;
import com.mirorix.cypress.android.common.AppConstant;
import com.mirorix.cypress.android.common.CheckPermissions;
import com.mirorix.cypress.android.common.GPSTracker;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.HtmlCompact;
import com.mirorix.cypress.android.common.ReadTokenFromPreference;
import com.mirorix.cypress.android.common.TrackingLoadContext;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.common.Utils;
import com.mirorix.cypress.android.common.WriteTokenToSharedPreference;
import com.mirorix.cypress.android.datamodel.domain.common.DriveAction;
import com.mirorix.cypress.android.datamodel.domain.common.note.Note;
import com.mirorix.cypress.android.datamodel.domain.common.note.NoteMember;
import com.mirorix.cypress.android.datamodel.domain.common.note.NoteType;
import com.mirorix.cypress.android.datamodel.domain.delivery.Delivery;
import com.mirorix.cypress.android.datamodel.domain.delivery.DropOffStatus;
import com.mirorix.cypress.android.datamodel.domain.delivery.InTransitStatus;
import com.mirorix.cypress.android.datamodel.domain.delivery.Load;
import com.mirorix.cypress.android.datamodel.domain.delivery.PickupStatus;
import com.mirorix.cypress.android.external.service.DriverActivityService;
import com.mirorix.cypress.android.geofence.GeofenceAlarmService;
import com.mirorix.cypress.android.location.GPSService;
import com.mirorix.cypress.android.location.GeofenceStore;
import com.mirorix.cypress.android.marketplaceloaddetails.MarketPlaceLoadDetailScreen;
import com.mirorix.cypress.android.noteslist.NotesListScreen;
import com.mirorix.cypress.android.progress.LoadProgressStagesScreen;
import com.mirorix.cypress.android.signin.SignInScreen;

import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timber.log.Timber;

/**
 * Activity and view for the arrival stage. Its fields are filled in three phases: injection and
 * intent extras in onCreate, view lookups in initializeView, and load data in updateUI.
 */
@SuppressWarnings("ALL")
public class DriverActivityScreen extends AppCompatActivity implements View.OnClickListener, DriverActivityView {
    @Inject
    DriverActivityService service;
    TextView supervisorNameTextView = null;
    TextView supervisorPHONETextview = null;
    TextView loadignSuperVisorText = null;
    TextView unableSignButton = null;
    LinearLayout loadingLayout = null;
    LinearLayout mainLayout = null;
    /**
     * Drop-off supervisor taken from the intent extras. It is passed unchanged to the add-note and
     * add-delay screens and may be null.
     */
    private String dropOffSupervisor;
    private String pickUpSupervisor;
    private UserContext userContext;
    /**
     * Id of the load this screen is for, from the "loadId" extra. It defaults to an empty string
     * when the extra is missing.
     */
    private String loadId;
    private Button mSignOffButton;
    private Button mNotesButton;
    private Button mDelayButton;
    private TextView loadNumberTextView;
    private TextView pickUpPlace;
    private TextView pickUpCity;
    private TextView pickupDate;
    private TextView dropOffPlace;
    private TextView dropOffCity;
    private TextView delayTimeTextView;
    private TextView dropOffDate;
    private TextView supervisorEmailTextView;
    private TextView arrivedDateTextView;
    private TextView delayByTextView;

    private String supervisorName;
    private String phone;
    /**
     * Arrival time text from the pick-up or drop-off stage, parsed as an ISO local date-time in
     * updateUI.
     */
    private String arrivedDateTime;
    private Go99Preferences go99Preferences;
    /**
     * Tracking state saved in preferences. It is replaced by the "loadContext" extra when the
     * screen is not opened from an auto-detect notification.
     */
    private TrackingLoadContext trackingLoadContext;
    private String email;
    private DriverActivityPresenter presenter;
    private Gson gson;
    private BroadcastReceiver logoutReceiver;
    private Go99Application go99Application;
    /**
     * Load last passed to updateUI. driveDialog reads its id and drop-off location, so the confirm
     * action depends on updateUI having run.
     */
    private Load originalLoad;
    /**
     * Formats the arrival time. dateTimeFormatter below formats the suggested pick-up and delivery
     * dates.
     */
    private DateTimeFormatter dateTimeFormatter1 = DateTimeFormat.forPattern(AppConstant.DATE_TIME_FORMAT_1);
    private DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern(AppConstant.DATE_TIME_FORMAT);
    private String TAG = "driverActivityScreen";
    private RelativeLayout supervisorDetailsRelativeLayout;
    /**
     * True for the pick-up stage and false for drop-off. It selects the title, the labels, the
     * supervisor data and the drive actions that are reported.
     */
    private boolean isPickUp;
    /**
     * True when opened from an auto-detect notification. It decides whether onCreate reports the
     * arrival and whether onResume requests details, and updateUI clears it after the first load
     * is shown.
     */
    private boolean fromAutoDetectNotifications = false;
    /**
     * When false, updateUI sets the pick-up alarm for the load.
     */
    private boolean isArrivedAtPickUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_activity_screen);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        go99Application = (Go99Application) getApplicationContext();
        // Without the component there is nothing to inject the service from, so the screen goes to
        // the splash screen and finishes.
        if (go99Application.getDriverActivityComponent() == null) {
            goToSplashScreen();
        } else {
            go99Application.getDriverActivityComponent().inject(this);
            // actionbar back button
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            gson = new Gson();
            // The preferences are read on a background task, and get() blocks until that task
            // returns, so everything below sees the stored user and tracking contexts.
            ReadTokenFromPreference readTokenFromPrefrence = new ReadTokenFromPreference(getBaseContext());
            readTokenFromPrefrence.execute();
            try {
                go99Preferences = readTokenFromPrefrence.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            userContext = go99Preferences.getUserContext();
            trackingLoadContext = go99Preferences.getTrackingLoadContext();
            if (getIntent().getExtras() != null) {
                Bundle extras = getIntent().getExtras();
                isArrivedAtPickUp = extras.getBoolean("arrivedAtPickup", false);
                isPickUp = extras.getBoolean("fromPickUp", false);
                loadId = extras.getString("loadId", "");
                supervisorName = extras.getString(AppConstant.INTENT_KEY_SUPERVISOR_NAME, "");
                phone = extras.getString("phone", "");
                // No default is given here, so a missing extra reads as false.
                fromAutoDetectNotifications = extras.getBoolean("fromAutoDetectNotifications");
                dropOffSupervisor = extras.getString("dropOffSupervisor", null);
                pickUpSupervisor = extras.getString("pickUpSupervisor", null);
                // When not opened from an auto-detect notification, the tracking context from the
                // extras replaces the stored one and the alarm registered with id 123 is
                // cancelled.
                if (!fromAutoDetectNotifications) {
                    trackingLoadContext = (TrackingLoadContext) extras.getSerializable("loadContext");
                    AlarmUtils.cancelAlarm(getBaseContext(), 123, GeofenceAlarmService.class);
                }
            }

            // isPickUp must be read from the extras before this line and before initializeView,
            // because both choose texts by it.
            if (isPickUp)
                getSupportActionBar().setTitle(R.string.at_pick_up);
            else
                getSupportActionBar().setTitle(R.string.at_drop_off);

            // initialize Views
            initializeView();
            // The presenter is created after injection, so it gets the non-null service, and
            // before updateArrivalTimeStampOnServer, which uses it.
            presenter = new DriverActivityPresenter(this, service);

            // Marks the load as tracked and records which stage has been reached before the
            // context is saved below.
            if (trackingLoadContext != null) {
                trackingLoadContext.setWasTracking(true);
                setPickUpOrDropOffStatusInTrackingLoadContext();
            }

            if (userContext != null) {
                // report the arrival to the server when opened from an auto-detect notification
                updateArrivalTimeStampOnServer();

                // The whole preferences object, including the updated tracking context, is written
                // back as JSON.
                go99Preferences.setTrackingLoadContext(trackingLoadContext);
                WriteTokenToSharedPreference writeTokenToSharedPreference = new WriteTokenToSharedPreference(
                        getBaseContext());
                writeTokenToSharedPreference.execute(gson.toJson(go99Preferences));

                // The logout receiver is registered only on this path, which is why onDestroy
                // checks it for null.
                registerLogoutReceiver();
            } else {
                goToSplashScreen();
            }
        }
    }

    /**
     * Reports arrival only for auto-detect launches. It sends arrivedAtPickUp or arrivedAtDropOff
     * with the current coordinates and false as the last flag.
     */
    private void updateArrivalTimeStampOnServer() {
        if (fromAutoDetectNotifications) {
            if (isPickUp) {
                presenter.drive(userContext.getUserId(), loadId, DriveAction.arrivedAtPickUp, getCoordinates(), fromAutoDetectNotifications, false);
            } else {
                presenter.drive(userContext.getUserId(), loadId, DriveAction.arrivedAtDropOff, getCoordinates(), fromAutoDetectNotifications, false);
            }
        }
    }

    /**
     * Opens the splash screen and finishes this activity so it is not left on the back stack.
     */
    private void goToSplashScreen() {
        Utils.goToSplashScreen(this);
        finish();
    }

    /**
     * Reaching either stage means pick-up has been reached, so alreadyAtPickUp is always set.
     * alreadyAtDropOff is true only for the drop-off stage.
     */
    private void setPickUpOrDropOffStatusInTrackingLoadContext() {
        trackingLoadContext.setAlreadyAtPickUp(true);
        if (isPickUp) {
            trackingLoadContext.setAlreadyAtDropOff(false);
        } else {
            trackingLoadContext.setAlreadyAtDropOff(true);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The receiver exists only when onCreate found a user context.
        if (logoutReceiver != null)
            unregisterReceiver(logoutReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume hides the content behind the loading layout until updateUI swaps them back.
        loadingLayout.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);
        // For auto-detect launches no details are requested here. Because updateUI resets the
        // flag, later resumes do request them.
        if (!fromAutoDetectNotifications)
            // load details
            presenter.loadDetails(loadId);
    }

    /**
     * The action bar's home button is handled as back, which also opens the load progress screen.
     * Other items are reported as not consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean isConsumed = false;
        switch (item.getItemId()) {
            // in context of child activity handle the up press as back press
            case android.R.id.home:
                onBackPressed();
                isConsumed = true;
                break;
        }
        return isConsumed;
    }

    /**
     * Looks up every view and attaches this activity as click listener for the four buttons. It
     * then sets the supervisor label and delay button text for the stage.
     */
    private void initializeView() {
        mSignOffButton = (Button) findViewById(R.id.sign_off_button);
        mSignOffButton.setOnClickListener(this);
        supervisorNameTextView = (TextView) findViewById(R.id.supervisor_name_sign_off);
        loadignSuperVisorText = (TextView) findViewById(R.id.loading_supervisor_text_sign_off);
        supervisorPHONETextview = (TextView) findViewById(R.id.supervisor_phone_sign_off);
        unableSignButton = (TextView) findViewById(R.id.unable_to_sign);
        unableSignButton.setOnClickListener(this);
        mNotesButton = (Button) findViewById(R.id.notes_counter_layout_sign_off);
        mNotesButton.setOnClickListener(this);
        mDelayButton = (Button) findViewById(R.id.delay_layout_sign_off);
        mDelayButton.setOnClickListener(this);
        loadNumberTextView = (TextView) findViewById(R.id.load_number_confirm_screen);
        pickUpPlace = (TextView) findViewById(R.id.pick_up_station_confirm_screen);
        pickUpCity = (TextView) findViewById(R.id.pick_up_city_confirm_screen);
        pickupDate = (TextView) findViewById(R.id.pick_up_date_confirm_screen);
        dropOffPlace = (TextView) findViewById(R.id.drop_off_station_confirm_screen);
        dropOffCity = (TextView) findViewById(R.id.drop_off_city_confirm_screen);
        dropOffDate = (TextView) findViewById(R.id.drop_off_date_confirm_screen);
        delayTimeTextView = (TextView) findViewById(R.id.delay_time);
        supervisorEmailTextView = (TextView) findViewById(R.id.supervisor_email_sign_off);
        arrivedDateTextView = (TextView) findViewById(R.id.arrived_date);
        delayByTextView = (TextView) findViewById(R.id.delay_text_view);
        loadingLayout = (LinearLayout) findViewById(R.id.loading_screen);
        mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        supervisorDetailsRelativeLayout = (RelativeLayout) findViewById(R.id.supervisor_details_layout);

        if (isPickUp) {
            loadignSuperVisorText.setText(R.string.loading_supervisor);
            mDelayButton.setText(getResources().getString(R.string.delay_by_shipper));
        } else {
            loadignSuperVisorText.setText(R.string.receiver);
            mDelayButton.setText(getResources().getString(R.string.delay_by_receiver));
        }
    }

    /**
     * Opens the load details screen for an assigned load, with the driver as note source.
     * FLAG_ACTIVITY_CLEAR_TOP reuses that screen if it is already in the task.
     */
    private void openLoadDetailsScreen(Load load) {
        Intent intent = new Intent(this, MarketPlaceLoadDetailScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString(AppConstant.INTENT_KEY_LOAD_ID, load.getId());
        bundle.putString(AppConstant.INTENT_KEY_NOTE_SOURCE, NoteMember.driver.name());
        bundle.putBoolean(AppConstant.INTENT_KEY_FROM_ASSIGNED_LOADS, true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void updateUI(Load load) {
        // A load that is already delivered or in transit is past this stage. The screen opens the
        // load details, shows an error toast and finishes without filling any views.
        if (load != null) {
            Delivery delivery = load.getDelivery();
            if (delivery != null
                    && (delivery.getDropOffStatus() == DropOffStatus.delivered || delivery
                    .getInTransitStatus() == InTransitStatus.inTransit)) {
                openLoadDetailsScreen(load);
                Utils.showToastMessage(this, getString(R.string.error_message_load_status));
                finish();
                return;
            }
        }

        if (!isArrivedAtPickUp) {
            Utils.setAlarmForPickUp(this, load);
        }

        // Clearing the flag means the next onResume requests the details again and back navigation
        // no longer reports an auto-detect launch.
        fromAutoDetectNotifications = false;
        mainLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        supervisorDetailsRelativeLayout.setVisibility(View.VISIBLE);
        originalLoad = load;
        // Supervisor contact and arrival time come from the pick-up stage at pick-up and from the
        // drop-off stage otherwise.
        if (isPickUp) {
            supervisorName = load.getDelivery().getPickup().getSupervisor().getName();
            phone = load.getDelivery().getPickup().getSupervisor().getPhone();
            email = load.getDelivery().getPickup().getSupervisor().getEmail();
            arrivedDateTime = load.getDelivery().getPickup().getArrivedTime();
        } else {
            supervisorName = load.getDelivery().getDropOff().getSupervisor().getName();
            phone = load.getDelivery().getDropOff().getSupervisor().getPhone();
            email = load.getDelivery().getDropOff().getSupervisor().getEmail();
            arrivedDateTime = load.getDelivery().getDropOff().getArrivedTime();
            delayByTextView.setText(R.string.delay_by_receiver);
        }

        supervisorNameTextView.setText(supervisorName);
        // The phone is formatted only when present, and a null phone leaves the view's existing
        // text.
        if (phone != null) {
            supervisorPHONETextview.setText(PhoneNumberUtils.formatNumber(phone));
        }
        supervisorEmailTextView.setText(email);
        // The arrival text is parsed with LocalDateTime.parse, so it must be an ISO local
        // date-time such as "2000-01-31T14:05:00".
        arrivedDateTextView.setText(dateTimeFormatter1.print(LocalDateTime.parse(arrivedDateTime)));
        loadNumberTextView.setText(getString(R.string.hash) + " " + load.getLoadNumber());
        // Builds HTML with the city in bold followed by the province, rendered through
        // HtmlCompact.
        String pickupCityString = "<b>" + load.getDelivery().getPickup().getAddress().getCity() + "</b> " + load.getDelivery().getPickup().getAddress().getProvince();
        pickUpCity.setText(HtmlCompact.fromHtml(pickupCityString));
        // A missing company hides the place view instead of showing empty text.
        if (load.getDelivery().getPickup().getSupervisor().getCompany() != null) {
            pickUpPlace.setText(load.getDelivery().getPickup().getSupervisor().getCompany());
        } else
            pickUpPlace.setVisibility(View.GONE);
        if (load.getDelivery().getDropOff().getSupervisor().getCompany() != null) {
            dropOffPlace.setText(load.getDelivery().getDropOff().getSupervisor().getCompany());
        } else {
            dropOffPlace.setVisibility(View.GONE);
        }
        String dropOffCityString = "<b>" + load.getDelivery().getDropOff().getAddress().getCity() + "</b> " + load.getDelivery().getDropOff().getAddress().getProvince();
        dropOffCity.setText(HtmlCompact.fromHtml(dropOffCityString));
        // The shown pick-up and delivery dates come from the winning bid's suggested time "from"
        // text. Without a winning bid both date views keep their layout text.
        if (load.getWinningBid() != null) {
            long suggestedTime = load.getWinningBid().getSuggestedPickupTime().getRequestedFrom();
            LocalDateTime localDateTime1 = new LocalDateTime(suggestedTime);
            pickupDate.setText(dateTimeFormatter.print(LocalDateTime.parse(load.getWinningBid().getSuggestedPickupTime().getFrom())));
        }
        if (load.getWinningBid() != null) {
            long suggestedTime = load.getWinningBid().getSuggestedDeliveryTime().getRequestedFrom();
            LocalDateTime localDateTime1 = new LocalDateTime(suggestedTime);
            dropOffDate.setText(dateTimeFormatter.print(LocalDateTime.parse(load.getWinningBid().getSuggestedDeliveryTime().getFrom())));
        }

        // Counts notes per stage. A note is counted for pick-up when its source is not carrier or
        // not client and its pickup status is driverArrived or pickedUp. Drop-off counts use
        // driverOnSite or delivered in the same way.
        List<Note> list = originalLoad.getNotes();
        int pickUpNotesCounter = 0;
        int dropOffNotesCounter = 0;
        for (Note note : list) {
            boolean isNoteFromDriver = false;
            boolean isNoteFromSupervisor = false;
            boolean isPickupStage = false;
            boolean isDropOffStage = false;
            isNoteFromDriver = !note.getNoteSource().equals(NoteMember.carrier);
            isNoteFromSupervisor = !note.getNoteSource().equals(NoteMember.client);
            isPickupStage = note.getPickupStatus().equals(PickupStatus.driverArrived) || note.getPickupStatus().equals(PickupStatus.pickedUp);
            isDropOffStage = note.getDropOffStatus().equals(DropOffStatus.driverOnSite) || note.getDropOffStatus().equals(DropOffStatus.delivered);
            if ((isNoteFromDriver && isPickupStage) || (isNoteFromSupervisor && isPickupStage)) {
                pickUpNotesCounter++;
            }
            if ((isNoteFromDriver && isDropOffStage) || (isNoteFromSupervisor && isDropOffStage)) {
                dropOffNotesCounter++;
            }
        }

        boolean isPickUpDelay = false;
        boolean isDropOffDelay = false;
        float pickUpDelay = 0, dropOffDelay = 0;
        // Only driver notes of type pickupDelay or dropOffDelay set a delay, and when several
        // match, the last one in the list wins.
        for (Note note : list) {
            float delayMinutes = note.getDelay();
            NoteType noteType = note.getNoteType();
            if (note.getNoteSource().equals(NoteMember.driver) && noteType.equals(NoteType.pickupDelay)) {
                isPickUpDelay = true;
                pickUpDelay = delayMinutes;
            }
            if (noteType.equals(NoteType.dropOffDelay) && note.getNoteSource().equals(NoteMember.driver)) {
                isDropOffDelay = true;
                dropOffDelay = delayMinutes;
            }
        }
        // A recorded delay for the current stage shows its text and disables the button, otherwise
        // the button is enabled.
        if (isPickUp)
            if (isPickUpDelay)
                delayText(pickUpDelay, delayTimeTextView);
            else
                enableDelayButton();
        else {
            if (isDropOffDelay)
                delayText(dropOffDelay, delayTimeTextView);
            else
                enableDelayButton();
        }
        // With no notes at all, the button is enabled, which the branch above already does since
        // neither delay flag can be set.
        if (list.size() == 0) {
            enableDelayButton();
        }
    }

    /**
     * Gives the delay button its enabled background. delayText switches it to the disabled look.
     */
    private void enableDelayButton() {
        mDelayButton.setEnabled(true);
        mDelayButton.setBackgroundResource(R.drawable.rounded_corner_with_border);
    }

    /**
     * After the default back handling finishes this screen, the load progress screen opens with
     * the same load id and the current auto-detect flag.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, LoadProgressStagesScreen.class);
        Bundle bundle = new Bundle();
        bundle.putString("loadId", loadId);
        bundle.putBoolean("fromAutoDetectNotifications", fromAutoDetectNotifications);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showMessage(String message) {
        // shows the message
        Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG).show();

    }

    @Override
    public UserContext getUserContext() {
        return this.userContext;
    }

    /**
     * Delays above 1 hour use the plural hours string, and 0 or 1 hour use the singular. For
     * example, 0.5 shows 0 with the singular hour string and 30 minutes. Showing a delay also
     * disables the delay button, so only one delay is added per stage.
     */
    void delayText(float delayMinutes, TextView textView) {
        Timber.e("Delay : " + delayMinutes + "TextView : " + textView);
        // The value is split as hours plus a fraction of an hour, not as minutes. The integer part
        // gives the hours and the fraction times 60 gives the minutes. For example 2.75 becomes 2
        // and 0.75 × 60 = 45, and 1.5 becomes 1 and 30. Minutes are rounded, and 60 carries into the hours.
        int hours = (int) delayMinutes;
        float decimal = delayMinutes - hours;
        float minutes = decimal * 60;
        if (Math.round(minutes) >= 60) { hours++; minutes = 0; }
        if (hours > 1)
            textView.setText(hours + " " + getString(R.string.hrs_string) + " " + Math.round(minutes) + " " + getString(R.string.mins_string));
        else
            textView.setText(hours + " " + getString(R.string.hr_string) + " " + Math.round(minutes) + " " + getString(R.string.mins_string));
        textView.setVisibility(View.VISIBLE);
        mDelayButton.setEnabled(false);
        mDelayButton.setBackground(getResources().getDrawable(R.drawable.round_corner_without_border_disabled));


    }

    /*
     * Opens the add note screen to complete the pick-up or drop-off without
     * signatures.
     */
    @Override
    public void driverActivityScreen() {
        // Passes pickedUp or delivered as loadStatus so the add-note screen completes the current
        // stage. This screen finishes before the new one starts, so back does not return here.
        Intent addNotesIntent = new Intent(this, AddNoteScreen.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("noSignaturesCaptured", true);
        bundle.putString("loadId", loadId);
        bundle.putBoolean("fromPickUp", isPickUp);
        bundle.putBoolean("addComments", true);
        if (dropOffSupervisor != null)
            bundle.putString("dropOffSupervisor", dropOffSupervisor);
        bundle.putBoolean("fromAssignedLoads", true);
        if (pickUpSupervisor != null)
            bundle.putString("pickUpSupervisor", pickUpSupervisor);
        bundle.putString("noteSource", NoteMember.driver.name());
        bundle.putBoolean("fromAutoDetectNotifications", fromAutoDetectNotifications);
        if (isPickUp)
            bundle.putString("loadStatus", PickupStatus.pickedUp.name());
        else
            bundle.putString("loadStatus", DropOffStatus.delivered.name());
        addNotesIntent.putExtras(bundle);
        finish();
        startActivity(addNotesIntent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.notes_counter_layout_sign_off:

                // getCoordinates returns a latitude of 0 when no location is available, so every
                // button does nothing until a fix exists.
                if (getCoordinates() != null && getCoordinates().first != 0) {
                    Intent intent = new Intent(this, NotesListScreen.class);
                    Bundle bundle = new Bundle();
                    // The notes button opens the list in non-supervisor mode, while the sign-off
                    // button opens it with supervisorMode true.
                    bundle.putBoolean("supervisorMode", false);
                    bundle.putString("noteSource", NoteMember.driver.name());
                    bundle.putString("loadId", loadId);
                    bundle.putBoolean("fromPickUp", isPickUp);
                    bundle.putBoolean("driveLoad", true);
                    bundle.putBoolean("fromAssignedLoads", true);
                    bundle.putBoolean("fromMyLoads", false);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.delay_layout_sign_off:
                if (getCoordinates() != null && getCoordinates().first != 0) {
                    Intent intent = new Intent(this, AddDelayScreen.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("loadId", loadId);
                    bundle.putBoolean("fromPickUp", isPickUp);
                    bundle.putBoolean("fromDriver", true);
                    // Supervisor extras are put even when null, unlike driverActivityScreen, which
                    // skips null values.
                    bundle.putString("dropOffSupervisor", dropOffSupervisor);
                    bundle.putString("pickUpSupervisor", pickUpSupervisor);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.sign_off_button:
                if (getCoordinates() != null && getCoordinates().first != 0) {
                    Intent intent = new Intent(this, NotesListScreen.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("supervisorMode", true);
                    bundle.putBoolean("driveLoad", true);
                    bundle.putString("noteSource", NoteMember.driver.name());
                    bundle.putString("loadId", loadId);
                    bundle.putBoolean("fromPickUp", isPickUp);
                    bundle.putBoolean("fromAssignedLoads", true);
                    bundle.putBoolean("fromMyLoads", false);
                    bundle.putBoolean("fromPickUp", isPickUp);
                    bundle.putBoolean("fromAutoDetectNotifications", fromAutoDetectNotifications);
                    intent.putExtras(bundle);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.unable_to_sign:
                if (getCoordinates() != null && getCoordinates().first != 0) {
                    driveDialog();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Asks for confirmation of completing the stage without a signature, and "No" just closes the
     * dialog. "Yes" runs the whole stage transition and reads originalLoad, so updateUI must have
     * run first.
     */
    private void driveDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        if (isPickUp)
            alertDialogBuilder.setMessage("Please confirm pick-up without signature?");
        else
            alertDialogBuilder.setMessage("Please confirm drop-off without signature?");

        // set positive button: Yes message
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                if (isPickUp) {
                    // For pick-up, location tracking for the load is started if the location
                    // service is not already running.
                    if (!CheckPermissions.isMyServiceRunning(GPSService.class, getBaseContext())) {
                        if (getCoordinates() != null) {
                            Timber.e("Starting location service to register to server.");
                            Intent intent = new Intent(getBaseContext(), GPSService.class);
                            intent.putExtra("loadId", loadId);
                            startService(intent);
                        }

                    }

                    // destroy geofencing when pick up is already done
                    GeofenceStore geofenceStore = new GeofenceStore(getBaseContext(), null, false, isPickUp, loadId, 0, "pickUpGeofence");
                    // Reports pickedUp for the stage and then the general drive action, which is
                    // always sent with true as the auto-detect flag.
                    presenter.drive(userContext.getUserId(), loadId, DriveAction.pickedUp, getCoordinates(), fromAutoDetectNotifications, true);
                    presenter.drive(userContext.getUserId(), originalLoad.getId(), DriveAction.drive, getCoordinates(), true, false);
                    AlarmUtils.cancelAlarm(getBaseContext(), 123, GeofenceAlarmService.class);
                    if (trackingLoadContext != null) {
                        Timber.e("Setting alarms for drop off with time interval");
                        // Replaces the pick-up alarm with one for the drop-off location. Its
                        // interval is twice the tracking context's interval load time, and
                        // multiplying by 2L keeps the product in long arithmetic.
                        AlarmUtils.startAlarm(getBaseContext(), System.currentTimeMillis(), false, originalLoad
                                .getDelivery().getDropOff().getAddress().getLocation().getLatitude(), originalLoad
                                .getDelivery().getDropOff().getAddress().getLocation().getLongitude(), loadId, 124, "dropOffGeofence", 1242, trackingLoadContext.getIntervalLoadTime() * 2L);
                    } else {
                        Timber.e("Setting alarms for drop off 1 day expiry");
                        // Without a tracking context the interval is 86400000 ms, which is 24 × 60
                        // × 60 × 1000, one day.
                        AlarmUtils.startAlarm(getBaseContext(), System.currentTimeMillis(), false, originalLoad
                                .getDelivery().getDropOff().getAddress().getLocation().getLatitude(), originalLoad
                                .getDelivery().getDropOff().getAddress().getLocation().getLongitude(), loadId, 124, "dropOffGeofence", 1242, 86400000L);
                    }
                } else {
                    // For drop-off, tracking ends: the location service is stopped, the stored
                    // tracking context is cleared and saved, and both geofence alarms are
                    // cancelled before the dropped and drive actions are reported.
                    if (CheckPermissions.isMyServiceRunning(GPSService.class, getBaseContext())) {
                        if (getCoordinates() != null) {
                            Timber.e("Stop location service to register to server.");
                            Intent intent = new Intent(getBaseContext(), GPSService.class);
                            stopService(intent);
                        }
                    }
                    go99Preferences.setTrackingLoadContext(null);
                    WriteTokenToSharedPreference writeTokenToSharedPreference = new WriteTokenToSharedPreference(getBaseContext());
                    writeTokenToSharedPreference.execute(gson.toJson(go99Preferences));

                    // destroy geofencing when drop off is already done
                    AlarmUtils.cancelAlarm(getBaseContext(), 124, GeofenceAlarmService.class);
                    AlarmUtils.cancelAlarm(getBaseContext(), 123, GeofenceAlarmService.class);
                    presenter.drive(userContext.getUserId(), loadId, DriveAction.dropped, getCoordinates(), fromAutoDetectNotifications, true);
                    presenter.drive(userContext.getUserId(), originalLoad.getId(), DriveAction.drive, getCoordinates(), true, false);
                    GeofenceStore geofenceStore = new GeofenceStore(getBaseContext(), null, false, isPickUp, loadId, 0, "dropOffGeofence");
                }
            }
        });

        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    /**
     * Builds a new GPSTracker on each call. It returns (0, 0) and shows the location settings
     * alert when location cannot be obtained, which is why callers test the latitude against 0.
     */
    private Pair<Double, Double> getCoordinates() {
        double latitude = 0;
        double longitude = 0;
        GPSTracker gpsTracker = new GPSTracker(this);
        // make sure you call show Settings Alert method to ask the users to
        // enable the GPS if not enabled
        if (gpsTracker.canGetLocation()) {
            latitude = gpsTracker.getLatitude();
            longitude = gpsTracker.getLongitude();
        } else {
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            gpsTracker.showSettingsAlert();
        }
        return new Pair<>(latitude, longitude);
    }

    /**
     * Registers a logout receiver.
     */
    private void registerLogoutReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // On the logout broadcast, sign-in opens with NEW_TASK and CLEAR_TASK, which clears the
        // current task including this screen.
        intentFilter.addAction("com.package.ACTION_LOGOUT");
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Timber.e("Logout in progress");
                Intent signInIntent = new Intent(DriverActivityScreen.this, SignInScreen.class);
                signInIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(signInIntent);
            }
        };
        registerReceiver(logoutReceiver, intentFilter);
    }

}
