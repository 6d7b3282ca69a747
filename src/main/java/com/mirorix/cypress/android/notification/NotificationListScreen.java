/*
 * Activity that injects the notification service, reads the stored user context and asks
 * NotificationListPresenter to load the notifications. The presenter answers through
 * setNotificationAdapter and markRead. One ArrayList is shared with the adapter, and its contents
 * are replaced in place rather than swapping the list, so the adapter always sees the current
 * rows. A row click sends a mark-read request carrying the row's position, and the later markRead
 * callback updates that same position. A receiver registered in onCreate and removed in onDestroy
 * opens SignInScreen on the logout broadcast.
 */
package com.mirorix.cypress.android.notification;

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
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.ItemClickSupport;
import com.mirorix.cypress.android.common.ReadTokenFromPreference;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.common.Utils;
import com.mirorix.cypress.android.datamodel.domain.common.notification.NotificationStatus;
import com.mirorix.cypress.android.datamodel.domain.common.notification.PullInstruction;
import com.mirorix.cypress.android.notification.service.NotificationListService;
import com.mirorix.cypress.android.signin.SignInScreen;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Lists the user's notifications, newest as the server sends them. Tapping an unread row marks it
 * read on the server, and the row's unread dot goes once the server accepts.
 */
public class NotificationListScreen extends AppCompatActivity implements NotificationListView, ItemClickSupport.OnItemClickListener {

    /**
     * Set by the notification list component's inject call in onCreate, and null until then.
     */
    @Inject
    NotificationListService service;

    private Go99Application go99Application;
    private NotificationListPresenter presenter;
    private Go99Preferences go99Preferences;
    private UserContext userContext;
    /**
     * Same instance the adapter holds; setNotificationAdapter and markRead change it in place and
     * then notify the adapter.
     */
    private ArrayList<PullInstruction> notificationList;
    private NotificationListAdapter listAdapter;
    private RecyclerView notificationListView;
    private TextView emptyView;
    private ProgressBar progressBar;
    /**
     * Stays null when onCreate returns early, which is why onDestroy checks it before
     * unregistering.
     */
    private BroadcastReceiver logoutReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list_screen);
        go99Application = (Go99Application) getApplicationContext();
        // Without the component the service cannot be injected, so the user is sent to the splash
        // screen and this screen closes.
        if (go99Application.getNotificationListComponent() == null) {
            Utils.goToSplashScreen(this);
            finish();
            return;
        }
        go99Application.getNotificationListComponent().inject(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Notifications");

        // get() blocks until the preferences are read, because every request needs the user
        // context.
        ReadTokenFromPreference readTokenFromPrefrence = new ReadTokenFromPreference(getBaseContext());
        readTokenFromPrefrence.execute();
        try {
            go99Preferences = readTokenFromPrefrence.get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        userContext = go99Preferences.getUserContext();

        // The adapter keeps this same list instance, so it must exist before the adapter.
        notificationList = new ArrayList<>();
        initializeViews();
        // The presenter gets this activity as its view along with the injected service, so
        // injection must already have happened, which the component check above ensures.
        presenter = new NotificationListPresenter(this, service);
        // Starts the load; the progress bar stays visible until setNotificationAdapter hides it.
        presenter.getNotificationList(userContext);
        registerLogoutReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (logoutReceiver != null) {
            unregisterReceiver(logoutReceiver);
        }
    }

    private void initializeViews() {
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // Shown from the start so the user sees loading until the first list arrives.
        progressBar.setVisibility(View.VISIBLE);
        emptyView = (TextView) findViewById(R.id.empty_notification_text);
        emptyView.setVisibility(View.GONE);
        notificationListView = (RecyclerView) findViewById(R.id.notification_list_view);
        notificationListView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new NotificationListAdapter(this, notificationList);
        notificationListView.setAdapter(listAdapter);
        // Row clicks come back to onItemClicked with the adapter position.
        ItemClickSupport.addTo(notificationListView).setOnItemClickListener(this);
    }

    @Override
    public void setNotificationAdapter(ArrayList<PullInstruction> notifications) {
        // Clear then addAll keeps the adapter's reference valid. When the server returns zero
        // notifications, emptyView becomes VISIBLE instead of leaving a blank list.
        notificationList.clear();
        notificationList.addAll(notifications);
        listAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
        emptyView.setVisibility(notificationList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void markRead(int position) {
        // The position was recorded at click time; if the list has since been replaced by a
        // shorter one, the update is dropped instead of throwing.
        if (position < notificationList.size()) {
            notificationList.get(position).setMessageStatus(NotificationStatus.read);
            // notifyItemChanged redraws just that row, so its unread dot disappears without
            // reloading the list.
            listAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        PullInstruction notification;
        try {
            // A click can arrive for a position the current list no longer has, for example after
            // a refresh shrank it; such a click is logged and ignored.
            notification = notificationList.get(position);
        } catch (IndexOutOfBoundsException e) {
            Timber.e("Clicked position is no longer in the list " + e.getMessage());
            return;
        }
        // Only an unread row is sent to the server; a read one has nothing to change.
        if (!NotificationStatus.read.equals(notification.getMessageStatus())) {
            // The row position travels with the request so the presenter can hand it back to
            // markRead once the server accepts.
            presenter.markRead(userContext, userContext.getUserId(), notification.getId(), position);
        }
    }

    @Override
    public void showMessage(String message) {
        // Called by the presenter and by error handling to show server or error messages as a long
        // toast.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow, enabled in onCreate, behaves like back.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void registerLogoutReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.package.ACTION_LOGOUT");
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Timber.e("Logout in progress");
                Intent i = new Intent(NotificationListScreen.this, SignInScreen.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, this one
                // included, so sign-in starts in a fresh task.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        };
        registerReceiver(logoutReceiver, intentFilter);
    }
}
