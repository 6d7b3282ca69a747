/*
 * Lets the signed-in user search the opposite side of the driver/carrier pairing and act on the
 * hits. onCreate injects the service, reads the stored user context, picks the search direction
 * and wires the views. search() runs on the keyboard search action or the button, calls the
 * matching service method off the main thread and refills the shared profiles list on the main
 * thread. Row clicks index into that list, and the invite button reuses the last attempted
 * searchQuery. A logout broadcast sends the user back to sign-in.
 */
package com.mirorix.cypress.android.searchactor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.DisplayMessage;
import com.mirorix.cypress.android.common.ErrorCheck;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.ItemClickSupport;
import com.mirorix.cypress.android.common.ReadTokenFromPreference;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.common.Utils;
import com.mirorix.cypress.android.datamodel.domain.common.search.RequestSource;
import com.mirorix.cypress.android.datamodel.domain.user.MinimalProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileType;
import com.mirorix.cypress.android.datamodel.model.RestResponse;
import com.mirorix.cypress.android.inviteactor.InviteActorScreen;
import com.mirorix.cypress.android.profile.ProfileViewScreen;
import com.mirorix.cypress.android.searchactor.service.SearchActorService;
import com.mirorix.cypress.android.signin.SignInScreen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Searches drivers (for a carrier) or carriers (for a driver) by a query. A row opens that
 * profile; when nothing is found the user is offered to invite the searched name.
 */
public class SearchActorScreen extends AppCompatActivity implements DisplayMessage, ItemClickSupport.OnItemClickListener {

    /**
     * Every search call passes these two values as its range arguments. The screen never requests
     * anything beyond them, so the list shows at most what one request returns.
     */
    private static final int SEARCH_OFFSET_START = 0;
    private static final int SEARCH_OFFSET_END = 100;

    /**
     * Filled by the component's inject call in onCreate and null before it.
     */
    @Inject
    SearchActorService searchActorService;

    private Go99Application go99Application;
    private Go99Preferences go99Preferences = null;
    private UserContext userContext = null;
    private Gson gson = new Gson();
    /**
     * Set once in onCreate. It chooses the service method, the toolbar title, the extras a row
     * click sends and the flag passed to the invite screen.
     */
    private boolean searchCarriers = false;
    /**
     * Set from the trimmed field on every search attempt, including empty ones that send nothing.
     * The not-found text and the invite screen read it, so they follow the last attempt, not the
     * field's current text.
     */
    private String searchQuery = null;
    /**
     * This same list object is handed to the adapter in onCreate. Results replace its contents in
     * place, and row positions index into it.
     */
    private List<MinimalProfile> profiles = new ArrayList<>();
    private EditText searchEditText = null;
    private RecyclerView recyclerView = null;
    private LinearLayout notFoundLayout = null;
    private TextView notFoundTextView = null;
    private ProgressBar progressBar = null;
    private BroadcastReceiver logoutReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_actor_screen);
        go99Application = (Go99Application) getApplicationContext();
        // Without a component nothing can be injected, so the user goes to the splash screen and
        // the rest of setup is skipped.
        if (go99Application.getSearchActorComponent() == null) {
            Utils.goToSplashScreen(this);
            this.finish();
            return;
        }
        go99Application.getSearchActorComponent().inject(this);

        ReadTokenFromPreference readTokenFromPrefrence = new ReadTokenFromPreference(getBaseContext());
        readTokenFromPrefrence.execute();
        try {
            // get() waits for the read started by execute() just above, so the preferences are in
            // hand before the user context is read.
            go99Preferences = readTokenFromPrefrence.get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        userContext = go99Preferences.getUserContext();
        // A driver looks for carriers; a carrier or owner-operator looks for drivers.
        searchCarriers = UserProfileType.driver.name().equals(userContext.getProfileType());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(searchCarriers ? R.string.find_carriers : R.string.find_drivers);

        searchEditText = (EditText) findViewById(R.id.search_edit_text);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search and is consumed. Returning false
                // for other actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        ImageButton searchButton = (ImageButton) findViewById(R.id.search_button);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.actor_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SearchDriverListAdapter(this, profiles));
        // Row taps are routed to onItemClicked with the adapter position.
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(this);
        notFoundLayout = (LinearLayout) findViewById(R.id.not_found_layout);
        notFoundTextView = (TextView) findViewById(R.id.not_found_text);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        Button inviteButton = (Button) findViewById(R.id.invite_button);
        inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInviteScreen();
            }
        });
        registerLogoutReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is null when onCreate returned before registering it. Unregistering a
        // receiver that was never registered would throw.
        if (logoutReceiver != null) {
            unregisterReceiver(logoutReceiver);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up behaves like Back, returning to whichever screen opened this one.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void search() {
        searchQuery = searchEditText.getText().toString().trim();
        // A blank or whitespace-only query sends no request and leaves the previous results on
        // screen.
        if (searchQuery.isEmpty()) {
            return;
        }
        Utils.hideKeyboard(this, searchEditText);
        progressBar.setVisibility(View.VISIBLE);
        // Any old not-found message is hidden before the call. If the call then fails, the
        // not-found area stays hidden.
        notFoundLayout.setVisibility(View.GONE);
        // The carrier search is keyed by the user's id, and the driver search by the company id
        // plus the user id. Both calls send the access token and mark the request as coming from
        // mobile.
        Single<RestResponse> searchSingle = searchCarriers
                ? searchActorService.searchCarriers(userContext.getAccessToken(), userContext.getUserId(), searchQuery,
                RequestSource.mobile.name(), SEARCH_OFFSET_START, SEARCH_OFFSET_END)
                : searchActorService.searchDrivers(userContext.getAccessToken(), userContext.getCompanyId(), userContext.getUserId(),
                searchQuery, RequestSource.mobile.name(), SEARCH_OFFSET_START, SEARCH_OFFSET_END);
        // The request runs on the io scheduler and its result comes back on the main thread, which
        // the view updates in both callbacks require.
        searchSingle.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<RestResponse>() {
                    @Override
                    public void onSuccess(RestResponse restResponse) {
                        progressBar.setVisibility(View.GONE);
                        // data is either the profile list itself or a search result whose
                        // "result" holds it.
                        JsonElement data = gson.toJsonTree(restResponse.getData());
                        // For example, {"result":[p1,p2]} is unwrapped to [p1,p2], giving two
                        // rows, while a bare [p1] is parsed as it is.
                        if (data.isJsonObject()) {
                            data = data.getAsJsonObject().get("result");
                        }
                        // If the object has no "result", data is null here and Gson returns null,
                        // which the check below treats as no hits.
                        MinimalProfile[] found = gson.fromJson(data, MinimalProfile[].class);
                        // The list is cleared even when nothing is parsed, so rows from the
                        // previous search never survive a new one.
                        profiles.clear();
                        if (found != null) {
                            profiles.addAll(Arrays.asList(found));
                        }
                        recyclerView.getAdapter().notifyDataSetChanged();
                        // The not-found area and its invite button appear only after a successful
                        // search with zero hits.
                        if (profiles.isEmpty()) {
                            notFoundTextView.setText(getString(R.string.no_search_result, searchQuery));
                            notFoundLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        progressBar.setVisibility(View.GONE);
                        // This screen is passed as the DisplayMessage, so any message the error
                        // handling produces reaches showMessage as a toast.
                        ErrorCheck.processError(error, gson, SearchActorScreen.this);
                    }
                });
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        MinimalProfile profile = profiles.get(position);
        // The profile opens as a searched profile, so it offers the connection actions.
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromSearch", true);
        if (searchCarriers) {
            // A carrier row with companyProfileId "c1" opens company c1. With no companyProfileId,
            // the row's own id is used.
            String companyId = profile.getCompanyProfileId() != null ? profile.getCompanyProfileId() : profile.getId();
            bundle.putString("companyId", companyId);
            bundle.putString("profileType", UserProfileType.employeeCarrier.name());
            // currentProfileId is the viewer's own side: the user id when a driver views a
            // carrier, the company id when a carrier views a driver.
            bundle.putString("currentProfileId", userContext.getUserId());
        } else {
            bundle.putString("userId", profile.getId());
            bundle.putString("profileType", UserProfileType.driver.name());
            bundle.putString("currentProfileId", userContext.getCompanyId());
        }
        Intent intent = new Intent(this, ProfileViewScreen.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openInviteScreen() {
        Bundle bundle = new Bundle();
        // The invite is prefilled with the last attempted query, which may differ from the field's
        // current text.
        bundle.putString("name", searchQuery);
        bundle.putBoolean("searchCarriers", searchCarriers);
        // This is the viewer's own profile type, while searchCarriers tells the invite screen
        // which side to invite.
        bundle.putString("profileType", userContext.getProfileType());
        Intent intent = new Intent(this, InviteActorScreen.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * The receiver lives from onCreate to onDestroy. On the logout action it clears the task and
     * opens SignInScreen.
     */
    private void registerLogoutReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.package.ACTION_LOGOUT");
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Timber.e("Logout in progress");
                Intent intentSignInScreen = new Intent(SearchActorScreen.this, SignInScreen.class);
                intentSignInScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentSignInScreen);
            }
        };
        registerReceiver(logoutReceiver, intentFilter);
    }
}
