/*
 * Runs a list screen whose rows come from ListActorPresenter, with this activity acting as its
 * view. onCreate injects the service, blocks for the stored preferences, reads the mode from
 * intent extras and the user's profile type, builds the views and creates the presenter. Each
 * onResume asks the presenter to load: the first result arrives through a set*Adapter call and
 * later ones through refresh*List, while showView, showEmptyText and showMessage switch what is
 * visible. Row taps either open a profile or return a driver to the caller, and a logout broadcast
 * sends the user to sign-in.
 */
package com.mirorix.cypress.android.listactors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.AppConstant;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.ItemClickSupport;
import com.mirorix.cypress.android.common.ReadTokenFromPreference;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.common.Utils;
import com.mirorix.cypress.android.datamodel.domain.common.PhoneNumber;
import com.mirorix.cypress.android.datamodel.domain.user.CompanyProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileType;
import com.mirorix.cypress.android.listactors.service.ListActorService;
import com.mirorix.cypress.android.profile.ProfileViewScreen;
import com.mirorix.cypress.android.signin.SignInScreen;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Lists the user's relations: the carriers of a driver, or the drivers of a carrier. A row opens
 * that profile. In assignment mode (from the quote screen) it lists the drivers who can take the
 * load, and a row returns the picked driver to the caller.
 */
public class ListActorScreen extends AppCompatActivity implements ListActorView, ItemClickSupport.OnItemClickListener {

    /**
     * Assigned by ListActorScreen_MembersInjector during the inject call in onCreate; null before
     * that.
     */
    @Inject
    ListActorService service;

    private Go99Application go99Application;
    private Go99Preferences go99Preferences = null;
    private UserContext userContext = null;
    private ListActorPresenter listActorPresenter = null;
    private RecyclerView recyclerView = null;
    private TextView emptyTextView = null;
    private ProgressBar progressBar = null;
    /**
     * Each list is the same object handed to the adapter, so the refresh methods can refill it in
     * place; only the one matching the mode is set.
     */
    private ArrayList<CompanyProfile> companyList = null;
    private ArrayList<UserProfile> driverList = null;
    /**
     * Stays null until the first set*Adapter call, which onResume uses to choose between a first
     * load and a refresh.
     */
    private RecyclerView.Adapter adapter = null;
    /**
     * Read from the extras; when true it overrides showCarriers and always lists drivers.
     */
    private boolean assignDriver = false;
    private boolean showCarriers = false;
    private String loadId = null;
    private String selectedDriverId = null;
    private BroadcastReceiver logoutReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_actor_screen);
        go99Application = (Go99Application) getApplicationContext();
        // Without the component the screen cannot be injected, so it goes to the splash screen;
        // the early return leaves listActorPresenter and logoutReceiver null, which onResume and
        // onDestroy check.
        if (go99Application.getListsctorComponent() == null) {
            Utils.goToSplashScreen(this);
            this.finish();
            return;
        }
        go99Application.getListsctorComponent().inject(this);

        // get() waits for the result of the task started by execute(), so onCreate does not
        // continue until the preferences are read.
        ReadTokenFromPreference readTokenFromPrefrence = new ReadTokenFromPreference(getBaseContext());
        readTokenFromPrefrence.execute();
        try {
            go99Preferences = readTokenFromPrefrence.get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        userContext = go99Preferences.getUserContext();

        // With no extras, assignDriver stays false and loadId and selectedDriverId stay null.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            assignDriver = bundle.getBoolean(AppConstant.INTENT_KEY_ASSIGN_DRIVER, false);
            loadId = bundle.getString(AppConstant.INTENT_KEY_LOAD_ID);
            selectedDriverId = bundle.getString(AppConstant.INTENT_KEY_SELECTED_DRIVER_ID);
        }
        // A driver sees the carriers they work with; a carrier or owner-operator sees drivers.
        showCarriers = !assignDriver && UserProfileType.driver.name().equals(userContext.getProfileType());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The assignment title wins; otherwise the title follows showCarriers, matching the
        // empty-list text set below.
        getSupportActionBar().setTitle(assignDriver ? getString(R.string.profile_assign_driver)
                : getString(showCarriers ? R.string.my_carriers : R.string.my_drivers));

        recyclerView = (RecyclerView) findViewById(R.id.actor_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Row taps are routed to onItemClicked with the adapter position.
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(this);
        emptyTextView = (TextView) findViewById(R.id.empty_text_view);
        emptyTextView.setText(showCarriers ? R.string.no_carriers_found : R.string.no_drivers_found);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        listActorPresenter = new ListActorPresenter(this, service);
        // Registered here and unregistered in onDestroy.
        registerLogoutReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listActorPresenter == null) {
            return;
        }
        // Reloads on every resume so a connection changed on a profile shows on return. Once an
        // adapter exists its list is refreshed in place.
        boolean refresh = adapter != null;
        // Assignment mode passes loadId from the extras so the presenter can ask for drivers for
        // that load.
        if (assignDriver) {
            listActorPresenter.getDriverListForAssigningLoad(loadId, refresh);
        } else if (showCarriers) {
            listActorPresenter.getCarrierList(refresh);
        } else {
            listActorPresenter.getDriverList(refresh);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (logoutReceiver != null) {
            unregisterReceiver(logoutReceiver);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public UserContext getUserContext() {
        return userContext;
    }

    @Override
    public void setCarrierAdapter(ArrayList<CompanyProfile> companyList) {
        this.companyList = companyList;
        // The carrier adapter gets the user id while the driver adapter gets the company id, the
        // same ids each branch of onItemClicked passes as currentProfileId.
        adapter = new CompaniesInRelationAdapter(this, companyList, userContext.getUserId());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void refreshCarrierList(ArrayList<CompanyProfile> companyList) {
        // The adapter holds this.companyList, so it is refilled rather than replaced.
        this.companyList.clear();
        this.companyList.addAll(companyList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setDriverAdapter(ArrayList<UserProfile> driverList) {
        this.driverList = driverList;
        adapter = new DriversInRelationAdapter(this, driverList, userContext.getCompanyId(), assignDriver, selectedDriverId);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void refreshDriverList(ArrayList<UserProfile> driverList) {
        // Assumes setDriverAdapter ran first; otherwise driverList and adapter are null and this
        // throws.
        this.driverList.clear();
        this.driverList.addAll(driverList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showView() {
        // Each state method hides the progress bar; showView and showEmptyText then show exactly
        // one of the list and the empty text.
        progressBar.setVisibility(View.GONE);
        emptyTextView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyText() {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        emptyTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        // The list and empty text keep their current visibility, so a message appears over
        // whatever was last shown.
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        if (assignDriver) {
            // Indexes driverList directly, so assignment mode relies on the presenter having shown
            // drivers through setDriverAdapter.
            returnSelectedDriver(driverList.get(position));
            return;
        }
        // The profile opens as a searched profile, so it offers the connection actions.
        Bundle bundle = new Bundle();
        // ProfileViewScreen reads these keys; a carrier row sends the company id with the user as
        // current profile, a driver row sends the user id with the company as current profile.
        bundle.putBoolean("fromSearch", true);
        if (showCarriers) {
            bundle.putString("companyId", companyList.get(position).getId());
            bundle.putString("profileType", UserProfileType.employeeCarrier.name());
            bundle.putString("currentProfileId", userContext.getUserId());
        } else {
            bundle.putString("userId", driverList.get(position).getId());
            bundle.putString("profileType", UserProfileType.driver.name());
            bundle.putString("currentProfileId", userContext.getCompanyId());
        }
        Intent intent = new Intent(this, ProfileViewScreen.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Returns the picked driver's id, name, first phone number and email to the quote screen.
     */
    private void returnSelectedDriver(UserProfile driver) {
        Intent intent = new Intent();
        intent.putExtra(AppConstant.INTENT_KEY_ID, driver.getId());
        intent.putExtra(AppConstant.INTENT_KEY_IS_FROM_LIST_ACTOR_SCREEN, true);
        // Names are joined with one space; a null part appears as the text "null" by Java string
        // concatenation.
        intent.putExtra(AppConstant.INTENT_KEY_NAME, driver.getFirstName() + " " + driver.getLastName());
        // The phone extra is added only when the first entry exists, so the caller may receive no
        // phone at all.
        if (driver.getPhoneNumbers() != null && !driver.getPhoneNumbers().isEmpty() && driver.getPhoneNumbers().get(0) != null) {
            intent.putExtra(AppConstant.INTENT_KEY_PHONE, ((PhoneNumber) driver.getPhoneNumbers().get(0)).getNumber());
        }
        intent.putExtra(AppConstant.INTENT_KEY_EMAIL, driver.getEmail());
        // Setting RESULT_OK before finish() is what hands the extras back to the activity that
        // started this screen for a result.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void registerLogoutReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.package.ACTION_LOGOUT");
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Timber.e("Logout in progress");
                Intent intentSignInScreen = new Intent(ListActorScreen.this, SignInScreen.class);
                // NEW_TASK with CLEAR_TASK starts sign-in in a fresh task and removes this screen
                // with the rest of the old task.
                intentSignInScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentSignInScreen);
            }
        };
        registerReceiver(logoutReceiver, intentFilter);
    }
}
