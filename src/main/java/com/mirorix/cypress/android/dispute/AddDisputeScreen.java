/*
 * Activity that collects a dispute description and returns it with a dispute marker when OK is
 * pressed. While it is alive, a logout broadcast sends the user to sign-in.
 */
package com.mirorix.cypress.android.dispute;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.common.AppConstant;
import com.mirorix.cypress.android.signin.SignInScreen;

import timber.log.Timber;

/**
 * Records the description of a dispute. OK hands it back to the caller, which posts the dispute
 * note; cancel and back return no result.
 */
public class AddDisputeScreen extends AppCompatActivity implements View.OnClickListener {

    /**
     * Read only when OK is pressed, and its text goes back as is, so an empty box returns an empty
     * string, not null.
     */
    private EditText disputeDescription;
    /**
     * Kept so that onDestroy unregisters the same instance that onCreate registered.
     */
    private BroadcastReceiver logoutReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_dispute_screen);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.drive_record_dispute);
        disputeDescription = (EditText) findViewById(R.id.dispute_description);
        Button okButton = (Button) findViewById(R.id.dispute_ok_button);
        okButton.setOnClickListener(this);
        Button cancelButton = (Button) findViewById(R.id.dispute_cancel_button);
        cancelButton.setOnClickListener(this);
        // Registered last, after the views are wired, so a logout can only arrive once the screen
        // is fully set up.
        registerLogoutReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before registration ran; unregistering a receiver that
        // was never registered throws.
        if (logoutReceiver != null) unregisterReceiver(logoutReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up behaves like back, so no result is set and the caller sees RESULT_CANCELED.
                onBackPressed();
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }
        return retVal;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dispute_ok_button:
                // The caller tells this result from a signature by the "status" value.
                Intent result = new Intent();
                result.putExtra("status", AppConstant.INTENT_KEY_DISPUTE);
                // The description goes under the comments key, next to the status marker set just
                // above.
                result.putExtra(AppConstant.INTENT_KEY_COMMENTS, disputeDescription.getText().toString());
                setResult(Activity.RESULT_OK, result);
                finish();
                break;
            case R.id.dispute_cancel_button:
                // Cancel sets RESULT_CANCELED explicitly, the same outcome that back and up give.
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
        }
    }

    private void registerLogoutReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.package.ACTION_LOGOUT");
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Timber.d("Logout in progress");
                Intent signInIntent = new Intent(AddDisputeScreen.this, SignInScreen.class);
                // NEW_TASK together with CLEAR_TASK replaces the whole task, this screen included,
                // with a fresh sign-in screen.
                signInIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(signInIntent);
            }
        };
        // The receiver lives from onCreate to onDestroy, so it also fires while this screen is
        // paused or in the background.
        registerReceiver(logoutReceiver, intentFilter);
    }
}
