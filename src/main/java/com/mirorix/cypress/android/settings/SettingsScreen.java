/*
 * Activity for the settings page. After checking that the application holds a settings component,
 * it injects the service, sets up the toolbar and two tappable rows, and starts a presenter that
 * loads the terms. The presenter calls back into updateContents, which stores the terms content
 * and shows its timestamp. Tapping the terms row later opens TermsScreen with that stored content.
 * A logout broadcast receiver is registered at creation and removed in onDestroy.
 */
package com.mirorix.cypress.android.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.account.AccountScreen;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.Utils;
import com.mirorix.cypress.android.settings.service.SettingsService;
import com.mirorix.cypress.android.signin.SignInScreen;
import com.mirorix.cypress.android.terms.TermsScreen;

import javax.inject.Inject;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timber.log.Timber;

public class SettingsScreen extends AppCompatActivity implements View.OnClickListener, SettingsScreenView {

    private Go99Application go99Application;

    @Inject
    SettingsService service;
    private SettingsScreenPresenter presenter;
    private RelativeLayout accountLayout;
    private RelativeLayout termsAndCondition;
    /**
     * Formats the terms timestamp as a short month name, two-digit day and four-digit year joined
     * by hyphens, followed by 24-hour time.
     */
    private DateTimeFormatter formatter = DateTimeFormat.forPattern("MMM-dd-yyyy HH:mm");
    private String termsStamp;
    private TextView dateTextView;
    private BroadcastReceiver logoutReceiver;
    private String termsContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_screen);

        go99Application = (Go99Application) getApplicationContext();

        // Without a settings component the service cannot be injected, so the screen goes to the
        // splash screen and returns before any view, presenter or receiver is set up.
        if (go99Application.getSettingsComponent() == null) {
            Utils.goToSplashScreen(SettingsScreen.this);
            finish();
            return;
        }
        go99Application.getSettingsComponent().inject(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        initializeViews();
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar is expected
        // to be non-null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Settings");
        presenter = new SettingsScreenPresenter(this, service);
        presenter.getTerms();
        registerLogoutReceiver();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is null when onCreate returned early, and unregistering a receiver that was
        // never registered would throw.
        if (logoutReceiver != null) {
            unregisterReceiver(logoutReceiver);
        }
    }

    private void initializeViews() {
        accountLayout = (RelativeLayout) findViewById(R.id.account_layout);
        accountLayout.setOnClickListener(this);

        termsAndCondition = (RelativeLayout) findViewById(R.id.terms_and_condition_layout);
        termsAndCondition.setOnClickListener(this);

        dateTextView = (TextView) findViewById(R.id.date_terms_condition);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_layout:
                Intent intent = new Intent(SettingsScreen.this, AccountScreen.class);
                startActivity(intent);
                break;
            case R.id.terms_and_condition_layout:
                // termsContent stays null until the presenter's request succeeds, so a tap before
                // then opens TermsScreen with a null extra.
                openTerms(termsContent);
                break;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean retValue;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                retValue = true;
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
        }
        return retValue;
    }

    @Override
    public void updateContents(String content, String id, String timestamp) {
        termsContent = content;
        termsStamp = timestamp;
        // Joda's LocalDateTime string constructor expects an ISO-style date-time, so a timestamp
        // in another form throws instead of being shown.
        dateTextView.setText(formatter.print(new LocalDateTime(termsStamp)));
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG).show();
    }

    private void registerLogoutReceiver() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.package.ACTION_LOGOUT");
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Timber.e("Logout in progress");
                Intent i = new Intent(SettingsScreen.this, SignInScreen.class);
                // NEW_TASK combined with CLEAR_TASK drops every activity in the task, so sign-in
                // becomes the only screen and Back cannot return here.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        };
        registerReceiver(logoutReceiver, intentFilter);
    }

    public void openTerms(String fileName) {
        Intent browserIntent = new Intent(this, TermsScreen.class);
        Bundle bundle = new Bundle();
        // The terms content is sent under the key url, and TermsScreen must read it under the same
        // key.
        bundle.putString("url",fileName);
        browserIntent.putExtras(bundle);
        startActivity(browserIntent);
    }


}
