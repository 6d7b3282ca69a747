/*
 * Runs the forgotten-password page. onCreate injects the service from the application's reset
 * component, wires the send button and builds a ResetPresenter from this activity and that
 * service. A tap on send hides the keyboard and hands the work to the presenter. This activity
 * answers for the address through getEmail and for feedback through showMessage. A broadcast
 * receiver, registered from the end of onCreate until onDestroy, reroutes to sign-in on logout.
 */
package com.mirorix.cypress.android.reset;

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
import android.widget.Toast;

import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.Utils;
import com.mirorix.cypress.android.reset.service.ResetPasswordService;
import com.mirorix.cypress.android.signin.SignInScreen;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Forgotten password page. The user types the account's email and the send button asks the
 * server to mail a reset link to it.
 */
public class ResetPasswordScreen extends AppCompatActivity implements View.OnClickListener, ResetPasswordView {

    /**
     * Null until the component's inject call in onCreate fills it.
     */
    @Inject
    ResetPasswordService service;

    private Go99Application go99Application;
    private ResetPresenter presenter;
    private EditText emailEditText;
    private Button sendButton;
    private BroadcastReceiver logoutReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_screen);

        go99Application = (Go99Application) getApplicationContext();

        // Without the component the service cannot be injected, so the user is sent to the splash
        // screen and this screen closes.
        if (go99Application.getResetPasswordComponent() == null) {
            Utils.goToSplashScreen(this);
            finish();
            return;
        }
        go99Application.getResetPasswordComponent().inject(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The Up arrow enabled here arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Reset Password");

        emailEditText = (EditText) findViewById(R.id.reset_email_field);
        sendButton = (Button) findViewById(R.id.reset_send_button);
        sendButton.setOnClickListener(this);

        // The service must already be injected here, because the presenter holds onto it.
        presenter = new ResetPresenter(this, service);
        registerLogoutReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is null if onCreate returned early.
        if (logoutReceiver != null) {
            unregisterReceiver(logoutReceiver);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The send button is the only view given this listener, so other ids fall through and
            // do nothing.
            case R.id.reset_send_button:
                Utils.hideKeyboard(this, v);
                presenter.sendResetEmail();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up behaves like Back, so the user returns to whichever screen opened this one
                // rather than to a fixed parent.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Whitespace is stripped, as the sign-in screen does with the user name.
     */
    @Override
    public String getEmail() {
        return emailEditText.getText().toString().replaceAll("\\s+", "");
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Only broadcasts with this action string are received. The receiver does not finish this
     * screen itself; the task flags below clear it from the back stack.
     */
    private void registerLogoutReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.package.ACTION_LOGOUT");
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Timber.e("Logout in progress");
                Intent i = new Intent(ResetPasswordScreen.this, SignInScreen.class);
                // With NEW_TASK, CLEAR_TASK empties the existing task before SignInScreen starts,
                // so Back cannot return to this page.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        };
        registerReceiver(logoutReceiver, intentFilter);
    }
}
