/*
 * Activity that shows the logged-in user's account and lets them edit the email and the
 * push-notification setting. If the account component is missing, it hands off to the splash
 * screen. Otherwise it injects AccountService, reads saved preferences, and has AccountPresenter
 * load the profile. `updateUI` fills the views and keeps the loaded CombinedProfile. Edits enable
 * Save only when they differ from that profile. Save shows a progress dialog and sends the update,
 * and a successful update persists the user context and finishes. A logout broadcast sends the
 * user to the sign-up screen.
 */
package com.mirorix.cypress.android.account;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.account.service.AccountService;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.NetworkCheck;
import com.mirorix.cypress.android.common.ReadTokenFromPreference;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.common.Utils;
import com.mirorix.cypress.android.common.WriteTokenToSharedPreference;
import com.mirorix.cypress.android.datamodel.domain.user.CombinedProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileStatus;
import com.mirorix.cypress.android.datamodel.domain.user.UserStatus;
import com.mirorix.cypress.android.reset.ResetPasswordScreen;
import com.mirorix.cypress.android.signup.SignUpScreen;
import com.mirorix.cypress.android.utils.TextChangeListener;

import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Display's the logged in user profile.
 */
public class AccountScreen extends AppCompatActivity implements AccountView {

  private Button saveButton, accountStatusButton, emailVerifiedButton;
  private LinearLayout mainLayout;
  private ProgressBar progressBar;
  private EditText emailEditText;
  private Switch receivePushNotificationsSwitch;
  private UserContext userContext = null;

  private ProgressDialog pDialog;

  private AccountPresenter presenter;
  private Gson gson;
  private boolean isNetworkOnline;

  private Go99Application go99Application;
  private BroadcastReceiver logoutReceiver;
  @Inject AccountService accountService;

  /**
   * Null until `updateUI` runs. Change detection and Save both read it as the baseline.
   */
  private CombinedProfile combinedProfile;
  /**
   * Used as both group id and order for the two menu items.
   */
  private int group1Id = 1;

  /**
   * Menu.FIRST is 1, so these ids are 1 and 2, matching the literal case labels in
   * `onOptionsItemSelected`.
   */
  private int verify_email = Menu.FIRST;
  private int reset_password = Menu.FIRST + 1;

  private Go99Preferences go99Preferences;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_account_screen);

    // The cast requires the manifest's application class to be Go99Application.
    go99Application = (Go99Application) getApplicationContext();
    // Without the component nothing else is initialized, which is why `onDestroy` checks the
    // receiver for null.
    if (go99Application.getAccountComponent() == null) {
      Utils.goToSplashScreen(this);
      finish();
    } else {
      go99Application.getAccountComponent().inject(this);

      final Toolbar toolbar = findViewById(R.id.toolbar);
      setSupportActionBar(toolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setTitle("Account");

      isNetworkOnline = NetworkCheck.isNetworkOnline(getBaseContext());

      gson = new Gson();

      // `execute()` starts the background read. `get()` then waits for it on the UI thread, so the
      // preferences are available synchronously.
      ReadTokenFromPreference readTokenFromPrefrence =
          new ReadTokenFromPreference(getBaseContext());
      readTokenFromPrefrence.execute();

      try {
        go99Preferences = readTokenFromPrefrence.get();
      } catch (InterruptedException | ExecutionException e) {
        e.printStackTrace();
      }

      userContext = go99Preferences.getUserContext();
      initializeViews();

      presenter = new AccountPresenter(accountService, this);
      // The progress bar stays visible and the content stays hidden until the presenter calls
      // `updateUI`.
      presenter.updateLoggedUserUI(userContext);

      registerLogoutReceiver();
    }
  }

  private void registerLogoutReceiver() {
    IntentFilter intentFilter = new IntentFilter();
    // Only broadcasts with exactly this action string reach the receiver. It stays registered from
    // here until `onDestroy`.
    intentFilter.addAction("com.package.ACTION_LOGOUT");
    logoutReceiver =
        new BroadcastReceiver() {
          @Override
          public void onReceive(Context context, Intent intent) {
            Timber.e("Logout in progress");
            Intent intent1 = new Intent(AccountScreen.this, SignUpScreen.class);
            // Clears the task so the sign-up screen becomes its only activity.
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            AccountScreen.this.startActivity(intent1);
          }
        };
    registerReceiver(logoutReceiver, intentFilter);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The receiver is null when `onCreate` took the splash-screen branch.
    if (logoutReceiver != null) {
      unregisterReceiver(logoutReceiver);
    }
  }

  private void initializeViews() {
    accountStatusButton = findViewById(R.id.status_view_account_screen);
    emailEditText = findViewById(R.id.email_account_screen);
    emailEditText.addTextChangedListener(
        new TextChangeListener() {
          @Override
          public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Fires on every change, including the `setText` in `updateUI`, so the Save state is
            // recomputed after loading.
            onScreenChanged();
          }
        });

    emailVerifiedButton = findViewById(R.id.status_about_email);
    receivePushNotificationsSwitch = findViewById(R.id.receive_push_notifications);
    receivePushNotificationsSwitch.setOnCheckedChangeListener(
        (compoundButton, b) -> onScreenChanged());

    saveButton = findViewById(R.id.add_button);
    saveButton.setOnClickListener(view -> onSaveButtonClick(view));

    progressBar = findViewById(R.id.progress_bar);
    progressBar.setVisibility(View.VISIBLE);

    mainLayout = findViewById(R.id.content_account_screen);
    mainLayout.setVisibility(View.GONE);
  }

  private void onScreenChanged() {

    if (emailEditText.getText().toString().equals(combinedProfile.getUserProfile().getEmail())
        && receivePushNotificationsSwitch.isChecked()
            == combinedProfile.getUserProfile().getPushNotificationsEnabled()) {
      saveButton.setEnabled(false);
      saveButton.setClickable(false);
    } else {
      saveButton.setEnabled(true);
      saveButton.setClickable(true);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean flag = true;

    switch (item.getItemId()) {
      // Id 1 resends the verification email for the current user id.
      case 1: // verify_email
        {
          presenter.resendConfirmation(userContext.getUserId());
          break;
        }
      // Id 2 opens the reset-password screen without finishing this one.
      case 2: // reset_password
        {
          Intent intent = new Intent(this, ResetPasswordScreen.class);
          startActivity(intent);
          break;
        }
      case android.R.id.home:
        {
          AccountScreen.this.onBackPressed();
          break;
        }
      default:
        // Any other item is left to the superclass, whose result is returned.
        flag = super.onOptionsItemSelected(item);
    }
    return (flag);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {

    menu.add(group1Id, verify_email, group1Id, "Resend Verification Email");
    menu.add(group1Id, reset_password, group1Id, "Reset Password");
    // The custom items are added before delegating, so both appear in the overflow menu.
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public String getEmail() {
    return emailEditText.getText().toString();
  }

  @Override
  public boolean getReceivePushNotifications() {
    return receivePushNotificationsSwitch.isChecked();
  }

  @Override
  public void updateUI(CombinedProfile profile) {
    progressBar.setVisibility(View.GONE);
    mainLayout.setVisibility(View.VISIBLE);
    // Assigned before the views are set, because `setText` and `setChecked` trigger
    // `onScreenChanged`, which reads this field.
    combinedProfile = profile;

    emailEditText.setText(profile.getUserProfile().getEmail());
    receivePushNotificationsSwitch.setChecked(
        profile.getUserProfile().getPushNotificationsEnabled());

    // A null confirmation flag is treated the same as unverified.
    Boolean verfied = profile.getUserProfile().getEmailConfirmed();
    if (verfied != null && verfied == true) {
      emailVerifiedButton.setVisibility(View.VISIBLE);
      emailVerifiedButton.setCompoundDrawablesWithIntrinsicBounds(
          null,
          ContextCompat.getDrawable(getBaseContext(), R.drawable.verified_icon),
          null,
          null);
    } else {
      emailVerifiedButton.setVisibility(View.VISIBLE);
      emailVerifiedButton.setCompoundDrawablesWithIntrinsicBounds(
          null,
          ContextCompat.getDrawable(getBaseContext(), R.drawable.contextual_information),
          null,
          null);
      // Text is set only in the unverified branch; the verified branch keeps the layout's own
      // text.
      emailVerifiedButton.setText("UNVERIFIED");
    }

    UserStatus accountStatus = profile.getUserProfile().getUserStatus();
    UserProfileStatus profileStatus = profile.getUserProfile().getUserProfileStatus();

    // An active account shows the profile status name, with icons only for active and incomplete.
    // A suspended account shows the account status. Any other status leaves the button unchanged.
    if (accountStatus.equals(UserStatus.active)) {
      accountStatusButton.setText(profileStatus.name());
      if (profileStatus.equals(UserProfileStatus.active)) {
        accountStatusButton.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_account_status_active),
            null,
            null,
            null);
      } else if (profileStatus.equals(UserProfileStatus.incomplete)) {
        accountStatusButton.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_account_status_incomplete),
            null,
            null,
            null);
      }
    } else if (accountStatus.equals(UserStatus.suspended)) {
      accountStatusButton.setText(accountStatus.name());
      accountStatusButton.setCompoundDrawablesWithIntrinsicBounds(
          ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_account_status_suspended),
          null,
          null,
          null);
    }
  }

  @Override
  public void showMessage(String message) {
    // The dialog exists only after a save, so messages such as the resend confirmation must work
    // without it.
    if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
  }

  @Override
  public void finishActivity(UserContext user) {
    // Assumes a save has already created `pDialog`.
    if (pDialog.isShowing()) pDialog.dismiss();
    WriteTokenToSharedPreference writeTokenToSharedPrefrence =
        new WriteTokenToSharedPreference(getBaseContext());
    // Stores the given user context into the loaded preferences, then writes the whole object as
    // JSON in the background before closing.
    go99Preferences.setUserContext(user);
    writeTokenToSharedPrefrence.execute(gson.toJson(go99Preferences));
    finish();
  }

  @Override
  public void removeProgressDialog() {
    // Also assumes `pDialog` has been created by a save.
    if (pDialog.isShowing()) pDialog.dismiss();
  }

  void onSaveButtonClick(View v) {
    if (v.getId() == R.id.add_button) {
      // An indeterminate, non-cancelable dialog blocks input until success or error dismisses it.
      pDialog = ProgressDialog.show(this, "Saving Data..", "Please wait", true, false);
      // Sends the profile as last loaded, which `updateProfile` first overwrites with the current
      // email and switch values.
      presenter.updateProfile(combinedProfile, userContext);
    }
  }
}
