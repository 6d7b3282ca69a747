/*
 * Shows the user's quotes as a paged list and opens a bid's load detail when it is tapped.
 * onCreate reads the user context from preferences, builds the views and adapter around the
 * bidResults list, then asks MyQuotePresenter for entries 0 to 1999; updateUI appends each page,
 * and a scroll listener requests the next window when the list end comes into view. Tapping a bid
 * records its position, and on return onResume asks the presenter to refresh that bid, which
 * updateRowElement swaps into place. A logout broadcast sends the user to sign-in.
 */
package com.mirorix.cypress.android.myquotes;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.AppConstant;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.ItemClickSupport;
import com.mirorix.cypress.android.common.NetworkCheck;
import com.mirorix.cypress.android.common.ReadTokenFromPreference;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.common.Utils;
import com.mirorix.cypress.android.datamodel.domain.delivery.Bid;
import com.mirorix.cypress.android.datamodel.domain.delivery.BidStatus;
import com.mirorix.cypress.android.marketplacecriteria.LoadFilterSearchScreen;
import com.mirorix.cypress.android.marketplaceloaddetails.MarketPlaceLoadDetailScreen;
import com.mirorix.cypress.android.myquotes.service.MyQuoteListService;
import com.mirorix.cypress.android.signin.SignInScreen;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

import rx.Subscription;

import timber.log.Timber;

public class MyQuoteListScreen extends AppCompatActivity implements View.OnClickListener, MyQuoteListView, ItemClickSupport.OnItemClickListener {
    private final String TAG = "MyQuoteListScreen";
    private static final String SESSION_KEY_PERFERENCES = "SessionKey";
    /**
     * Shared with the adapter by reference; every list edit goes through this object followed by
     * an adapter notify call.
     */
    private ArrayList<Bid> bidResults;
    private MyQuoteListAdapter listAdapter;
    private RecyclerView loadListView;
    private BroadcastReceiver logoutReceiver;
    private ImageView emptyText;
    private RelativeLayout progressBar;
    private Button findLoadButton;
    private TextView searchTotalView;
    private Go99Preferences go99Preferences;
    @Inject
    MyQuoteListService service;
    private Go99Application go99Application;
    private MyQuotePresenter listViewPresenter;
    private UserContext userContext = null;
    private Gson gson = null;
    private Subscription bidListSubscription;
    private RecyclerView.OnScrollListener listener;

    private boolean loading = true;
    private boolean loadMore = false;
    /**
     * 999999 means no row awaits a refresh; any other value is the position tapped before opening
     * the detail screen.
     */
    private int selectedElementPosition = 999999;
    private boolean isNetworkOnline;
    private boolean userScrolled = false;
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * The offsets bound an inclusive window of 2000 entries: 0 to 1999 first, then 2000 to 3999,
     * and so on.
     */
    private int startOffset = 0;
    private int endOffset = 1999;
    /**
     * The end position that last triggered a page request, so repeated scroll events at the same
     * end don't ask for the same page twice.
     */
    private int lastLastitem = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_quote_list);
        go99Application = (Go99Application) getApplicationContext();
        // Without the quote-list component the service can't be injected, so the screen returns to
        // the splash screen and closes.
        if (go99Application.getMyQuoteListComponent() == null) {
            Utils.goToSplashScreen(this);
            finish();
        } else {
            go99Application.getMyQuoteListComponent().inject(this);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("My Quote");
            gson = new Gson();
            ReadTokenFromPreference readTokenFromPrefrence = new ReadTokenFromPreference(getBaseContext());
            readTokenFromPrefrence.execute();
            try {
                // Waits on get() for the preferences, since the user context read just below comes
                // from them.
                go99Preferences = readTokenFromPrefrence.get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
            // The list must exist before initializeViews, which hands it to the adapter, and the
            // views before the first request.
            bidResults = new ArrayList<>();
            userContext = go99Preferences.getUserContext();
            initializeViews();
            listViewPresenter = new MyQuotePresenter(this, service);
            listViewPresenter.getLoadList(userContext.getAccessToken(), userContext.getCompanyId(), startOffset, endOffset);
            registerLogoutReceiver();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate took the splash-screen branch, which never registers the receiver.
        if (logoutReceiver != null) {
            unregisterReceiver(logoutReceiver);
        }
    }

    private void initializeViews() {
        progressBar = (RelativeLayout) findViewById(R.id.progress_bar);
        // Progress shows and the list stays hidden until the first page arrives through updateUI.
        progressBar.setVisibility(View.VISIBLE);
        searchTotalView = (TextView) findViewById(R.id.total_results);
        emptyText = (ImageView) findViewById(R.id.empty_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        loadListView = (RecyclerView) findViewById(R.id.quotes_list_view);
        loadListView.setLayoutManager(layoutManager);
        ItemClickSupport.addTo(loadListView).setOnItemClickListener(this);
        loadListView.setVisibility(View.GONE);
        findLoadButton = (Button) findViewById(R.id.find_load_button);
        findLoadButton.setOnClickListener(this);
        listAdapter = new MyQuoteListAdapter(getBaseContext(), bidResults, userContext);
        loadListView.setAdapter(listAdapter);
        listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // lastItem is one past the last visible index, so it equals the total only when
                // the final row is on screen; e.g. first visible 1990 with 10 children gives 2000
                // for a 2000-row list.
                int lastItem = firstVisibleItemPosition + visibleItemCount;
                // Load the next page once the last item is visible, only once per list end
                if (lastItem == totalItemCount) {
                    if (lastLastitem != lastItem) {
                        lastLastitem = lastItem;
                        // Moves to the next 2000-entry window, e.g. 0 to 1999 becomes 2000 to
                        // 3999.
                        startOffset = startOffset + 2000;
                        endOffset = startOffset + 1999;
                        listViewPresenter.getLoadList(userContext.getAccessToken(), userContext.getCompanyId(), startOffset, endOffset);
                    }
                }
            }
        };
        loadListView.addOnScrollListener(listener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isNetworkOnline = NetworkCheck.isNetworkOnline(getBaseContext());
        // The sentinel check skips the first onResume after onCreate and any resume with no tapped
        // row; otherwise the tapped bid is fetched again by id.
        if (selectedElementPosition != 999999) {
            listViewPresenter.updateRowElement(userContext.getAccessToken(), userContext.getCompanyId(), bidResults.get(selectedElementPosition).getId());
            Timber.e("Resetting position selected");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!isNetworkOnline) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                retVal = true;
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }
        return retVal;
    }


    @Override
    public void updateUI(ArrayList<Bid> bids) {
        if (bids.size() > 0) {
            // Pages are appended and never replace earlier rows.
            bidResults.addAll(bids);
        }
        loadListView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        listAdapter.notifyDataSetChanged();
        // Compares the total loaded with the current window's end: after the first page endOffset
        // is 1999, so 150 bids give 150 < 1999 and paging stops, while 2000 bids keep the listener
        // for the next window.
        if (bidResults.size() < endOffset) {
            loadListView.removeOnScrollListener(listener);
        }
        // An empty result swaps the list for the empty-state image.
        if (bidResults.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            loadListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public UserContext getUserContext() {
        return userContext;
    }

    @Override
    public void updateRowElement(Bid bidToBeUpdated) {
        // Removes the stale row and inserts the refreshed bid at the same index; addItem drops a
        // withdrawn bid, so it then leaves the list. Resetting the sentinel stops later resumes
        // from refreshing again.
        if (selectedElementPosition != 999999) {
            removeItem(selectedElementPosition);
            addItem(selectedElementPosition, bidToBeUpdated);
            selectedElementPosition = 999999;
        }
    }

    public void removeItem(int position) {
        bidResults.remove(position);
        listAdapter.notifyItemRemoved(position);
        // Rebinding from the changed position onward keeps the position-based stripe colours right
        // for the rows that shifted.
        listAdapter.notifyItemRangeChanged(position, bidResults.size());
    }

    public void addItem(int position, Bid load) {
        Timber.e(" Load number inserted : " + load.getId());
        // A withdrawn bid is not inserted, so removing it first and skipping it here takes it off
        // the list.
        if (load.getBidStatus() != BidStatus.withdrawn) {
            this.bidResults.add(position, load);
            listAdapter.notifyItemInserted(position);
            listAdapter.notifyItemRangeChanged(position, bidResults.size());
        }
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // Nothing happens on an empty list or a bid without a status.
        if (!CollectionUtils.isEmpty(this.bidResults)) {
            Bid bid;
            // Guard against a clicked position that is no longer in the list
            try {
                bid = bidResults.get(position);
                if (bid == null) {
                    return;
                }
            } catch (IndexOutOfBoundsException e) {
                Timber.e("IndexOutOfBoundsException: Trying to access the ArrayList with index which does not exist in the list " + e.getMessage());
                return;
            }
            BidStatus bidStatus = bid.getBidStatus();
            if (bidStatus != null) {
                switch (bidStatus) {
                    // Rejected quotes only show a message; they aren't opened and no position is
                    // recorded.
                    case rejected:
                        Toast.makeText(this.getBaseContext(), R.string.message_shipper_rejected_quote, Toast.LENGTH_LONG).show();
                        break;
                    default:
                        Bundle bundle = new Bundle();
                        // Recorded before the detail screen starts so onResume refreshes this row
                        // on return.
                        selectedElementPosition = position;
                        bundle.putString(AppConstant.INTENT_KEY_LOAD_ID, bid.getLoadId());
                        // Tells the detail screen it was opened from this list.
                        bundle.putBoolean("fromMyQuotes", true);
                        Intent i = new Intent(this, MarketPlaceLoadDetailScreen.class);
                        i.putExtras(bundle);
                        this.startActivity(i);
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the find-load button registers this listener, so any click here opens the load
        // search.
        Intent intent = new Intent(this, LoadFilterSearchScreen.class);
        this.startActivity(intent);
    }

    private void registerLogoutReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // This action string must match the one the logout sender broadcasts.
        intentFilter.addAction("com.package.ACTION_LOGOUT");
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Timber.e("Logout in progress");
                Intent intent1 = new Intent(MyQuoteListScreen.this, SignInScreen.class);
                // Starts sign-in in a fresh task, clearing this screen and any others in the
                // current task.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent1);
            }
        };
        registerReceiver(logoutReceiver, intentFilter);
    }
}
