/*
 * Collects load search criteria (source city, destination city, pickup date and a search radius)
 * and opens the marketplace list screen with them. onCreate blocks until stored preferences are
 * read, restores earlier criteria from the intent extras, then builds the views. Each keystroke in
 * a city field asks the presenter for autocomplete suggestions. The Done button adjusts the
 * radius, asks the presenter for loads, then starts the list screen with filterBundle.
 * filterBundle starts as the incoming extras and is replaced whenever getFilterParameters runs. A
 * logout broadcast, registered for the activity's lifetime, sends the user to sign-in.
 */
package com.mirorix.cypress.android.marketplacecriteria;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.AppConstant;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.NetworkCheck;
import com.mirorix.cypress.android.common.ReadTokenFromPreference;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.common.WriteTokenToSharedPreference;
import com.mirorix.cypress.android.datamodel.domain.common.Option;
import com.mirorix.cypress.android.datamodel.domain.common.Options;
import com.mirorix.cypress.android.marketplacelist.MarketPlaceListScreen;
import com.mirorix.cypress.android.signin.SignInScreen;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import org.apache.commons.lang3.math.NumberUtils;

import timber.log.Timber;

public class LoadFilterSearchScreen extends AppCompatActivity implements LoadFilterSearchView, View.OnClickListener {
    private String TAG = "FindNewLoadSearch";
    private AutoCompleteTextView sourceCityEditText = null;
    private AutoCompleteTextView destinationCityEditText = null;
    private TextView pickUpDate = null;
    private Button donebutton = null;
    private ImageView sourceTextDelete = null;
    private ImageView destinationTextDelete = null;
    private ImageView datePickerImageView;
    private ImageView dateTextDelete;
    private DatePickerDialog datePickerDialog = null;
    private LoadFilterScreenPresenter loadFilterScreenPresenter = null;
    private UserContext userContext = null;
    private Go99Preferences go99Preferences = null;
    private BroadcastReceiver broadcastReceiver = null;
    private Gson gson = null;
    private boolean isNetworkOnline = false;
    private SimpleDateFormat dateFormatter;
    /**
     * A value of 0 means no pickup date is chosen; showDateDialog then opens on today, and the
     * date row stays empty.
     */
    private long currentDateInMilliseconds = 0;
    private SeekBar rangeSeekBar;
    /**
     * Default radius, kept when the incoming extras have no usable radius string.
     */
    private int searchRadius = 100;
    private String fromLat, fromLong, toLat, toLong, source, destination;
    /**
     * Extras handed to the list screen; begins as the intent extras and is rebuilt by
     * getFilterParameters.
     */
    private Bundle filterBundle;

    private static final String SESSION_KEY_PERFERENCES = "SessionKey";
    private Go99Application globalVariable;

    private BroadcastReceiver logoutReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_filter_search);
        globalVariable = ((Go99Application) LoadFilterSearchScreen.this.getApplicationContext());
        gson = new Gson();
        ReadTokenFromPreference readTokenFromPreference = new ReadTokenFromPreference(getBaseContext());
        // The token read runs as a task, but get() below waits for its result, so onCreate does
        // not go on until the preferences are loaded.
        readTokenFromPreference.execute();
        this.isNetworkOnline = NetworkCheck.isNetworkOnline(getBaseContext());
        try {
            go99Preferences = readTokenFromPreference.get();

        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        userContext = go99Preferences.getUserContext();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.find_new_load);
        filterBundle = getIntent().getExtras();
        if (filterBundle != null) {
            currentDateInMilliseconds = filterBundle.getLong("date");
            fromLat = filterBundle.getString("fromLat", "");
            fromLong = filterBundle.getString("fromLong", "");
            toLat = filterBundle.getString("toLat", "");
            toLong = filterBundle.getString("toLong", "");
            // NumberUtils.toInt falls back to the current default when the string is null or not a
            // number: "150" gives 150, while null or "abc" keeps 100.
            searchRadius = NumberUtils.toInt(filterBundle.getString("radius"), searchRadius);
            source = filterBundle.getString("source", "");
            destination = filterBundle.getString("destination", "");

        }
        dateFormatter = new SimpleDateFormat(AppConstant.DATE_TIME_FORMAT_FILTER_SEARCH, Locale.US);
        initializeViews();
        // Paired with the unregister in onDestroy, so the receiver lives exactly as long as the
        // activity.
        registerLogoutReceiver();

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Setting progress here fires the seek bar listener, which snaps the restored radius and
        // writes the radius label.
        rangeSeekBar.setProgress(searchRadius);
        if (!isNetworkOnline) {
            Toast.makeText(getBaseContext(), R.string.connectivity_state, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (logoutReceiver != null) {
            unregisterReceiver(logoutReceiver);
        }
    }

    public void initializeViews() {

        // Built first because the city text watchers below call this presenter on every change.
        loadFilterScreenPresenter = new LoadFilterScreenPresenter(this, globalVariable.getUrlDomain(), globalVariable.getUrlSecurity());
        final TextView textView = (TextView) findViewById(R.id.current_value_for_radius);
        datePickerImageView = (ImageView) findViewById(R.id.date_picker_icon);
        datePickerImageView.setOnClickListener(this);
        rangeSeekBar = (SeekBar) findViewById(R.id.radius_seekbar);
        rangeSeekBar.getProgressDrawable().setColorFilter(
                Color.GRAY, android.graphics.PorterDuff.Mode.SRC_IN);

        rangeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (textView != null) {
                    // snap the radius to steps of 50
                    searchRadius = (progress / 50) * 50;
                    seekBar.setProgress(searchRadius);
                    textView.setText("Radius : " + String.valueOf(searchRadius));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sourceCityEditText = (AutoCompleteTextView) findViewById(R.id.source_city_auto_complete_edit_text);
        // Suggestions start showing after a single typed character.
        sourceCityEditText.setThreshold(1);
        TextWatcher sourceTextWatcher = new TextWatcher() {
            List<String> citiesList = new ArrayList<String>();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {

                    // The typed text is URL-encoded with UTF-8 before being appended, so "San
                    // Jose" is sent as "San+Jose". A request is made on every change, including
                    // the setText calls made while restoring criteria.
                    URL urlAutocomplte = new URL(globalVariable.getUrlDomain() + "/place/autocomplete?input=" + URLEncoder.encode(s.toString(), "UTF-8"));
                    Options options = loadFilterScreenPresenter.autoCompleteCity(urlAutocomplte, userContext);
                    // A null result leaves the current suggestions untouched.
                    if (options != null) {
                        List<Option> option = options.getOptions();
                        citiesList.clear();
                        for (Option i : option) {
                            citiesList.add(i.getValue());
                        }
                        // A new adapter is made on each change over the watcher's own list, which
                        // was cleared and refilled just above.
                        AutocompleteAdapter sourceAdapter = new AutocompleteAdapter(getBaseContext(), R.layout.autocomplete_view, citiesList);
                        sourceAdapter.notifyDataSetChanged();
                        sourceCityEditText.setAdapter(sourceAdapter);
                    }

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        sourceCityEditText.addTextChangedListener(sourceTextWatcher);

        destinationCityEditText = (AutoCompleteTextView) findViewById(R.id.destination_city_auto_complete_edit_text);
        destinationCityEditText.setThreshold(1);
        TextWatcher destTextWatcher = new TextWatcher() {
            List<String> citiesList = new ArrayList<String>();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Works the same way as the source watcher, but fills the destination field's
                    // suggestions.
                    URL urlAutocomplte = new URL(globalVariable.getUrlDomain() + "/place/autocomplete?input=" + (URLEncoder.encode(s.toString(), "UTF-8")));
                    Options options = loadFilterScreenPresenter.autoCompleteCity(urlAutocomplte, userContext);
                    if (options != null) {
                        List<Option> option = options.getOptions();
                        citiesList.clear();
                        for (Option i : option) {
                            citiesList.add(i.getValue());
                        }
                        AutocompleteAdapter destinationAdapter = new AutocompleteAdapter(getBaseContext(), R.layout.autocomplete_view, citiesList);
                        destinationAdapter.notifyDataSetChanged();
                        destinationCityEditText.setAdapter(destinationAdapter);
                    }

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        destinationCityEditText.addTextChangedListener(destTextWatcher);


        pickUpDate = (TextView) findViewById(R.id.pick_up_date);

        pickUpDate.setOnClickListener(this);

        donebutton = (Button) findViewById(R.id.search_load_done_button);
        donebutton.setOnClickListener(this);

        sourceTextDelete = (ImageView) findViewById(R.id.delete_source_text);
        sourceTextDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sourceCityEditText.setText("");

            }
        });
        destinationTextDelete = (ImageView) findViewById(R.id.delete_destination_text);
        destinationTextDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destinationCityEditText.setText("");

            }
        });
        dateTextDelete = (ImageView) findViewById(R.id.delete_date_text);
        dateTextDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickUpDate.setText("");
                pickUpDate.setHint("mm-dd-yyyy");
                // Resetting to 0 marks the date as unset, so getDate reports 0 and the dialog
                // opens on today again.
                currentDateInMilliseconds = 0;
            }
        });

        // These setText calls fire the text watchers, so restored city names also trigger
        // autocomplete requests.
        sourceCityEditText.setText(source);
        destinationCityEditText.setText(destination);

        // A date is shown only when one was passed in; 0 leaves the hint in place.
        if (currentDateInMilliseconds > 0) {
            pickUpDate.setText(dateFormatter.format(currentDateInMilliseconds));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                break;
            default:
                flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    private void showDateDialog() {
        final Calendar date = Calendar.getInstance();
        // With no chosen date the dialog starts on today; otherwise it starts on the last chosen
        // day.
        if (currentDateInMilliseconds == 0) {
            date.setTimeInMillis(System.currentTimeMillis());
        } else {
            date.setTimeInMillis(currentDateInMilliseconds);
        }
        datePickerDialog = new DatePickerDialog(LoadFilterSearchScreen.this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar selectedDate = Calendar.getInstance();
                // DatePicker months are zero-based, just as Calendar's are, so they are passed on
                // as given. The time is zeroed so the stored value is midnight of that day in the
                // device's default time zone.
                selectedDate.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                selectedDate.set(Calendar.MILLISECOND, 0);
                currentDateInMilliseconds = selectedDate.getTimeInMillis();
                pickUpDate.setText(dateFormatter.format(currentDateInMilliseconds));
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setTitle("Select Date");
        datePickerDialog.show();
    }

    @Override
    public long getDate() {
        return currentDateInMilliseconds;
    }

    @Override
    public String getDestinationCity() {
        return destinationCityEditText.getText().toString();
    }

    @Override
    public String getSourceCity() {
        return sourceCityEditText.getText().toString();
    }

    @Override
    public int getSearchRadius() {
        return searchRadius;
    }

    @Override
    public void startLoginScreen() {
        WriteTokenToSharedPreference writeTokenToSharedPrefrence = new
                WriteTokenToSharedPreference(getBaseContext());
        go99Preferences.setUserContext(null);
        writeTokenToSharedPrefrence.execute(gson.toJson(go99Preferences));
        Intent signInScreen = new Intent(this, SignInScreen.class);
        signInScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(signInScreen);
    }

    @Override
    public void showMessage(final String message) {
        // Posted to the UI thread so callers on background threads can show a toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(LoadFilterSearchScreen.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void getFilterParameters(String fromLat, String toLat, String fromLong, String toLong) {
        this.fromLat = fromLat;
        this.fromLong = fromLong;
        this.toLat = toLat;
        this.toLong = toLong;
        filterBundle = new Bundle();
        filterBundle.putLong("date", currentDateInMilliseconds);
        String radius = null;
        if (getSearchRadius() != 0) {
            radius = String.valueOf(getSearchRadius());
        }
        filterBundle.putString("radius", radius);
        filterBundle.putString("source", getSourceCity());
        filterBundle.putString("destination", getDestinationCity());
        filterBundle.putString("fromLat", fromLat);
        filterBundle.putString("fromLong", fromLong);
        filterBundle.putString("toLat", toLat);
        filterBundle.putString("toLong", toLong);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.date_picker_icon:
            case R.id.pick_up_date:
                showDateDialog();
                break;
            case R.id.search_load_done_button:
                if (isNetworkOnline) {

                    // If both city fields are empty, the radius is forced to 0: for example, a
                    // radius of 150 with no cities becomes 0.
                    if (getSearchRadius() > 0 && sourceCityEditText.getText().toString().isEmpty() && destinationCityEditText.getText().toString().isEmpty()) {
                        searchRadius = 0;
                    }
                    // If at least one city is given but the radius is 0, it is raised to 100, so a
                    // city search always carries a radius.
                    if ((!sourceCityEditText.getText().toString().isEmpty() || !destinationCityEditText.getText().toString().isEmpty()) && getSearchRadius() == 0) {
                        searchRadius = 100;
                    }
                    // The load request runs before the list screen starts, and the intent carries
                    // filterBundle as it stands at that moment.
                    loadFilterScreenPresenter.getListOfLoads(globalVariable.getUrlDomain(), userContext);
                    Intent listView = new Intent(this, MarketPlaceListScreen.class);
                    listView.putExtras(filterBundle);
                    // If the list screen is already in the back stack, the activities above it are
                    // closed and that instance is reused.
                    listView.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(listView);
                } else {
                    showMessage(getResources().getString(R.string.connectivity_state));
                }
                break;
            default:
                break;
        }
    }

    private void registerLogoutReceiver() {

        IntentFilter intentFilter = new IntentFilter();
        // Only this action string is matched; any other broadcast is ignored.
        intentFilter.addAction("com.package.ACTION_LOGOUT");
        logoutReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                Timber.e("Logout in progress");
                Intent signInScreen = new Intent(LoadFilterSearchScreen.this, SignInScreen.class);
                signInScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(signInScreen);
            }
        };
        registerReceiver(logoutReceiver, intentFilter);
    }
}
