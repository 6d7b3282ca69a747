/*
 * Displays terms text handed in by the launching intent, rendered as HTML, or a fixed
 * not-available string when it is absent. onCreate sets up the toolbar with an up arrow, reads the
 * extra and registers a broadcast receiver, which onDestroy unregisters. When the
 * "com.package.ACTION_LOGOUT" broadcast arrives, the screen starts SignInScreen as the root of a
 * fresh task.
 */
package com.mirorix.cypress.android.terms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.common.HtmlCompact;
import com.mirorix.cypress.android.signin.SignInScreen;

import timber.log.Timber;

/**
 * Shows the terms and conditions. The caller passes the terms' content itself (HTML text, not an
 * address) in the String extra "url".
 */
public class TermsScreen extends AppCompatActivity {

    private BroadcastReceiver logoutReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_screen);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Relies on setSupportActionBar having run on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Terms and Conditions");

        TextView termsTextView = (TextView) findViewById(R.id.terms_text);
        String content = null;
        // getExtras() is null when the screen was started with no extras at all; checking it
        // avoids a NullPointerException on getString.
        if (getIntent().getExtras() != null) {
            content = getIntent().getExtras().getString("url");
        }
        // The settings screen may open this before its terms request has answered, so the content
        // can be missing.
        if (content == null) {
            termsTextView.setText(R.string.terms_not_available);
        } else {
            termsTextView.setText(HtmlCompact.fromHtml(content));
        }
        registerLogoutReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers an onCreate that stopped before registering, since unregistering a receiver that
        // was never registered throws IllegalArgumentException.
        if (logoutReceiver != null) {
            unregisterReceiver(logoutReceiver);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves like the back button, returning to whichever
                // screen opened this one.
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
                Intent i = new Intent(TermsScreen.this, SignInScreen.class);
                // NEW_TASK with CLEAR_TASK removes every activity of the task, this one included,
                // so back from sign-in cannot return here.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        };
        registerReceiver(logoutReceiver, intentFilter);
    }
}
