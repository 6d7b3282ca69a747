/*
 * Lets the signed-in user invite someone by name and email. onCreate needs the application's
 * invite component; without it the screen goes to the splash screen and finishes. Otherwise it
 * injects the service, restores the session user context from shared preferences, reads launch
 * extras, builds an InvitePresenter over itself and listens for a logout broadcast. Pressing the
 * done button hands control to the presenter, which reads the fields and user context back through
 * the InviteView methods and reports through invitationMessage, showMessage or the error path.
 */
package com.mirorix.cypress.android.inviteactor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.common.Utils;
import com.mirorix.cypress.android.inviteactor.service.InviteService;
import com.mirorix.cypress.android.signin.SignInScreen;

import javax.inject.Inject;

import timber.log.Timber;

public class InviteActorScreen extends AppCompatActivity implements InviteView,
                                                                    View.OnClickListener {

    private final String TAG = "InviteScreen";
    /**
     * Shared preferences file holding the session as Gson JSON under the key Go99Preferences;
     * onCreate reads it and startLoginScreen overwrites it.
     */
    private static final String SESSION_KEY_PERFERENCES = "SessionKey";

    private Go99Application go99Application = null;

    private Go99Preferences go99Preferences = null;

    /**
     * Package-private so the injector in this package can assign it; set by inject in onCreate
     * before initializeViews passes it to the presenter.
     */
    @Inject
    InviteService service;

    private EditText fullNameEditText = null;
    private EditText emailEditText = null;
    private ImageButton doneButton = null;
    private InvitePresenter invitePresenter = null;
    private String profileType = null;
    /**
     * False unless the launch extras say otherwise; the presenter uses it to pick the carrier or
     * the driver invitation endpoint.
     */
    private boolean searchCarriers ;
    private UserContext userContext ;
    private BroadcastReceiver logoutReceiver;
    /**
     * Null when no name extra is given; setText with null leaves the field empty.
     */
    private String preFilledName ;




    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_actor_screen);
        Toolbar toolbar = ( Toolbar ) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        go99Application = ( Go99Application ) getApplicationContext();

        // Without the component the service can't be injected, so the screen hands off to the
        // splash screen and finishes, leaving views, presenter and logout receiver unset.
        if(go99Application.getInviteComponent() == null ) {
            Utils.goToSplashScreen(this);
            this.finish();
        } else {
            go99Application.getInviteComponent().inject(this);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Invite");


            Gson gson = new Gson();
            // Mode 0 is MODE_PRIVATE, the same file startLoginScreen writes with that constant.
            SharedPreferences sessionPerferences = getSharedPreferences(SESSION_KEY_PERFERENCES, 0);
            String go99PreferencesContent = sessionPerferences.getString("Go99Preferences", "");
            // The default is an empty string, which Gson parses to null, so a missing session
            // leaves go99Preferences and userContext null.
            if (go99PreferencesContent != null) {
                go99Preferences = gson.fromJson(go99PreferencesContent, Go99Preferences.class);
                userContext = go99Preferences != null ? go99Preferences.getUserContext() : null;
            }

            if (getIntent().getExtras() != null) {
                Bundle bundle = getIntent().getExtras();
                // Missing extras fall back to an empty profile type, false and null; with no
                // extras bundle at all the fields keep their defaults.
                profileType = bundle.getString("profileType", "");
                searchCarriers = bundle.getBoolean("searchCarriers", false);
                preFilledName = bundle.getString("name", null);
            }
            // Runs after the extras are read so the name field can be prefilled.
            initializeViews();
            registerLogoutReceiver();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate took the splash branch, so unregistering is skipped then.
        if (logoutReceiver != null) {
            unregisterReceiver(logoutReceiver);
        }
    }

    private void initializeViews() {

        // The activity serves as the view the presenter reads from and calls back.
        invitePresenter = new InvitePresenter(this, service);

        fullNameEditText = ( EditText ) findViewById(R.id.full_name_invite_screen);
        fullNameEditText.setOnClickListener(this);
        fullNameEditText.setText(preFilledName);

        emailEditText = ( EditText ) findViewById(R.id.email_invite_screen);
        emailEditText.setOnClickListener(this);

        doneButton = ( ImageButton ) findViewById(R.id.done_button);
        doneButton.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = false;

        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }


    @Override
    public String getFullName() {
        return fullNameEditText.getText().toString();
    }

    @Override
    public String getEmailAddress() {
        return emailEditText.getText().toString();
    }

    @Override
    public void invitationMessage(String message) {


        Toast.makeText(getBaseContext(), message,
                Toast.LENGTH_LONG).show();
        // Closing the screen after the toast ends the flow once an invitation succeeds.
        this.finish();

    }

    @Override
    public void startLoginScreen() {

        // Gson serializes the null user context to the text null and stores it under the session
        // key, so the next read of the session yields a null user context; the new-task and
        // clear-task flags then make sign-in the root of a fresh task.
        SharedPreferences sessionPerferences = getSharedPreferences(SESSION_KEY_PERFERENCES, MODE_PRIVATE);
        SharedPreferences.Editor editor = sessionPerferences.edit();
        userContext = null;
        Gson gson = new Gson();
        String json = gson.toJson(userContext);
        editor.putString("Go99Preferences", json);
        editor.commit();
        Intent intent = new Intent(this, SignInScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);


    }

    @Override
    public void showMessage(String message) {

        Toast.makeText(getBaseContext(), message,
                Toast.LENGTH_LONG).show();

    }

    @Override
    public void serverDownError() {



        // Posting to the UI thread lets this be called from a background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Toast.makeText(InviteActorScreen.this, "Server Down!!!", Toast.LENGTH_LONG).show();

            }
        });
    }

    @Override
    public UserContext getUserContext() {
        return userContext;
    }

    /**
     * Only done_button starts an invitation, passing the flag from the launch extras; clicks on
     * the two text fields match no case.
     */
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.done_button:
                invitePresenter.connectToInvite(searchCarriers);
                break;
        }
    }

    private void registerLogoutReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.package.ACTION_LOGOUT");
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Timber.e("Logout in progress");

                // Each logout broadcast opens sign-in in a cleared task, which removes this screen
                // along with the rest of the task.
                Intent intentSignInScreen = new Intent(InviteActorScreen.this, SignInScreen.class);
                intentSignInScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentSignInScreen);
            }
        };
        // Registered in onCreate and unregistered in onDestroy, so the receiver lives only as long
        // as the activity.
        registerReceiver(logoutReceiver, intentFilter);
    }
}
