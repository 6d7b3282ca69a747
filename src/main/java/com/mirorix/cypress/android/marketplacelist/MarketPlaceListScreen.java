/*
 * Shows marketplace shipping-request search results in a paged, pull-to-refresh list and opens a
 * detail screen when a row is tapped. Search criteria come from the launching intent's extras;
 * onResume either fetches the first page or, after returning from a detail screen, refreshes only
 * the tapped row. The presenter calls back into updateUI or updateRowElement, which mutate the
 * shared searchResults list that the adapter renders. Scrolling to the end asks for the next
 * 2000-row window, and a logout broadcast sends the user to sign-in.
 */
package com.mirorix.cypress.android.marketplacelist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.AppConstant;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.HtmlCompact;
import com.mirorix.cypress.android.common.ItemClickSupport;
import com.mirorix.cypress.android.common.ReadTokenFromPreference;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.common.Utils;
import com.mirorix.cypress.android.datamodel.domain.search.ShippingRequestSearchResult;
import com.mirorix.cypress.android.marketplacecriteria.LoadFilterSearchScreen;
import com.mirorix.cypress.android.marketplacelist.service.MarketListService;
import com.mirorix.cypress.android.marketplaceloaddetails.MarketPlaceLoadDetailScreen;
import com.mirorix.cypress.android.signin.SignInScreen;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import timber.log.Timber;

public class MarketPlaceListScreen extends AppCompatActivity implements MarketPlaceListView, ItemClickSupport.OnItemClickListener {
    private Gson gson;
    private TextView searchSummary;
    private RecyclerView list;
    private MarketPlaceListAdapter listAdapter;
    private UserContext userContext;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout progressBar;
    /**
     * 999999 is a sentinel meaning "no row selected"; onItemClicked sets a real index, and
     * updateRowElement restores the sentinel once that row has been refreshed.
     */
    private int selectedElementPosition = 999999;
    private BroadcastReceiver logoutReceiver;
    private ArrayList<ShippingRequestSearchResult> searchResults;
    private Go99Preferences go99Preferences;
    private Go99Application go99Application;
    private Bundle bundle;
    private String fromLat, fromLong, toLat, toLong;
    private String radius = "", source = "", destination = "";
    private long dateLong;
    private Button filterButton;
    /**
     * Holds the lastItem count at which the last page request was made, so repeated scroll events
     * at the same end position request only once.
     */
    private int lastLastitem = 0;
    /**
     * Inclusive offset window sent to the presenter; the first page covers 0–1999 (2000 rows), and
     * each later page shifts both ends by 2000.
     */
    private int startOffset = 0;
    private int endOffset = 1999;
    private RecyclerView.OnScrollListener listener;

    private String date = null;
    private String summary = null;
    @Inject
    MarketListService service;
    private MarketPlaceListPresenter listPresenter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_place_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Search Results");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        go99Application = ((Go99Application) getApplicationContext());
        // A missing component means the application graph is not available, so the screen goes
        // back to the splash screen instead of injecting.
        if (go99Application.getMarketListComponent() == null) {
            Utils.goToSplashScreen(MarketPlaceListScreen.this);
            finish();
        } else {
            go99Application.getMarketListComponent().inject(this);

            gson = new Gson();

            // execute() followed by get() blocks until the preferences are read, because
            // userContext is needed right away for the adapter and for every presenter request.
            ReadTokenFromPreference readTokenFromPrefrence = new ReadTokenFromPreference(getBaseContext());
            readTokenFromPrefrence.execute();
            try {
                go99Preferences = readTokenFromPrefrence.get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
            userContext = go99Preferences.getUserContext();
            searchResults = new ArrayList<>();

            initializeViews();

            listPresenter = new MarketPlaceListPresenter(this, service);
            registerLogoutReceiver();
        }
    }

    @Override
    protected void onNewIntent(Intent intent){
        // Replacing the stored intent lets onResume read the new search extras through getIntent()
        // when this activity is brought back with a new intent.
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A selected position means the user is returning from the detail screen, so only that row
        // is re-fetched instead of reloading the list.
        if (selectedElementPosition != 999999) {
            long date = 0;
            if (bundle != null)
                date = bundle.getLong("date");
            // Asks for the tapped row's load number with offsets 0 to 1; the result comes back
            // through updateRowElement.
            listPresenter.updateRowElement(userContext.getAccessToken(), userContext.getCompanyId(),
                    userContext.getUserId(), date, searchResults.get(selectedElementPosition).getLoadNumber(), 0, 1);
            Timber.e(" Resetting selected position");
        } else {
            summary = "Results: ";
            // The fresh extras replace the saved bundle, and the filter button later forwards this
            // same bundle to the filter screen.
            bundle = getIntent().getExtras();
            if (bundle != null) {
                dateLong = bundle.getLong("date");
                fromLat = bundle.getString("fromLat", "");
                fromLong = bundle.getString("fromLong", "");
                toLat = bundle.getString("toLat", "");
                toLong = bundle.getString("toLong", "");
                radius = bundle.getString("radius", "");
                source = bundle.getString("source", "");
                destination = bundle.getString("destination", "");
                DateFormat outputFormat = new SimpleDateFormat("yyyy-MMM-dd");
                // A dateLong of 0 or less means no date was chosen, so date stays null and adds
                // nothing to the summary.
                date = dateLong > 0 ? outputFormat.format(dateLong) : null;

                // With source "A" and destination "B" the summary becomes "Results: <b>A</b> -
                // <b>B</b>"; with only one of them, it is shown bold on its own without the dash.
                if (!source.isEmpty() && !destination.isEmpty()) {
                    summary += "<b>" + source + "</b> - <b>" + destination + "</b>";
                } else if (!source.isEmpty() || !destination.isEmpty()) {
                    summary += "<b>" + source + destination + "</b>";
                }
                if (radius != null && !radius.isEmpty()) summary += "<br />RADIUS - <b>" + radius + " KM</b>";
                if (date != null) summary += " from <b>" + date + "</b>";
            }

            Timber.e(date + " " + source + " " + destination + " " + radius);

            // The summary is hidden only when no criterion at all was provided.
            if ((date == null) && source.isEmpty() && destination.isEmpty() && radius.isEmpty())
                searchSummary.setVisibility(View.GONE);
            else searchSummary.setVisibility(View.VISIBLE);

            searchSummary.setText(HtmlCompact.fromHtml(summary));

            // Paging state must be reset before the first-page request so that scrolling continues
            // from offset 0 and the scroll listener is attached again.
            resetPaging();
            listPresenter.getLoadList(userContext.getAccessToken(), userContext.getCompanyId(),
                    userContext.getUserId(), fromLat, fromLong, toLat, toLong, radius, String.valueOf(dateLong), startOffset, endOffset);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The receiver is null when onCreate went to the splash screen, so it is unregistered only
        // if registerLogoutReceiver ran.
        if (logoutReceiver != null) {
            unregisterReceiver(logoutReceiver);
        }
    }


    /**
     * Starts with the progress overlay visible and the list hidden; updateUI reverses both when
     * the first results arrive.
     */
    public void initializeViews() {
        progressBar = (RelativeLayout) findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);

        list = (RecyclerView) findViewById(R.id.list_loads);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        ItemClickSupport.addTo(list).setOnItemClickListener(this);

        list.setVisibility(View.GONE);

        listAdapter = new MarketPlaceListAdapter(getBaseContext(), searchResults, userContext);
        list.setAdapter(listAdapter);

        searchSummary = (TextView) findViewById(R.id.search_summary);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // A refresh while the initial load is still showing the progress overlay is cancelled
            // at once so two first-page requests do not overlap.
            if (progressBar.getVisibility() == View.VISIBLE) swipeRefreshLayout.setRefreshing(false);
            else {
                resetPaging();
                // Requests the first window 0–1999, the same values resetPaging has just set.
                listPresenter.getLoadList(userContext.getAccessToken(), userContext.getCompanyId(),
                        userContext.getUserId(), fromLat, fromLong, toLat, toLong, radius, String.valueOf(dateLong), 0, 1999);
            }
        });

        listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                // lastItem equals totalItemCount only when the final adapter row is visible; for
                // example first visible 1990 plus 10 visible children is 2000 out of 2000.
                int lastItem = firstVisibleItemPosition + visibleItemCount;
                if (lastItem == totalItemCount) {
                    if (lastLastitem != lastItem) { //to avoid multiple calls for last item
                        lastLastitem = lastItem;
                        // Moves the window from 0–1999 to 2000–3999; updateUI appends these rows
                        // because start is not 0.
                        startOffset = startOffset + 2000;
                        endOffset = endOffset + 2000;
                        listPresenter.getLoadList(userContext.getAccessToken(), userContext.getCompanyId(),
                                userContext.getUserId(), fromLat, fromLong, toLat, toLong, radius, String.valueOf(dateLong), startOffset, endOffset);
                    }
                }
            }
        };
        list.addOnScrollListener(listener);

        filterButton = (Button) findViewById(R.id.filter_button);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MarketPlaceListScreen.this, LoadFilterSearchScreen.class);
                if (bundle != null)
                    intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Removing the listener before adding it again avoids registering it twice, since updateUI may
     * already have removed it.
     */
    private void resetPaging() {
        startOffset = 0;
        endOffset = 1999;
        lastLastitem = 0;
        list.removeOnScrollListener(listener);
        list.addOnScrollListener(listener);
    }

    @Override
    public void onItemClicked(final RecyclerView recyclerView, final int position, final View v) {
        Bundle bundle = new Bundle();
        ShippingRequestSearchResult shippingRequest;
        try {
            shippingRequest = searchResults.get(position);
        } catch (IndexOutOfBoundsException e) {
            Timber.e("IndexOutOfBoundsException: Trying to access the ArrayList with index which does not exist in the list " + e.getMessage());
            return;
        }
        selectedElementPosition = position;
        if (shippingRequest != null) {
            bundle.putString("loadId", shippingRequest.getLoadId());
            // A missing quoted price, or one equal to AppConstant.NULL_TEXT, marks the load as
            // new; any other value marks it as already quoted.
            if (shippingRequest.getQuotedPrice() == null || shippingRequest.getQuotedPrice().equals(AppConstant.NULL_TEXT))
                bundle.putBoolean("fromNewLoads", true);
            else
                bundle.putBoolean("fromMyQuotes", true);
        }
        navigateToMarketPlaceLoadDetailsScreen(bundle);
    }

    private void navigateToMarketPlaceLoadDetailsScreen(Bundle bundle) {
        Intent intent = new Intent(MarketPlaceListScreen.this, MarketPlaceLoadDetailScreen.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * A start of 0 replaces the list, while any other start appends to it, so a refresh clears
     * older rows and paging builds on them.
     */
    @Override
    public void updateUI(int start, ArrayList<ShippingRequestSearchResult> results) {
        if (start == 0)
            searchResults.clear();

        if (results.size() > 0)
            searchResults.addAll(results);

        list.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        listAdapter.notifyDataSetChanged();
        // Fewer rows than endOffset means the server returned a short page and there is nothing
        // further to load, so end-of-list scrolling stops fetching. For example, 1500 rows against
        // 1999 removes the listener, while 2000 rows keeps it.
        if (searchResults.size() < endOffset) {
            list.removeOnScrollListener(listener);
        }
    }


    @Override
    public void updateRowElement(ArrayList<ShippingRequestSearchResult> shippingRequestSearchResults) {
        // An empty response leaves the old row in place and keeps the selection, so the next
        // onResume asks for that row again.
        if (selectedElementPosition != 999999 && shippingRequestSearchResults.size() > 0) {
            removeItem(selectedElementPosition);
            addItem(selectedElementPosition, shippingRequestSearchResults.get(0));
            selectedElementPosition = 999999;
        }
    }


    @Override
    public void showMessage(String message) {
        Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public UserContext getUserContext() {
        return userContext;
    }

    public void removeItem(int position) {
        searchResults.remove(position);
        listAdapter.notifyItemRemoved(position);
        // The range change makes the rows after position rebind after the removal.
        listAdapter.notifyItemRangeChanged(position, searchResults.size());
    }

    /**
     * Used with removeItem to swap the refreshed row in at the same index, keeping the list order.
     */
    public void addItem(int position, ShippingRequestSearchResult load) {
        Timber.e(" Load number inserted : " + load.getLoadNumber());
        searchResults.add(position, load);
        listAdapter.notifyItemInserted(position);
        listAdapter.notifyItemRangeChanged(position, searchResults.size());
    }

    /**
     * Any broadcast with this action opens the sign-in screen and clears the task, which also
     * closes this activity.
     */
    private void registerLogoutReceiver() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.package.ACTION_LOGOUT");

        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Timber.e("Logout in progress");
                Intent intent1 = new Intent(MarketPlaceListScreen.this, SignInScreen.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                MarketPlaceListScreen.this.startActivity(intent1);
            }
        };

        registerReceiver(logoutReceiver, intentFilter);
    }
}
