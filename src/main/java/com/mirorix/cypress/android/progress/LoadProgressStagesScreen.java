/*
 * Shows the pickup and drop-off stages of one load, named by the "loadId" intent extra, and lets
 * the driver record or reset arrival at each stage. onCreate injects the service, reads stored
 * preferences synchronously, builds the presenter, binds the views and registers a logout
 * receiver. Every onResume shows the loading layout and asks the presenter for the load, and
 * updateUI, the view callback that receives it, redraws the screen. updateUI also stores the load
 * in originalLoad and sets the flags arrivedAtPickUp, isAtPickUp and arrivedAtDropOff, which
 * onClick, the menu dialog and resetPickUpDropOff read later. Taps on the arrival rows send drive
 * actions with the current GPS position and open DriverActivityScreen; resets send a reset action,
 * cancel geofence alarms and write the tracking context back to preferences.
 */
package com.mirorix.cypress.android.progress;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mirorix.cypress.android.R;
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
import com.mirorix.cypress.android.datamodel.domain.delivery.Load;
import com.mirorix.cypress.android.external.DriverActivityScreen;
import com.mirorix.cypress.android.geofence.GeofenceAlarmService;
import com.mirorix.cypress.android.location.GPSService;
import com.mirorix.cypress.android.marketplaceloaddetails.MarketPlaceLoadDetailScreen;
import com.mirorix.cypress.android.progress.service.LoadProgressStageService;
import com.mirorix.cypress.android.signin.SignInScreen;

import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timber.log.Timber;

/**
 * Acts as the presenter's view through LoadStagesView and as the single click listener for every
 * tappable row and button on the screen.
 */
public class LoadProgressStagesScreen extends AppCompatActivity implements View.OnClickListener, LoadStagesView {

    private static final String TAG = "LoadProgressStageScreen";
    private static final int UPDATED_LOAD_OBJECT = 10;
    private LinearLayout arrivedAtPickUpButton = null;
    private TextView dateDriverArrivedPickUpTextView = null;
    private LinearLayout arrivalConfirmation = null;
    private TextView dateConfirmationArrivalTextView = null;
    private LinearLayout arrivedAtDropOffButton = null;
    private TextView dateArrivedDropOffTextView = null;
    private LinearLayout dropOffConfirmation = null;
    private TextView dateDropOffConfirmationTextView = null;
    private TextView loadNumberTextView = null;
    private TextView pickUpPlace = null;
    private TextView pickUpCityTextView = null;
    private TextView pickupDateTextView = null;
    private TextView dropOffPlace = null;
    private TextView dropOffCityTextView = null;
    private TextView dropOffDateTextView = null;
    private LinearLayout loadingLayout = null;
    private LinearLayout mainLayout = null;
    private LoadStagesPresenter loadStagesPresenter = null;
    private Go99Preferences go99Preferences;
    private List<Note> notesList;
    private UserContext userContext;
    private String loadId;
    private Load originalLoad;
    /**
     * Formats every date shown on the screen after it has been parsed as a LocalDateTime.
     */
    private DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern(AppConstant.DATE_TIME_FORMAT);
    /**
     * True while a pickup arrival is recorded but the pickup is not yet confirmed; updateUI clears
     * it once the pickup is confirmed or a drop-off arrival exists.
     */
    private boolean arrivedAtPickUp = false;
    /**
     * Starts true and becomes false once updateUI sees a confirmed pickup; it decides whether a
     * reset targets the pickup or the drop-off stage.
     */
    private boolean isAtPickUp = true;
    /**
     * True while a drop-off arrival is recorded but the drop-off is not yet confirmed.
     */
    private boolean arrivedAtDropOff = false;
    private ImageButton menuImageButton;
    private TextView resetPickup, resetDropOff;
    private BroadcastReceiver logoutReceiver;
    private Gson gson;
    /**
     * Read once in onCreate from the stored preferences and may be null; the reset paths update it
     * and persist it again.
     */
    private TrackingLoadContext trackingLoadContext;
    private LinearLayout afterArrivedAtPickUpLayout;
    private LinearLayout afterArrivedAtDropOffLayout;
    private boolean fromAutoDetectNotifications = false;
    private RelativeLayout supervisorDetailsRelativeLayout;

    /**
     * Filled by the application's component in onCreate; if that component is missing the activity
     * finishes before anything uses the service.
     */
    @Inject
    LoadProgressStageService service;
    private Go99Application go99Application;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_progress_stages_screen);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        go99Application = (Go99Application) getApplicationContext();
        // Without the component nothing can be injected, so the activity goes to the splash screen
        // and returns early. The return keeps the rest of onCreate from running with an unset
        // service.
        if (go99Application.getLoadProgressStageComponent() != null) {
            go99Application.getLoadProgressStageComponent().inject(this);
        } else {
            Utils.goToSplashScreen(this);
            finish();
            return;
        }

        getSupportActionBar().setTitle("Confirm your status");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        gson = new Gson();
        // execute followed by get blocks the UI thread until the stored preferences have been
        // read. If the task is interrupted or fails, only the stack trace is printed and
        // go99Preferences keeps its previous value.
        ReadTokenFromPreference readTokenFromPrefrence = new ReadTokenFromPreference(getBaseContext());
        try {
            readTokenFromPrefrence.execute();
            go99Preferences = readTokenFromPrefrence.get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        userContext = go99Preferences.getUserContext();
        trackingLoadContext = go99Preferences.getTrackingLoadContext();
        // loadId stays null when the activity is started without extras, and that null is what
        // onResume then passes to the presenter.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            loadId = bundle.getString("loadId");
            fromAutoDetectNotifications = bundle.getBoolean("fromAutoDetectNotifications");
        }

        // The presenter receives this view and the injected service; it is created here, so
        // onResume can always use it once onCreate has passed the early return.
        loadStagesPresenter = new LoadStagesPresenter(this, service);
        initializeView();
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this activity.
        registerLogoutReceiver();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the early return in onCreate, where the receiver is never
        // registered.
        if (logoutReceiver != null) {
            unregisterReceiver(logoutReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from DriverActivityScreen, so the load is
        // fetched again and updateUI redraws the stages with fresh timestamps.
        loadingLayout.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);
        loadStagesPresenter.loadDetails(loadId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // Only the toolbar up arrow is handled; it goes through onBackPressed so it gets the same
        // redirect as the back key, and every other item returns false.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            default:
                break;
        }
        return handled;
    }

    public void initializeView() {
        arrivedAtPickUpButton = (LinearLayout) findViewById(R.id.arrival_pickup);
        arrivedAtPickUpButton.setOnClickListener(this);
        dateDriverArrivedPickUpTextView = (TextView) findViewById(R.id.driver_arrival_time);
        afterArrivedAtPickUpLayout = (LinearLayout) findViewById(R.id.after_arrival_pickup);
        afterArrivedAtDropOffLayout = (LinearLayout) findViewById(R.id.after_drop_off_arrival);
        // Both follow-up layouts stay hidden until updateUI finds a confirmed pickup or drop-off
        // timestamp.
        afterArrivedAtPickUpLayout.setVisibility(View.GONE);
        afterArrivedAtDropOffLayout.setVisibility(View.GONE);
        arrivalConfirmation = (LinearLayout) findViewById(R.id.arrival_confirmation);
        dateConfirmationArrivalTextView = (TextView) findViewById(R.id.pick_up_confirmed_time);
        resetPickup = (TextView) findViewById(R.id.reset_arrival_pick_up);
        resetPickup.setOnClickListener(this);
        arrivedAtDropOffButton = (LinearLayout) findViewById(R.id.drop_off_arrival);
        arrivedAtDropOffButton.setOnClickListener(this);
        dateArrivedDropOffTextView = (TextView) findViewById(R.id.initial_drop_off_time);
        dropOffConfirmation = (LinearLayout) findViewById(R.id.drop_off_confirmation_confirm_status);
        dateDropOffConfirmationTextView = (TextView) findViewById(R.id.confirmed_drop_off_time);
        resetDropOff = (TextView) findViewById(R.id.reset_drop_off);
        resetDropOff.setOnClickListener(this);
        loadNumberTextView = (TextView) findViewById(R.id.load_number_confirm_screen);
        pickUpPlace = (TextView) findViewById(R.id.pick_up_station_confirm_screen);
        pickUpCityTextView = (TextView) findViewById(R.id.pick_up_city_confirm_screen);
        pickupDateTextView = (TextView) findViewById(R.id.pick_up_date_confirm_screen);
        dropOffPlace = (TextView) findViewById(R.id.drop_off_station_confirm_screen);
        dropOffCityTextView = (TextView) findViewById(R.id.drop_off_city_confirm_screen);
        dropOffDateTextView = (TextView) findViewById(R.id.drop_off_date_confirm_screen);
        loadingLayout = (LinearLayout) findViewById(R.id.loading_screen);
        mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        menuImageButton = (ImageButton) findViewById(R.id.menu_image_button);
        menuImageButton.setOnClickListener(this);
        // Hidden state is left to the layout; updateUI makes this section visible once a load has
        // arrived.
        supervisorDetailsRelativeLayout = (RelativeLayout) findViewById(R.id.supervisor_details_layout_2);


    }

    @Override
    public void updateUI(Load load) {
        // Swaps the loading layout set in onResume for the main content.
        mainLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        supervisorDetailsRelativeLayout.setVisibility(View.VISIBLE);
        originalLoad = load;
        loadNumberTextView.setText(getString(R.string.hash) + " " + load.getLoadNumber());
        // The city is wrapped in bold tags and the province left plain, and the markup is rendered
        // by HtmlCompact.fromHtml.
        String pickupCityString = "<b>" + load.getDelivery().getPickup().getAddress().getCity() +
                "</b> " + load.getDelivery().getPickup().getAddress().getProvince();
        pickUpCityTextView.setText(HtmlCompact.fromHtml(pickupCityString));
        // A null company name hides the place line instead of showing empty text; the drop-off
        // side below follows the same rule.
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

        String dropOffCityString = "<b>" + load.getDelivery().getDropOff().getAddress().getCity() +
                "</b> " + load.getDelivery().getDropOff().getAddress().getProvince();
        dropOffCityTextView.setText(HtmlCompact.fromHtml(dropOffCityString));
        LocalDateTime suggestedPickUpDate;
        String timeArrivedString;
        // Suggested pickup and delivery times are shown only when the load has a winning bid; each
        // "from" string is parsed as a LocalDateTime and printed with the shared formatter.
        if (load.getWinningBid() != null) {
            suggestedPickUpDate = LocalDateTime.parse(load.getWinningBid().getSuggestedPickupTime().getFrom());
            pickupDateTextView.setText(dateTimeFormatter.print(suggestedPickUpDate));
        }
        if (load.getWinningBid() != null) {
            suggestedPickUpDate = LocalDateTime.parse(load.getWinningBid().getSuggestedDeliveryTime().getFrom());
            dropOffDateTextView.setText(dateTimeFormatter.print(suggestedPickUpDate));
        }

        // pick up
        if (load.getDelivery().getPickup().getArrivedTimestamp() > 0) {
            arrivedAtPickUp = true;
            arrivedAtDropOff = false;
            timeArrivedString = load.getDelivery().getPickup().getArrivedTime();
            dateDriverArrivedPickUpTextView.setVisibility(View.VISIBLE);
            resetPickup.setVisibility(View.VISIBLE);
            dateDriverArrivedPickUpTextView.setText(dateTimeFormatter.print(LocalDateTime.parse(timeArrivedString)));
        } else {
            dateDriverArrivedPickUpTextView.setVisibility(View.GONE);

        }

        // A pickup timestamp above zero means the pickup is confirmed. The arrival row is hidden
        // and disabled, the follow-up layout is shown, and isAtPickUp turns false so later resets
        // target the drop-off. The drop-off row becomes fully opaque; otherwise it stays dimmed at
        // 0.3.
        if (load.getDelivery().getPickup().getTimestamp() > 0) {
            arrivedAtPickUpButton.setVisibility(View.GONE);
            afterArrivedAtPickUpLayout.setVisibility(View.VISIBLE);
            arrivedAtPickUpButton.setClickable(false);
            arrivedAtPickUpButton.setEnabled(false);
            resetPickup.setVisibility(View.GONE);
            isAtPickUp = false;
            arrivedAtPickUp = false;
            dateConfirmationArrivalTextView.setText(dateTimeFormatter.print(LocalDateTime.parse(load.getDelivery().getPickup().getTime())));
            arrivedAtDropOffButton.setAlpha(1.0f);
        } else {
            arrivedAtDropOffButton.setAlpha(0.3f);
        }

        // drop off
        if (load.getDelivery().getDropOff().getArrivedTimestamp() > 0) {
            arrivedAtDropOff = true;
            arrivedAtPickUp = false;
            resetDropOff.setVisibility(View.VISIBLE);
            dateArrivedDropOffTextView.setVisibility(View.VISIBLE);
            dateArrivedDropOffTextView.setText(dateTimeFormatter.print(LocalDateTime.parse(load.getDelivery().getDropOff().getArrivedTime())));
        } else {
            resetDropOff.setVisibility(View.GONE);
            dateArrivedDropOffTextView.setVisibility(View.GONE);
        }
        // drop off
        if (load.getDelivery().getDropOff().getTimestamp() > 0) {
            resetDropOff.setVisibility(View.GONE);
            arrivedAtDropOffButton.setVisibility(View.GONE);
            afterArrivedAtDropOffLayout.setVisibility(View.VISIBLE);
            arrivedAtDropOffButton.setEnabled(false);
            arrivedAtDropOffButton.setClickable(false);
            menuImageButton.setVisibility(View.GONE);
            arrivedAtDropOff = false;
            dateDropOffConfirmationTextView.setText(dateTimeFormatter.print(LocalDateTime.parse(load.getDelivery().getDropOff().getTime())));
        }
        // The menu, which offers the reset, is shown only while an arrival is recorded but its
        // stage is not yet confirmed.
        if (arrivedAtPickUp || arrivedAtDropOff) {
            menuImageButton.setVisibility(View.VISIBLE);
        } else {
            menuImageButton.setVisibility(View.GONE);
        }


    }

    @Override
    public void showUi() {

    }

    @Override
    public UserContext getUserContext() {
        return userContext;
    }

    /**
     * Builds a new tracking context from originalLoad, so it requires updateUI to have run. The
     * interval is the delivery requestedFrom minus the pickup requestedFrom; for example, 5000 and
     * 2000 give 3000. It is stored only when it is positive, so equal or reversed times, or a load
     * without a winning bid, leave it unset.
     */
    private TrackingLoadContext settingTrackingLoad() {
        long diffInDays = 0;
        if (originalLoad.getWinningBid() != null) {
            long pickUpTime = originalLoad.getWinningBid().getSuggestedPickupTime().getRequestedFrom();
            long dropOffTime = originalLoad.getWinningBid().getSuggestedDeliveryTime().getRequestedFrom();
            diffInDays = (dropOffTime - pickUpTime);
        }
        TrackingLoadContext loadContext = new TrackingLoadContext();
        loadContext.setLoadId(loadId);
        loadContext.setUserIdForThisLoad(userContext.getUserId());
        loadContext.setDropOffLat(originalLoad.getDelivery().getDropOff().getAddress().getLocation().getLatitude());
        loadContext.setDropOffLong(originalLoad.getDelivery().getDropOff().getAddress().getLocation().getLongitude());
        loadContext.setDropOffDate(originalLoad.getDelivery().getDropOff().getSchedule().getFrom());
        loadContext.setPickUpLat(originalLoad.getDelivery().getPickup().getAddress().getLocation().getLatitude());
        loadContext.setPickUpLong(originalLoad.getDelivery().getPickup().getAddress().getLocation().getLongitude());
        loadContext.setPickUpDate(originalLoad.getDelivery().getPickup().getSchedule().getFrom());
        if (diffInDays > 0) {
            loadContext.setIntervalLoadTime(diffInDays);
        }
        return loadContext;
    }

    @Override
    public void onClick(View v) {
        // The supervisor names default to empty strings while no load has been received yet.
        String pickUpSupervisor = "", dropOffSupervisor = "";
        if (originalLoad != null) {
            pickUpSupervisor = originalLoad.getDelivery().getPickup().getSupervisor().getName();
            dropOffSupervisor = originalLoad.getDelivery().getDropOff().getSupervisor().getName();
        }
        switch (v.getId()) {
            case R.id.menu_image_button:
                inflateMenuOptionsDialog();
                break;
            // Both reset links share one path, and isAtPickUp, not the tapped link, decides which
            // stage is reset.
            case R.id.reset_arrival_pick_up:
            case R.id.reset_drop_off:
                resetPickUpDropOff();
                break;
            // Ignored until a load has been received. When a position is available and the arrival
            // was not yet recorded, arrivedAtPickUp and then drive are sent before the screen
            // opens. Each getCoordinates call reads the location again, so the two actions may
            // carry slightly different positions.
            case R.id.arrival_pickup:
                if (originalLoad != null) {
                    Intent intent = new Intent(this, DriverActivityScreen.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("arrivedAtPickup", arrivedAtPickUp);
                    bundle.putString("loadId", originalLoad.getId());
                    bundle.putBoolean("fromPickUp", true);
                    bundle.putString("name", originalLoad.getDelivery().getPickup().getSupervisor().getName());
                    bundle.putString("phone", originalLoad.getDelivery().getPickup().getSupervisor().getPhone());
                    bundle.putString("dropOffSupervisor", dropOffSupervisor);
                    bundle.putString("pickUpSupervisor", pickUpSupervisor);
                    bundle.putSerializable("loadContext", settingTrackingLoad());
                    intent.putExtras(bundle);
                    // Without a location the settings alert from getCoordinates is shown and
                    // neither an action nor DriverActivityScreen is started.
                    if (getCoordinates() != null) {
                        if (!arrivedAtPickUp) {
                            loadStagesPresenter.drive(userContext.getUserId(), originalLoad.getId(), DriveAction.arrivedAtPickUp, getCoordinates());
                            loadStagesPresenter.drive(userContext.getUserId(), originalLoad.getId(), DriveAction.drive, getCoordinates());
                        }
                        startActivity(intent);
                    }
                }
                break;
            case R.id.drop_off_arrival:
                // The drop-off stage is reachable only after the pickup is confirmed; a pickup
                // timestamp of zero only shows a toast.
                if (originalLoad.getDelivery().getPickup().getTimestamp() == 0) {
                    Toast.makeText(getBaseContext(), "This option will only be enabled when picked up has been confirmed.", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(this, DriverActivityScreen.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("dropOffSupervisor", dropOffSupervisor);
                    bundle.putString("pickUpSupervisor", pickUpSupervisor);
                    bundle.putString("loadId", originalLoad.getId());
                    bundle.putBoolean("fromPickUp", false);
                    bundle.putString("name", originalLoad.getDelivery().getDropOff().getSupervisor().getName());
                    bundle.putString("phone", originalLoad.getDelivery().getDropOff().getSupervisor().getPhone());
                    bundle.putSerializable("loadContext", settingTrackingLoad());
                    intent.putExtras(bundle);
                    // This mirrors the pickup branch: if the drop-off arrival is not yet recorded,
                    // arrivedAtDropOff and then drive are sent, and the screen opens only when a
                    // position is available.
                    if (getCoordinates() != null) {
                        if (!arrivedAtDropOff) {
                            loadStagesPresenter.drive(userContext.getUserId(), originalLoad.getId(), DriveAction.arrivedAtDropOff, getCoordinates());
                            loadStagesPresenter.drive(userContext.getUserId(), originalLoad.getId(), DriveAction.drive, getCoordinates());
                        }
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Reuses the shared menu dialog layout. Its first entry is relabelled as the reset for the
     * current stage, the delete entry is hidden, and the window is anchored to the top right.
     */
    private void inflateMenuOptionsDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.menu_dialog);

        TextView resetTextView = (TextView) dialog.findViewById(R.id.add_photo_textView);
        // The label follows isAtPickUp, the same flag that resetPickUpDropOff uses, so the text
        // always matches the stage that will be reset.
        if (isAtPickUp) {
            resetTextView.setText(R.string.reset_pick_up);
        } else {
            resetTextView.setText(R.string.reset_drop_off);
        }
        TextView deleteTextView = (TextView) dialog.findViewById(R.id.delete_textView);
        deleteTextView.setVisibility(View.GONE);
        resetTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPickUpDropOff();
                dialog.dismiss();
            }
        });

        dialog.getWindow().getAttributes().gravity = Gravity.TOP | Gravity.RIGHT;


        dialog.show();
    }

    /**
     * Needs originalLoad and a position whose latitude is not exactly 0.0 before it tells the
     * server about the reset. If that check fails on the pickup side, the alarms, tracking flags
     * and toast below still run.
     */
    private void resetPickUpDropOff() {
        if (isAtPickUp) {
            if (getCoordinates() != null && getCoordinates().first != 0.0) {
                loadStagesPresenter.drive(userContext.getUserId(), originalLoad.getId(), DriveAction.pickupReset, getCoordinates());
                dateDriverArrivedPickUpTextView.setVisibility(View.GONE);
                resetPickup.setVisibility(View.GONE);
                arrivedAtPickUp = false;
                // Stops the running location service after a pickup reset, so tracking does not
                // keep reporting for an arrival that was undone.
                if (CheckPermissions.isMyServiceRunning(GPSService.class, getBaseContext()) && getCoordinates() != null) {
                    Timber.e("Stop location service to register to server.");
                    Intent intent = new Intent(getBaseContext(), GPSService.class);
                    stopService(intent);

                }
            }
            // Both alarms with request codes 124 and 123 on GeofenceAlarmService are cancelled
            // whether or not the server call above was made.
            AlarmUtils.cancelAlarm(getBaseContext(), 124, GeofenceAlarmService.class);
            AlarmUtils.cancelAlarm(getBaseContext(), 123, GeofenceAlarmService.class);
            if (trackingLoadContext != null) {
                Timber.e("Resetting tracking ");

                // Clears both tracking flags and persists the context, so the stored state no
                // longer records an arrival at pickup.
                trackingLoadContext.setWasTracking(false);
                trackingLoadContext.setAlreadyAtPickUp(false);
                writeTokenToSharedPreferences();

            }
            Utils.showToastMessage(this, getString(R.string.pick_up_reset_message));
        } else {
            // On the drop-off side everything except the toast depends on the position check. The
            // alarms are cancelled and the 124 alarm is restarted at the drop-off coordinates. Its
            // interval is twice the stored interval, for example 3000 becomes 6000.
            if (getCoordinates() != null && getCoordinates().first != 0.0) {
                loadStagesPresenter.drive(userContext.getUserId(), originalLoad.getId(), DriveAction.dropOffReset, getCoordinates());
                dateArrivedDropOffTextView.setVisibility(View.GONE);
                resetDropOff.setVisibility(View.GONE);
                arrivedAtDropOff = false;
                AlarmUtils.cancelAlarm(getBaseContext(), 124, GeofenceAlarmService.class);
                AlarmUtils.cancelAlarm(getBaseContext(), 123, GeofenceAlarmService.class);
                if (trackingLoadContext != null) {
                    trackingLoadContext.setWasTracking(true);
                    trackingLoadContext.setAlreadyAtDropOff(false);
                    writeTokenToSharedPreferences();
                    AlarmUtils.startAlarm(getBaseContext(), System.currentTimeMillis(), false, trackingLoadContext.getDropOffLat(), trackingLoadContext.getDropOffLong(), loadId, 124, "dropOffGeofence", 1242, (trackingLoadContext.getIntervalLoadTime() * 2L));
                }
            }
            Utils.showToastMessage(this, getString(R.string.drop_off_reset_message));
        }
        // The menu is hidden after either reset, so it reappears only when updateUI sees a pending
        // arrival again.
        menuImageButton.setVisibility(View.GONE);
    }

    /**
     * Puts the tracking context into the preferences object, serialises the whole object to JSON
     * with Gson and hands it to an async write task. Unlike the read in onCreate, nothing waits
     * for the write to finish.
     */
    private void writeTokenToSharedPreferences() {
        go99Preferences.setTrackingLoadContext(trackingLoadContext);
        WriteTokenToSharedPreference writeTokenToSharedPreference = new WriteTokenToSharedPreference(getBaseContext());
        writeTokenToSharedPreference.execute(gson.toJson(go99Preferences));

    }


    @Override
    public void startLoginScreen() {

    }

    @Override
    public void onBackPressed() {
        // The superclass finishes this activity, and then the load detail screen is started with
        // CLEAR_TOP and NEW_TASK. The same load id is passed, the note source is set to the
        // driver, and both source flags are always set to true.
        super.onBackPressed();
        Intent newIntent = new Intent(this, MarketPlaceLoadDetailScreen.class);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("loadId", loadId);
        bundle.putString("noteSource", NoteMember.driver.name());
        bundle.putBoolean("fromAutoDetectNotifications", true);
        bundle.putBoolean("fromAssignedLoads", true);
        newIntent.putExtras(bundle);
        startActivity(newIntent);


    }

    @Override
    public void showMessage(String message) {
        // Shown on the base context with a long duration, the same way as the drop-off warning in
        // onClick.
        Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG).show();

    }

    /**
     * Builds a new GPSTracker on every call and returns latitude first, then longitude. When no
     * location can be obtained it shows the settings alert and returns null, so callers that check
     * and then call again may trigger the alert more than once.
     */
    private Pair<Double, Double> getCoordinates() {
        GPSTracker gpsTracker = new GPSTracker(LoadProgressStagesScreen.this);
        if (gpsTracker.canGetLocation()) {
            double latitude = gpsTracker.getLatitude();
            double longitude = gpsTracker.getLongitude();
            return new Pair<>(latitude, longitude);
        } else {
            gpsTracker.showSettingsAlert();
            return null;
        }
    }

    /**
     * Listens for the logout action string for as long as the activity exists.
     */
    private void registerLogoutReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.package.ACTION_LOGOUT");
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Timber.e("Logout in progress");
                // NEW_TASK together with CLEAR_TASK clears the whole task, this activity included,
                // before the sign-in screen opens, so the receiver itself does not call finish.
                Intent intent1 = new Intent(LoadProgressStagesScreen.this, SignInScreen.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent1);

            }
        };
        registerReceiver(logoutReceiver, intentFilter);
    }
}
