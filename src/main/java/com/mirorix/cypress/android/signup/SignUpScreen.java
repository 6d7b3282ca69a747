package com.mirorix.cypress.android.signup;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.common.Utils;
import com.mirorix.cypress.android.common.WriteTokenToSharedPreference;
import com.mirorix.cypress.android.datamodel.codetable.Code;
import com.mirorix.cypress.android.editprofile.EditProfileScreen;
import com.mirorix.cypress.android.signup.creationservice.LoginService;
import com.mirorix.cypress.android.signup.creationservice.UserCreationService;
import com.mirorix.cypress.android.terms.TermsScreen;

import java.util.Collection;
import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Sign-up activity. It collects name, email and password, creates the account through
 * SignUpPresenter, logs in through LoginPresenter, and on success opens EditProfileScreen.
 */
public class SignUpScreen extends AppCompatActivity
		implements SignUpView, View.OnClickListener {

	private static String TAG = SignUpScreen.class.getSimpleName();
	public static final String SESSION_KEY_PERFERENCES = "SessionKey";
	public static final String USER_ID = "userId";
	private Go99Application go99Application;

	/**
	 * Id of the field most recently read by one of the getters below; each getter updates it.
	 */
	int currentViewId = 0;
	private EditText emailAddress = null;
	private EditText firstNameEditBox = null;
	private EditText lastNameEditBox = null;
	private EditText passwordEditBox = null;
	private EditText confirmPassEditBox = null;

	private LoginPresenter loginPresenter;
	private SignUpPresenter signUpPresenter;

	private TextView emailAlreadyExist;

	@Inject
	UserCreationService creationService;

	@Inject
	LoginService loginService;

	private String profileType = null;
	
	private ProgressDialog pDialog;

	private Button joinNowButton;
	private ImageView password_hint1 = null;
	private ImageView password_hint2 = null;
	private RelativeLayout termsConditionLayout = null;
	private String termsId = null;
	private String content = null;
	private Gson gson;
	private Go99Preferences go99Preferences;
	/**
	 * Business code name mapped to its label. getListOfBusiness fills it, and it is passed to the
	 * profile screen as "businessType".
	 */
	private HashMap<String, String> businessTypeMap = new HashMap<String, String>();
	private UserContext userContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_sign_up_screen);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("Sign Up");
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// get an application context
		go99Application = (Go99Application) getApplicationContext();

		gson = new Gson();

		// Fetch Session Key (Go99preferences) from shared preference
		SharedPreferences pref =
				getSharedPreferences(SESSION_KEY_PERFERENCES, Context.MODE_PRIVATE);
		// A missing entry, or one Gson cannot turn into an object, falls back to a fresh
		// Go99Preferences and UserContext below. Both are non-null after onCreate.
		String gson_str = pref.getString("Go99Preferences", "");
		if(gson_str != null) {
			go99Preferences = gson.fromJson(gson_str, Go99Preferences.class);
		}

		if(go99Preferences == null) {
			go99Preferences = new Go99Preferences();
		}

		if(go99Preferences != null) {
			userContext = go99Preferences.getUserContext();
		}

		if(userContext == null) {
			userContext = new UserContext();
		}

		// Initialize the view
		initializeView();

	}

	/**
	 * Without the user creation component the screen cannot be injected. It then returns to the
	 * splash screen and finishes without wiring any view.
	 */
	private void initializeView() {

		// is user account creation component is injected to application class
		if (null == go99Application.getUserCreateComponent()) {

			Utils.goToSplashScreen(SignUpScreen.this);

			finish();
		} else {
			// Injection must come before the presenters are built, because they take
			// creationService and loginService.
			go99Application.getUserCreateComponent().inject(this);

			signUpPresenter = new SignUpPresenter(this, creationService);

			loginPresenter = new LoginPresenter(this, loginService);

			joinNowButton = (Button) findViewById(R.id.signup_join_button);

			joinNowButton.setOnClickListener(this);

			// Join button stays disabled until the password and confirm password match
			joinNowButton.setEnabled(false);

			emailAlreadyExist = (TextView) findViewById(R.id.email_already_exist);
			emailAlreadyExist.setVisibility(View.GONE);

			// First Name View in SIGN UP SCREEN
			firstNameEditBox = (EditText) findViewById(R.id.signup_first_name_text);
			firstNameEditBox.setOnClickListener(this);
			firstNameEditBox.setOnFocusChangeListener(new SignUpValidator(firstNameEditBox, null,joinNowButton));

			// Last Name View in SIGN UP SCREEN
			lastNameEditBox = (EditText) findViewById(R.id.signup_last_name_text);
			lastNameEditBox.setOnClickListener(this);
			lastNameEditBox.setOnFocusChangeListener(new SignUpValidator(lastNameEditBox, null,joinNowButton));

			// Email View in SIGN UP SCREEN
			emailAddress = (EditText) findViewById(R.id.signup_fill_email_text);
			emailAddress.setOnClickListener(this);
			// The email validator is the one given the presenter, because losing focus on this
			// field also asks the presenter to check the address.
			emailAddress.setOnFocusChangeListener(new SignUpValidator(signUpPresenter,emailAddress,null,joinNowButton));

			// Password View in SIGN UP SCREEN
			passwordEditBox = (EditText) findViewById(R.id.signup_fill_password);
			passwordEditBox.setOnClickListener(this);
			passwordEditBox.setOnFocusChangeListener(new SignUpValidator(passwordEditBox, null,joinNowButton));


			// Confirm Password View in SIGN UP SCREEN
			confirmPassEditBox = (EditText) findViewById(R.id.signup_fill_confirm_password);
			confirmPassEditBox.setOnClickListener(this);
			confirmPassEditBox.setOnFocusChangeListener(new SignUpValidator(confirmPassEditBox, null,joinNowButton));
			// The focus listener and this text watcher are separate SignUpValidator instances, so
			// their emptyText and matchPasswords flags are not shared. The watcher rechecks the
			// match on every keystroke in the confirm field.
			confirmPassEditBox.addTextChangedListener(new SignUpValidator(confirmPassEditBox,passwordEditBox, joinNowButton));


			// TERMS AND CONDITIONS VIEW
			termsConditionLayout = (RelativeLayout) findViewById(R.id.terms_and_condition_layout);
			termsConditionLayout.setOnClickListener(this);


			// PASSWORD HINT
			password_hint1 = (ImageView) findViewById(R.id.password_hint_1);
			password_hint1.setOnClickListener(this);
			password_hint2 = (ImageView) findViewById(R.id.password_hint_2);
			password_hint2.setOnClickListener(this);

		}

	}

	@Override
	public void onClick(View v) {

		int id = v.getId();

		switch (id) {


			case R.id.terms_and_condition_layout:
				// The terms row and the Join button both go through getTerms and differ only in
				// the flag: false here, true for Join.
				signUpPresenter.getTerms(false);
				break;
			case R.id.password_hint_1:
			case R.id.password_hint_2:
				// Both hint icons show the same toast.
				Toast.makeText(SignUpScreen.this, getResources().getString(R.string.edittext_hint), Toast.LENGTH_LONG).show();
				break;
			case R.id.signup_join_button:
				signUpPresenter.getTerms(true);

				break;

			default:
				break;
		}
	}

	/**
	 * Shows a progress dialog and asks the presenter to create the account
	 */
	@Override
	public void joinNowPressed() {
		// Indeterminate and not cancelable, so the dialog stays up until launchProfileScreen or
		// showMessage dismisses it.
		pDialog = ProgressDialog.show(SignUpScreen.this, "Welcome to Go99...","Please wait", true, false);
		signUpPresenter.onCreateAccountButtonClicked();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

			// if click on back button
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Get the first name and return
	 * @return the first name entered by the user
     */
	@Override
	public String getFirstName() {

		currentViewId = firstNameEditBox.getId();

		return firstNameEditBox.getText().toString();
	}

	/**
	 * Get the last name and return
	 * @return the last name entered by the user
     */
	@Override
	public String getLastName() {

		currentViewId = lastNameEditBox.getId();

		return lastNameEditBox.getText().toString();
	}

	/**
	 * Call presenter to make the attributes api call
	 * @param userId
	 * @param ticket
     * @param access_token
     */
	@Override
	public void callIdsService(String userId, String ticket, String access_token) {
		// userId is not passed on; the presenter works from go99Preferences.
		signUpPresenter.getAttributes(go99Preferences, ticket, access_token);
	}

	/**
	 * Read the ticket from the response and call presenter to fetch the access token
	 * @param value
	 * @param userId
     */
	@Override
	public void callTokenService(String value, String userId) {
		JSONObject responseJson = null;
		String ticket = null;

		try {
			responseJson = new JSONObject(value);
			// The ticket is the "token" field of the response. A malformed body or a missing field
			// is logged and reported to the user, and no access token request is made.
			ticket = responseJson.getString("token");

			loginPresenter.getAccessToken("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", ticket, userId);
		} catch (JSONException e) {
			e.printStackTrace();
			showMessage("Sign in failed. Please try again.");
		}
	}

	/**
	 * Call the presenter to log the user in
	 * @param userId
	 * @param username
	 * @param password
     */
	@Override
	public void login(String userId, String username, String password) {
		loginPresenter.login(go99Application, userId, username, password);
	}

	/**
	 * Get the Email address from the view
	 * @return the email without whitespace, in lower case
     */
	@Override
	public String getEmailAddress() {

		String getEmailFromUser = emailAddress.getText().toString();

		if(!getEmailFromUser.isEmpty()) {
			getEmailFromUser = getEmailFromUser.replaceAll("\\s", "").toLowerCase();
		}

		currentViewId = emailAddress.getId();
		return getEmailFromUser;
	}

	/**
	 * Get the password from the user
	 * @return the password entered by the user
     */
	@Override
	public String getPassword() {

		currentViewId = passwordEditBox.getId();

		return passwordEditBox.getText().toString();
	}

	/**
	 * Get the confirm password from the user
	 * @return the confirm password entered by the user
     */
	@Override
	public String getConfirmPassword() {

		currentViewId = confirmPassEditBox.getId();

		return confirmPassEditBox.getText().toString();
	}

	/**
	 * Launches the profile screen
	 * @param go99Preferences
     */
	@Override
	public void launchProfileScreen(Go99Preferences go99Preferences) {
		if(pDialog.isShowing())
			pDialog.dismiss();
		
		// New accounts default to dollars and kilometres.
		go99Preferences.setCurrencyUnits("$");
		go99Preferences.setDistanceUnits("KM");

		WriteTokenToSharedPreference writeTokenToSharedPreference = new WriteTokenToSharedPreference(getBaseContext());
		// The tracking load context is cleared before the preferences are serialized and saved.
		go99Preferences.setTrackingLoadContext(null);
		writeTokenToSharedPreference.execute(gson.toJson(go99Preferences));
		
		Toast.makeText(SignUpScreen.this, "You've successfully signed up. Please check your email to verify.", Toast.LENGTH_LONG).show();
		
		Bundle bundle = new Bundle();
		bundle.putString(USER_ID, go99Preferences.getUserContext().getUserId());
		bundle.putBoolean("navigateToProfile", true);
		bundle.putBoolean("removeAddButton", false);
		bundle.putSerializable("businessType", businessTypeMap);
		Intent intent = new Intent(SignUpScreen.this, EditProfileScreen.class);
		// If EditProfileScreen is already in the task, CLEAR_TOP closes the activities above it
		// and delivers this intent to it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Shows the error message
	 * @param message
     */
	@Override
	public void showMessage(final String message) {

		if(pDialog != null && pDialog.isShowing())
			pDialog.dismiss();

		// The toast is posted to the UI thread so callers on other threads can show it.
		runOnUiThread(() -> Toast.makeText(SignUpScreen.this, message, Toast.LENGTH_LONG).show());
	}

	/**
	 * Opens the terms screen for the given url
	 * @param fileName
     */
	@Override
	public void openTerms(String fileName) {

		Intent browserIntent = new Intent(SignUpScreen.this, TermsScreen.class);
		Bundle bundle = new Bundle();
		bundle.putString("url", fileName);
		browserIntent.putExtras(bundle);
		startActivity(browserIntent);
	}

	/**
	 * Shows a text view if the email was already registered
	 * @param isVariable
     */
	@Override
	public void showEmailText(boolean isVariable) {
		if(isVariable) {
			emailAlreadyExist.setVisibility(View.VISIBLE);
		} else {
			emailAlreadyExist.setVisibility(View.GONE);
		}
	}

	/**
	 * Get the list of businesses supported and store in local variable to pass it to profile screen
	 * @param codeMap
     */
	@Override
	public void getListOfBusiness(Collection<Code> codeMap, Go99Preferences go99Preferences) {

		// A repeated code name overwrites the earlier label. An empty collection still opens the
		// profile screen, with an empty map.
		for(Code code : codeMap) {
			String labelNames = code.getValue("label");
			String codeNames = code.getCodeName();
			Timber.e(codeNames + " " + labelNames);
			businessTypeMap.put(codeNames,labelNames);
		}

		launchProfileScreen(go99Preferences);
	}
}
