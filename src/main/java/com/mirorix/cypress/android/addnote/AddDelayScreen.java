/*
 * Activity where a driver or supervisor records a pickup or drop-off delay for a load. onCreate
 * injects NoteService from the application's delay component and reads the load, role and
 * supervisor extras. It then loads the UserContext from preferences, binds the input boxes and
 * builds an AddNotePresenter around this view and the service. Pressing save turns the hours and
 * minutes boxes into one decimal-hours value for addDelay. The AddDelayView getters expose the
 * remaining note fields, and toastNoteCreated or dismissDialog end the progress dialog. A
 * broadcast receiver sends the user to sign-in when logout is announced.
 */
package com.mirorix.cypress.android.addnote;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.addnote.service.NoteService;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.GPSTracker;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.HtmlCompact;
import com.mirorix.cypress.android.common.ReadTokenFromPreference;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.common.Utils;
import com.mirorix.cypress.android.datamodel.domain.common.note.NoteAssignmentType;
import com.mirorix.cypress.android.datamodel.domain.common.note.NoteMember;
import com.mirorix.cypress.android.datamodel.domain.common.note.NoteSeverity;
import com.mirorix.cypress.android.datamodel.domain.common.note.NoteType;
import com.mirorix.cypress.android.signin.SignInScreen;

import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import timber.log.Timber;

public class AddDelayScreen extends AppCompatActivity implements AddDelayView, View.OnClickListener {

    private String TAG = AddDelayScreen.class.getSimpleName();
    private EditText hoursDelayBox;
    private EditText minsDelayBox;
    private EditText textDelayBox;
    private UserContext userContext;
    private ProgressDialog pDialog;
    /**
     * Supervisor ids taken from the intent extras and passed unchanged to addDelay; they are null
     * when absent.
     */
    private String dropOffSupervisor;
    private String pickUpSupervisor;
    private String loadId;
    /**
     * Role flag from the extras; true makes getNoteSource report driver, otherwise supervisor.
     */
    private boolean fromDriver = false;
    /**
     * True for a pickup delay and false for a drop-off delay; it selects both getNoteType and
     * getLoadStatus.
     */
    private boolean fromPickUp;
    private AddNotePresenter newNotePresenter;
    private Button importantToggleButton;
    private Go99Preferences go99Preferences;
    private Gson gson;
    private BroadcastReceiver logoutReceiver;
    private Go99Application go99Application;
    private NoteSeverity severity;
    private boolean enable;
    private Button saveButton;
    /**
     * Set by AddDelayScreen_MembersInjector during onCreate; initializeViews needs it to build the
     * presenter.
     */
    @Inject
    NoteService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_delay_screen);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add Delay");
        go99Application = (Go99Application) getApplicationContext();
        // Without the delay component nothing can be injected, so the user goes to the splash
        // screen. The activity then finishes without building views or registering the logout
        // receiver.
        if (go99Application.getDelayCompomnent() == null) {
            Utils.goToSplashScreen(this);
            finish();
        } else {
            // Injection must come before initializeViews, which hands service to AddNotePresenter.
            go99Application.getDelayCompomnent().inject(this);
            if (getIntent().getExtras() != null) {
                Bundle bundle = getIntent().getExtras();
                // Missing extras leave loadId and both supervisors null and both flags false.
                loadId = bundle.getString("loadId", null);
                fromPickUp = bundle.getBoolean("fromPickUp", false);
                fromDriver = bundle.getBoolean("fromDriver", false);
                dropOffSupervisor = bundle.getString("dropOffSupervisor", null);
                pickUpSupervisor = bundle.getString("pickUpSupervisor", null);
            }
            gson = new Gson();
            ReadTokenFromPreference tokenFromPreference = new ReadTokenFromPreference(getBaseContext());
            // get waits until the read started by execute finishes, then returns the
            // Go99Preferences that holds the UserContext.
            tokenFromPreference.execute();
            try {
                go99Preferences = tokenFromPreference.get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
            userContext = go99Preferences.getUserContext();
            initializeViews();
            registerLogoutReceiver();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the early-finish path in onCreate, where no receiver was
        // registered. Unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        if (logoutReceiver != null) unregisterReceiver(logoutReceiver);
    }

    private void initializeViews() {
        importantToggleButton = (Button) findViewById(R.id.important_note_toggle_button);
        importantToggleButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_important_tag), null, null, null);
        hoursDelayBox = (EditText) findViewById(R.id.hours_delay_box);
        minsDelayBox = (EditText) findViewById(R.id.mins_delay_box);
        textDelayBox = (EditText) findViewById(R.id.text_delay_box);
        textDelayBox.setHint(HtmlCompact.fromHtml(getString(R.string.delay_hint)));
        saveButton = (Button) findViewById(R.id.save_note_button);
        saveButton.setOnClickListener(this);
        // The presenter is built only after every box is bound, because the AddDelayView getters
        // read those boxes.
        newNotePresenter = new AddNotePresenter(this, service);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate behaves the same as the back button.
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
    public String getHour() {
        return hoursDelayBox.getText().toString();
    }

    @Override
    public String getMins() {
        return minsDelayBox.getText().toString();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public UserContext getUserContext() {
        return userContext;
    }

    @Override
    public void toastNoteCreated() {
        // Closes the progress dialog before finishing, so it is not left attached to a finished
        // activity.
        if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
        Toast.makeText(this, "Note added!!!", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public NoteMember getNoteSource() {
        // Driver when the fromDriver extra was true; any other case counts as supervisor.
        return fromDriver ? NoteMember.driver : NoteMember.supervisor;
    }

    @Override
    public String getLoadStatus() {
        // Status string paired with the note type: pickedUp for a pickup delay, delivered
        // otherwise.
        return fromPickUp ? "pickedUp" : "delivered";
    }

    @Override
    public NoteAssignmentType getNoteAssignmentType() {
        return NoteAssignmentType.load;
    }

    @Override
    public String attachedloadId() {
        return loadId;
    }

    @Override
    public NoteType getNoteType() {
        // pickupDelay when fromPickUp is true, dropOffDelay otherwise, matching getLoadStatus.
        return fromPickUp ? NoteType.pickupDelay : NoteType.dropOffDelay;
    }

    @Override
    public NoteSeverity getSeverity() {
        // Every delay note reports critical severity.
        return NoteSeverity.critical;
    }

    @Override
    public String getDelayText() {
        return textDelayBox.getText().toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_note_button:
                // Disabling save and showing a non-cancelable progress dialog block repeat
                // submissions until dismissDialog or toastNoteCreated runs.
                saveButton.setEnabled(false);
                pDialog = ProgressDialog.show(this, "Adding delay...", getResources().getString(R.string.sign_in_dialog_please_wait), true, false);
                // An empty hours box counts as 0.
                float hour = (hoursDelayBox.getText().toString().isEmpty()) ? 0 : Float.valueOf(hoursDelayBox.getText().toString());
                float minutes = 0;
                if (!minsDelayBox.getText().toString().isEmpty()) {
                    // Minutes become a fraction of an hour rounded to two decimals. For 20, 20/60
                    // is 0.3333 and round(33.33) is 33, giving 0.33, so with 1 hour the presenter
                    // gets 1.33. For 30 the result is exactly 0.5.
                    float min = Float.valueOf(minsDelayBox.getText().toString()) / 60;
                    minutes = (float) Math.round(min * 100) / 100;
                }
                // Hours and minutes go to the presenter as one decimal-hours value, together with
                // the pickup flag, the user and both supervisors.
                newNotePresenter.addDelay(fromPickUp, hour + minutes, userContext, dropOffSupervisor, pickUpSupervisor);
                break;
        }
    }

    @Override
    public Pair<Double, Double> getCoordinates() {
        // Returns latitude and longitude when the tracker can get a location. Otherwise it opens
        // the settings alert and returns null, so callers must handle a missing position.
        GPSTracker gpsTracker = new GPSTracker(AddDelayScreen.this);
        if (gpsTracker.canGetLocation()) {
            double latitude = gpsTracker.getLatitude();
            double longitude = gpsTracker.getLongitude();
            return new Pair<>(latitude, longitude);
        } else {
            gpsTracker.showSettingsAlert();
            return null;
        }
    }

    @Override
    public void dismissDialog() {
        // Re-enables save, undoing the disable in onClick, so another save can be tried. pDialog
        // is null if no save was ever started.
        saveButton.setEnabled(true);
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    private void registerLogoutReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Listens for the logout action for as long as the activity lives; onDestroy unregisters
        // it.
        intentFilter.addAction("com.package.ACTION_LOGOUT");
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Timber.d("Logout in progress");
                Intent signInIntent = new Intent(AddDelayScreen.this, SignInScreen.class);
                // NEW_TASK combined with CLEAR_TASK removes this activity and the rest of its
                // task, so sign-in starts a fresh stack.
                signInIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(signInIntent);
            }
        };
        registerReceiver(logoutReceiver, intentFilter);
    }
}
