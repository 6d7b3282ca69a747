/*
 * Sign-in activity that restores saved session preferences, collects credentials and runs the
 * sign-in chain. A login click shows a progress dialog and starts SignInPresenter.login. The
 * ticket response returns through callTokenService, the token exchange through callServerToGetIds,
 * and IdsPresenter then calls saveTokenLocally, which writes the preferences as JSON and opens
 * HomeScreen. The go99Preferences field is shared along this chain: onCreate loads it,
 * callServerToGetIds creates it if missing, IdsPresenter fills it and saveTokenLocally writes it.
 * Injection in initializeViews must happen before the presenters are built from the injected
 * services.
 */
package com.mirorix.cypress.android.signin;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.NetworkCheck;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.common.Utils;
import com.mirorix.cypress.android.common.WriteTokenToSharedPreference;
import com.mirorix.cypress.android.home.HomeScreen;
import com.mirorix.cypress.android.reset.ResetPasswordScreen;
import com.mirorix.cypress.android.signin.service.IdsService;
import com.mirorix.cypress.android.signin.service.UserLoginService;
import com.mirorix.cypress.android.signup.SignUpScreen;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the sign in screen for Go99. If user is not sign in user must sign in to
 * continue.
 */
public class SignInScreen extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, View.OnFocusChangeListener, SignInView {

    private static String TAG = "SignInScreen";

    /**
     * Filled by the login component in initializeViews. Both presenters are built from these two
     * fields, so injection must come first.
     */
    @Inject
    UserLoginService userLoginService;
    @Inject
    IdsService idsService;


    private Button signupButton = null;
    private Intent intent = null;
    private EditText usernameEditText = null;
    private EditText passwordEditText = null;
    private Button signinButton = null;
    private Button forgotPasswordButton;
    private SignInPresenter loginPresenter = null;
    private IdsPresenter idsPresenter = null;

    private UserContext userContext = null;
    private String ticket = null;
    private String access_token = null;
    private String userId = null;
    private ProgressDialog pDialog;
    private Gson gson = new Gson();
    private boolean isNetworkOnline = false;
    private Go99Application go99Application;
    private Go99Preferences go99Preferences;

    /**
     * Name of the SharedPreferences file from which onCreate reads the serialised Go99Preferences.
     */
    public static final String SESSION_KEY_PERFERENCES = "SessionKey";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_screen);

        // An empty default string makes Gson return null. On a first launch go99Preferences
        // therefore stays null until callServerToGetIds creates one.
        SharedPreferences preferences = getSharedPreferences(SESSION_KEY_PERFERENCES, MODE_PRIVATE);
        String sessionStateObject = preferences.getString("Go99Preferences", "");
        if(sessionStateObject != null) {
            go99Preferences = gson.fromJson(sessionStateObject, Go99Preferences.class);
        }
        if(go99Preferences != null) {
            userContext = go99Preferences.getUserContext();
        }

        // Network state is read once per creation. The click handlers read it again on each click.
        isNetworkOnline = NetworkCheck.isNetworkOnline(getBaseContext());
        go99Application = (Go99Application)getApplicationContext();
        initializeViews();
    }

    private void initializeViews() {
        // Without a login component the services cannot be injected, so the user is sent to the
        // splash screen and the activity closes. In that case the presenters stay null.
        if(go99Application.getLoginComponent() == null){
            Utils.goToSplashScreen(this);
            finish();
        } else {
            go99Application.getLoginComponent().inject(this);
            signupButton = (Button) findViewById(R.id.sign_up_button);
            signupButton.setOnClickListener(this);
            signinButton = (Button)findViewById(R.id.login_button);
            signinButton.setOnClickListener(this);
            passwordEditText = (EditText) findViewById(R.id.password_field);
            passwordEditText.setOnFocusChangeListener(this);
            forgotPasswordButton = (Button) findViewById(R.id.forgot_password_button);
            forgotPasswordButton.setOnClickListener(this);
            usernameEditText = (EditText)findViewById(R.id.email_field);
            usernameEditText.setOnFocusChangeListener(this);
            loginPresenter = new SignInPresenter(this, userLoginService);
            idsPresenter = new IdsPresenter(this, idsService);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the location permission check each time the screen resumes, so the request can be
        // issued again on every return to the foreground.
        runtime_permissions();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean runtime_permissions() {
        int coarse_locationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int fine_locationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && coarse_locationPermission != PackageManager.PERMISSION_GRANTED || fine_locationPermission != PackageManager.PERMISSION_GRANTED) {
            // Asks for both fine and coarse location with request code 100.
            // onRequestPermissionsResult only forwards to the superclass, so the outcome is not
            // acted on here.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View v) {
        // Login and sign-up are blocked while offline; password reset opens either way.
        isNetworkOnline = NetworkCheck.isNetworkOnline(getBaseContext());
        switch (v.getId()) {
            case R.id.login_button:
                if (isNetworkOnline) {
                    // The dialog is indeterminate and not cancelable. It stays open until
                    // dismissDialog, an error handler or startFindLoadScreen closes it.
                    pDialog = ProgressDialog.show(SignInScreen.this, getResources().getString(R.string.sign_in_dialog_welcome_back),
                            getResources().getString(R.string.sign_in_dialog_please_wait), true, false);
                    loginPresenter.login(go99Application);
                } else {
                    Toast.makeText(getBaseContext(), getResources().getString(R.string.connectivity_state), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.forgot_password_button:
                intent = new Intent(this, ResetPasswordScreen.class);
                startActivity(intent);
                break;
            case R.id.sign_up_button:
                if (isNetworkOnline) {
                    intent = new Intent(this, SignUpScreen.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getBaseContext(), getResources().getString(R.string.connectivity_state), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Hides the soft keyboard tied to the given view's window; flag 0 asks for no special hiding
     * behaviour.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Returns false so the touch event is never consumed here and default handling continues.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Override
    public String getUsername() {
        return usernameEditText.getText().toString();
    }

    @Override
    public String getPassword() {
        return passwordEditText.getText().toString();
    }

    @Override
    public void callServerToGetIds(String ticket, String token) {
        // Reuses the preferences loaded in onCreate when present, so previously saved fields carry
        // over. Otherwise it starts an empty set for IdsPresenter to fill.
        if(go99Preferences == null) {
            go99Preferences = new Go99Preferences();
        }
        idsPresenter.getAttributes(go99Preferences, ticket, token);
    }

    @Override
    public void saveTokenLocally(Go99Preferences go99Preferences) {
        // Dollar and kilometre units are written on every sign-in and replace any restored units.
        // The whole object is then serialised with Gson and handed to
        // WriteTokenToSharedPreference.
        go99Preferences.setCurrencyUnits("$");
        go99Preferences.setDistanceUnits("KM");// Use default setting
        WriteTokenToSharedPreference writeTokenToSharedPrefrence = new WriteTokenToSharedPreference(getBaseContext());
        writeTokenToSharedPrefrence.execute(gson.toJson(go99Preferences));
        startFindLoadScreen();
    }

    @Override
    public void NoUserError() {
        // Reached when the ticket request fails with a message containing "401".
        if (pDialog.isShowing())
            pDialog.dismiss();
        Toast.makeText(getBaseContext(), R.string.sign_in_no_user_exist_text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void dismissDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void userPasswordError() {
        if (pDialog.isShowing())
            pDialog.dismiss();
        Toast.makeText(getBaseContext(), R.string.sign_in_wrong_password_exist_text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void startFindLoadScreen() {
        // Closes the login dialog, then opens HomeScreen with fromLogin set to true. The NEW_TASK
        // and CLEAR_TOP flags together with finish take the sign-in screen out of the way, so back
        // does not return to it.
        pDialog.dismiss();
        Intent intent = new Intent(this, HomeScreen.class);
        intent.putExtra("fromLogin", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void callTokenService(String  ticket) {
        try {
            // Parses the login response as JSON and exchanges its token field for an access token.
            // If the JSON is malformed, the stack trace is printed, the dialog is closed and a message is shown.
            JSONObject obj = new JSONObject(ticket);
            String token = obj.getString("token");
            // The token field of the login response is the ticket that getAccessToken exchanges;
            // on success the flow continues in callServerToGetIds.
            loginPresenter.getAccessToken("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", token);
        } catch (JSONException e) {
            e.printStackTrace();
            dismissDialog();
            showMessage("Sign in failed. Please try again.");
        }
    }
}
