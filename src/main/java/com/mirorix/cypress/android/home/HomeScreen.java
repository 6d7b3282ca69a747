package com.mirorix.cypress.android.home;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.AlarmUtils;
import com.mirorix.cypress.android.common.AppConstant;
import com.mirorix.cypress.android.common.CheckPermissions;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.ReadTokenFromPreference;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.common.Utils;
import com.mirorix.cypress.android.common.WriteTokenToSharedPreference;
import com.mirorix.cypress.android.datamodel.domain.common.note.NoteMember;
import com.mirorix.cypress.android.datamodel.domain.search.ShippingRequestSearchResult;
import com.mirorix.cypress.android.datamodel.domain.user.CombinedProfile;
import com.mirorix.cypress.android.geofence.GeofenceAlarmService;
import com.mirorix.cypress.android.home.service.HomeService;
import com.mirorix.cypress.android.home.service.LogoutService;
import com.mirorix.cypress.android.listactors.ListActorScreen;
import com.mirorix.cypress.android.location.GPSService;
import com.mirorix.cypress.android.marketplacecriteria.LoadFilterSearchScreen;
import com.mirorix.cypress.android.marketplaceloaddetails.MarketPlaceLoadDetailScreen;
import com.mirorix.cypress.android.myquotes.MyQuoteListScreen;
import com.mirorix.cypress.android.notification.NotificationListScreen;
import com.mirorix.cypress.android.profile.ProfileViewScreen;
import com.mirorix.cypress.android.searchactor.SearchActorScreen;
import com.mirorix.cypress.android.settings.SettingsScreen;
import com.mirorix.cypress.android.signin.SignInScreen;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The hub after sign-in. It shows the user's name and unread notification count, the assigned
 * loads (driver and both) and the company's awarded loads (employeeCarrier and both) in tabs, and
 * its menu leads to every other part of the app. Logout ends the session here.
 */
public class HomeScreen extends AppCompatActivity implements HomeView,
        AssignedLoadListFragment.OnListFragmentInteractionListener,
        MyLoadListFragment.OnMyLoadListListFragmentInteractionListener {

    /**
     * Request code of the repeating alarm that starts PollingAssignedLoadListService. The session
     * expiry path in NetworkModule cancels the alarm by this code.
     */
    private static final int POLLING_ALARM_REQUEST_CODE = 12345678;
    private static final long POLLING_INTERVAL = AlarmManager.INTERVAL_FIFTEEN_MINUTES;
    /**
     * 999999 means no row is selected. It is set when a row opens the load and reset by
     * updateRowElement.
     */
    private static final int NO_SELECTION = 999999;
    /**
     * The first request covers offsets 0 to 1999, as the other load lists do.
     */
    private static final int START_OFFSET = 0;
    private static final int END_OFFSET = 1999;

    @Inject
    HomeService homeService;
    @Inject
    LogoutService logoutService;

    private Go99Application go99Application;
    private HomePresenter homePresenter;
    private LogoutPresenter logoutPresenter;
    private Go99Preferences go99Preferences;
    private UserContext userContext;
    private Gson gson = new Gson();
    private BroadcastReceiver logoutReceiver;

    private TextView profileNameTextView;
    private TextView companyNameTextView;
    private TextView notificationCounterTextView;
    private TabLayout tabLayout;
    private FrameLayout assignedLoadsContainer;
    private FrameLayout myLoadsContainer;

    private AssignedLoadListFragment assignedLoadListFragment;
    private MyLoadListFragment myLoadListFragment;
    private boolean showAssignedLoads;
    private boolean showMyLoads;

    private int selectedElementPosition = NO_SELECTION;
    private String selectedLoadNumber;
    private boolean selectedFromMyLoads;
    /**
     * The count is fetched with the profile on the first start; later resumes refresh it alone.
     */
    private boolean profileRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        go99Application = (Go99Application) getApplicationContext();
        // Without the component the services cannot be injected, so the user is sent to the splash
        // screen and this screen closes.
        if (go99Application.getHomeServiceComponent() == null) {
            Utils.goToSplashScreen(this);
            finish();
            return;
        }
        go99Application.getHomeServiceComponent().inject(this);

        go99Preferences = readPreferences();
        if (go99Preferences != null) {
            userContext = go99Preferences.getUserContext();
        }
        // Home needs a signed-in user; without one the user signs in again.
        if (userContext == null) {
            Intent intent = new Intent(this, SignInScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return;
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Home");

        homePresenter = new HomePresenter(this, homeService);
        logoutPresenter = new LogoutPresenter(this, logoutService);
        initializeViews();
        loadLists();
        registerFirebaseToken(getIntent().getBooleanExtra("fromLogin", false));
        if (showAssignedLoads) {
            schedulePollingAlarm();
        }
        registerLogoutReceiver();
    }

    /**
     * get() blocks until the stored preferences are read. Reads queue behind pending writes, so the
     * result includes them.
     */
    private Go99Preferences readPreferences() {
        ReadTokenFromPreference readTokenFromPrefrence = new ReadTokenFromPreference(getBaseContext());
        readTokenFromPrefrence.execute();
        try {
            return readTokenFromPrefrence.get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores the user context into the current preferences, so what other screens stored since
     * this screen started (e.g. the tracking context) is kept.
     */
    private void saveUserContext(UserContext userContext) {
        Go99Preferences storedPreferences = readPreferences();
        if (storedPreferences != null) {
            go99Preferences = storedPreferences;
            // the 401 refresh may have stored a newer access token since this screen read the session
            if (userContext != null && storedPreferences.getUserContext() != null) {
                userContext.setAccessToken(storedPreferences.getUserContext().getAccessToken());
            }
        }
        go99Preferences.setUserContext(userContext);
        WriteTokenToSharedPreference writeTokenToSharedPreference = new WriteTokenToSharedPreference(getBaseContext());
        writeTokenToSharedPreference.execute(gson.toJson(go99Preferences));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (logoutReceiver != null) {
            unregisterReceiver(logoutReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (homePresenter == null) {
            return;
        }
        String profileType = userContext.getProfileType();
        if (!profileRequested) {
            // Driver users have no company, so the member profile is asked for.
            String companyId = "driver".equals(profileType) ? null : userContext.getCompanyId();
            homePresenter.getProfileInfo(userContext.getAccessToken(), profileType, companyId, userContext.getUserId());
            profileRequested = true;
        } else {
            // Back from another screen, e.g. the notification list: the count may have changed.
            homePresenter.getNotificationStat(userContext, userContext.getCombinedProfile(), profileType, false);
        }
        // Back from the load screen: refresh just the opened row.
        if (selectedElementPosition != NO_SELECTION) {
            homePresenter.updateRowElement(userContext.getAccessToken(), userContext.getCompanyId(),
                    userContext.getUserId(), selectedLoadNumber, selectedFromMyLoads);
        }
    }

    private void initializeViews() {
        profileNameTextView = (TextView) findViewById(R.id.home_profile_name);
        companyNameTextView = (TextView) findViewById(R.id.home_company_name);
        notificationCounterTextView = (TextView) findViewById(R.id.home_notification_counter);
        notificationCounterTextView.setOnClickListener(v -> openScreen(NotificationListScreen.class));
        assignedLoadsContainer = (FrameLayout) findViewById(R.id.assigned_loads_container);
        myLoadsContainer = (FrameLayout) findViewById(R.id.my_loads_container);
        tabLayout = (TabLayout) findViewById(R.id.home_tabs);

        String profileType = userContext.getProfileType();
        showAssignedLoads = "driver".equals(profileType) || "both".equals(profileType);
        showMyLoads = "employeeCarrier".equals(profileType) || "both".equals(profileType);
        if (showAssignedLoads) {
            tabLayout.addTab(tabLayout.newTab().setText(R.string.home_tab_assigned_loads).setTag(false));
        }
        if (showMyLoads) {
            tabLayout.addTab(tabLayout.newTab().setText(R.string.home_tab_my_loads).setTag(true));
        }
        tabLayout.setVisibility(showAssignedLoads || showMyLoads ? View.VISIBLE : View.GONE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab((Boolean) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first tab is the one shown at start: assigned loads when the user drives.
        showTab(!showAssignedLoads && showMyLoads);
    }

    /**
     * Shows the My loads list when myLoads is true, the assigned loads otherwise.
     */
    private void showTab(boolean myLoads) {
        assignedLoadsContainer.setVisibility(showAssignedLoads && !myLoads ? View.VISIBLE : View.GONE);
        myLoadsContainer.setVisibility(showMyLoads && myLoads ? View.VISIBLE : View.GONE);
    }

    private void loadLists() {
        if (showAssignedLoads) {
            homePresenter.getDriverLoadList(userContext.getAccessToken(), userContext.getUserId(), START_OFFSET, END_OFFSET);
        }
        if (showMyLoads) {
            homePresenter.getCompanyLoadList(userContext.getAccessToken(), userContext.getUserId(), userContext.getCompanyId(), START_OFFSET, END_OFFSET);
        }
    }

    /**
     * Sends the push token to the server on sign-in or when it differs from the stored one. No
     * token is available while Firebase is not set up in this process.
     */
    private void registerFirebaseToken(boolean fromLogin) {
        String token = null;
        try {
            token = FirebaseInstanceId.getInstance().getToken();
        } catch (IllegalStateException e) {
            Timber.e("Firebase is not initialised: " + e.getMessage());
        }
        if (token != null && (fromLogin || !token.equals(userContext.getFireBaseToken()))) {
            homePresenter.registerFirebaseToken(userContext, token);
        }
    }

    /**
     * Repeating alarm that polls the assigned loads and arms the pick-up geofence alarm. The same
     * request code replaces an alarm already set.
     */
    private void schedulePollingAlarm() {
        Intent pollingIntent = new Intent(this, PollingAssignedLoadListService.class);
        PendingIntent pendingIntent = PendingIntent.getService(this, POLLING_ALARM_REQUEST_CODE, pollingIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), POLLING_INTERVAL, pendingIntent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home_screen, menu);
        // The marketplace and quotes belong to a carrier's company.
        menu.findItem(R.id.action_marketplace).setVisible(showMyLoads);
        menu.findItem(R.id.action_my_quotes).setVisible(showMyLoads);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_profile:
                openOwnProfile();
                return true;
            case R.id.action_marketplace:
                openScreen(LoadFilterSearchScreen.class);
                return true;
            case R.id.action_my_quotes:
                openScreen(MyQuoteListScreen.class);
                return true;
            case R.id.action_search:
                openScreen(SearchActorScreen.class);
                return true;
            case R.id.action_relations:
                openScreen(ListActorScreen.class);
                return true;
            case R.id.action_notifications:
                openScreen(NotificationListScreen.class);
                return true;
            case R.id.action_settings:
                openScreen(SettingsScreen.class);
                return true;
            case R.id.action_logout:
                logout();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void openScreen(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }

    /**
     * The user's own profile. fromLoadScreen=true enables its Edit button.
     */
    private void openOwnProfile() {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userContext.getUserId());
        bundle.putString("companyId", userContext.getCompanyId());
        bundle.putString("profileType", userContext.getProfileType());
        bundle.putBoolean("fromSearch", false);
        bundle.putBoolean("fromLoadScreen", true);
        Intent intent = new Intent(this, ProfileViewScreen.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The push token is removed from the server first when one is stored; logoutUser then deletes
     * the ticket.
     */
    private void logout() {
        if (userContext.getFireBaseToken() != null) {
            homePresenter.deregisterFirebaseToken(userContext, userContext.getFireBaseToken());
        } else {
            logoutUser();
        }
    }

    private void openLoad(ShippingRequestSearchResult item, int position, boolean fromMyLoads) {
        // Remembered so onResume refreshes this row when the user comes back.
        selectedElementPosition = position;
        selectedLoadNumber = item.getLoadNumber();
        selectedFromMyLoads = fromMyLoads;
        Bundle bundle = new Bundle();
        bundle.putString(AppConstant.INTENT_KEY_LOAD_ID, item.getLoadId());
        if (fromMyLoads) {
            bundle.putBoolean(AppConstant.INTENT_KEY_FROM_MY_LOADS, true);
            bundle.putString(AppConstant.INTENT_KEY_NOTE_SOURCE, NoteMember.carrier.name());
        } else {
            bundle.putBoolean(AppConstant.INTENT_KEY_FROM_ASSIGNED_LOADS, true);
            bundle.putString(AppConstant.INTENT_KEY_NOTE_SOURCE, NoteMember.driver.name());
        }
        Intent intent = new Intent(this, MarketPlaceLoadDetailScreen.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onAssignedLoadListFragmentInteraction(ShippingRequestSearchResult searchResult, int position) {
        openLoad(searchResult, position, false);
    }

    @Override
    public void onMyLoadListFragmentInteraction(ShippingRequestSearchResult item, int position) {
        openLoad(item, position, true);
    }

    @Override
    public void updateProfileInfo(CombinedProfile combinedProfile, double unreadNotification) {
        // Stored with the session: notes posted by the driver are signed with this profile's name.
        userContext.setCombinedProfile(combinedProfile);
        saveUserContext(userContext);
        if (combinedProfile.getUserProfile() != null) {
            profileNameTextView.setText(combinedProfile.getUserProfile().getFirstName() + " " + combinedProfile.getUserProfile().getLastName());
        }
        if (combinedProfile.getCompanyProfile() != null && combinedProfile.getCompanyProfile().getName() != null) {
            companyNameTextView.setText(combinedProfile.getCompanyProfile().getName());
            companyNameTextView.setVisibility(View.VISIBLE);
        } else {
            companyNameTextView.setVisibility(View.GONE);
        }
        updateNotificationCounter(unreadNotification);
    }

    @Override
    public void assignedLoadFragment(ArrayList<ShippingRequestSearchResult> loadSearchList) {
        assignedLoadListFragment = AssignedLoadListFragment.newInstance(1, loadSearchList,
                go99Preferences.getDistanceUnits(), go99Preferences.getCurrencyUnits());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.assigned_loads_container, assignedLoadListFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void myLoadFragment(ArrayList<ShippingRequestSearchResult> myLoadSearchList) {
        myLoadListFragment = MyLoadListFragment.newInstance(1, myLoadSearchList,
                go99Preferences.getDistanceUnits(), go99Preferences.getCurrencyUnits());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.my_loads_container, myLoadListFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void updateRowElement(ArrayList<ShippingRequestSearchResult> loadSearch) {
        // An empty response leaves the selection set, so the next onResume asks for the row again.
        if (selectedElementPosition != NO_SELECTION && loadSearch.size() > 0) {
            if (selectedFromMyLoads && myLoadListFragment != null) {
                myLoadListFragment.updateRowElement(loadSearch, selectedElementPosition);
            } else if (!selectedFromMyLoads && assignedLoadListFragment != null) {
                assignedLoadListFragment.updateRowElement(loadSearch, selectedElementPosition);
            }
            selectedElementPosition = NO_SELECTION;
        }
    }

    @Override
    public void updateNotificationCounter(double notificationCounter) {
        notificationCounterTextView.setText(getString(R.string.home_unread_notifications, (int) notificationCounter));
    }

    @Override
    public void writeToPrefrences(UserContext userContext) {
        saveUserContext(userContext);
    }

    @Override
    public UserContext getUserContext() {
        return userContext;
    }

    @Override
    public void logoutUser() {
        logoutPresenter.logout(userContext);
    }

    /**
     * Called once the ticket is deleted. It ends tracking and polling and forgets the session, as
     * the session expiry path in NetworkModule does, then opens sign-in.
     */
    @Override
    public void startLoginScreen() {
        if (CheckPermissions.isMyServiceRunning(GPSService.class, this)) {
            stopService(new Intent(this, GPSService.class));
        }
        AlarmUtils.cancelAlarm(this, POLLING_ALARM_REQUEST_CODE, PollingAssignedLoadListService.class);
        AlarmUtils.cancelAlarm(this, 124, GeofenceAlarmService.class);
        AlarmUtils.cancelAlarm(this, 123, GeofenceAlarmService.class);

        saveUserContext(null);

        Intent intent = new Intent(this, SignInScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    private void registerLogoutReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.package.ACTION_LOGOUT");
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Timber.e("Logout in progress");
                Intent i = new Intent(HomeScreen.this, SignInScreen.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        };
        registerReceiver(logoutReceiver, intentFilter);
    }
}
