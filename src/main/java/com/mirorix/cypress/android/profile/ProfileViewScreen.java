/*
 * Shows a read-only profile screen for either the signed-in user's own profile or a profile
 * reached from search, filled from data a presenter hands back through callbacks. On each resume
 * it reads the stored user context and asks the presenter for the business-type and document-type
 * code lists. It then requests the searched profile or the user's own profile; the answer arrives
 * through updateUI, updateDriverUI, updateCompanyUI or switchUI. The follow-up actions carried by
 * the loaded profile label the main action button (the first action) and fill the overflow menu
 * (the rest). Choosing an action asks for confirmation and then sends a connection request.
 * Company documents are listed with sizes fetched on background threads and opened through the
 * system download manager, and a logout broadcast sends the user back to sign-in.
 */
package com.mirorix.cypress.android.profile;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneNumberUtils;
import android.text.InputType;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.AppConstant;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.NetworkCheck;
import com.mirorix.cypress.android.common.ReadTokenFromPreference;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.common.Utils;
import com.mirorix.cypress.android.common.ViewProfileContext;
import com.mirorix.cypress.android.common.WriteTokenToSharedPreference;
import com.mirorix.cypress.android.datamodel.associationmodel.ConnectionAssociationModel;
import com.mirorix.cypress.android.datamodel.associationmodel.ConnectionAssociationModelAffected;
import com.mirorix.cypress.android.datamodel.associationmodel.ConnectionAssociationModelInitiatedBy;
import com.mirorix.cypress.android.datamodel.codetable.Code;
import com.mirorix.cypress.android.datamodel.domain.common.Address;
import com.mirorix.cypress.android.datamodel.domain.common.Attachment;
import com.mirorix.cypress.android.datamodel.domain.common.Image;
import com.mirorix.cypress.android.datamodel.domain.common.PhoneNumber;
import com.mirorix.cypress.android.datamodel.domain.common.PhoneNumberType;
import com.mirorix.cypress.android.datamodel.domain.user.CombinedProfile;
import com.mirorix.cypress.android.datamodel.domain.user.CompanyProfile;
import com.mirorix.cypress.android.datamodel.domain.user.CompanyProfileStatus;
import com.mirorix.cypress.android.datamodel.domain.user.Contact;
import com.mirorix.cypress.android.datamodel.domain.user.RegistrationType;
import com.mirorix.cypress.android.datamodel.domain.user.UserAssociationAction;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileStatus;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileType;
import com.mirorix.cypress.android.datamodel.domain.user.UserStatus;
import com.mirorix.cypress.android.editprofile.EditProfileScreen;
import com.mirorix.cypress.android.home.HomeScreen;
import com.mirorix.cypress.android.profile.service.ProfileViewService;
import com.mirorix.cypress.android.signin.SignInScreen;
import com.mirorix.cypress.android.utils.USPhoneNumberFormatter;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;
import javax.net.ssl.HttpsURLConnection;

import timber.log.Timber;

/**
 * Serves as the view side of the presenter pair. It implements ProfileView so
 * RetroProfileViewPresenter can call back into it, and it handles clicks on its buttons and on
 * document rows itself through View.OnClickListener.
 */
public class ProfileViewScreen extends AppCompatActivity implements View.OnClickListener, ProfileView {

    /**
     * Group id for the extra follow-up action items that onCreateOptionsMenu adds. Each item's own
     * id is its index in followUpActions plus one, and onOptionsItemSelected relies on that
     * mapping.
     */
    private static final int MENU_ACTION_ITEM = Menu.FIRST;
    public static final String SESSION_KEY_PERFERENCES = "SessionKey";
    /*downloader*/
    BroadcastReceiver onComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };
    /**
     * Registered in onCreate for clicks on the download manager's notification and unregistered in
     * onDestroy. Its handler takes no action.
     */
    BroadcastReceiver onNotificationClick = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };
    /**
     * Injected in onCreate from the application's profile view component and handed to the
     * presenter. If that component is missing, onCreate leaves before the field is used.
     */
    @Inject
    ProfileViewService profileViewService;
    private EditText fullNameTextView;
    private EditText emailEditText;
    private EditText mainContactEditText;
    private EditText cellPhoneEditText;
    private TextView addressErrorView;
    private EditText addressEditText;
    private EditText licenceEditBox;
    private EditText pinEditText;
    private EditText companyNameTextView;
    private EditText businessNumberEditText;
    private EditText nscNumberEditText;
    private EditText valueOfInsuranceEditText;
    private TextView fullNameText;
    private LinearLayout documentLayout;

    private ImageButton addContactButton;

    private TextView driverInfoTextView;

    private TextView companyInfoTextView;

    private ProgressBar progressBar;

    private EditText blurbTextView;

    private EditText searchFullNameTextView;
    private EditText searchMainContactTextView;
    private EditText searchProvinceTextView;
    private EditText searchCountryTextView;

    private LinearLayout driverInfoLayout;

    private LinearLayout companyInfoLayout;

    private LinearLayout basicInfoLayout;

    private LinearLayout contactListView;
    private LinearLayout mainLayout;

    private RadioButton carrierButton;
    private RadioButton ooButton;
    private RadioButton driverButton;

    private Button statusButton;

    private TextView profileStatement;

    private EditText numOfEmployeeEditText;

    private EditText businessTypeEditText;

    private LinearLayout searchableLayoutView;

    private RadioGroup selectedProfileType;

    private ImageButton driverPinInfo;

    private Button editProfileButton;
    private Button actionButton;
    private ImageView profileImage;
    private RatingBar profileRating;

    /**
     * Created in onCreate after injection. The code-list and profile requests in onResume and the
     * connection request in sendFollowingAction all go through it, and its answers come back
     * through the ProfileView methods of this class.
     */
    private RetroProfileViewPresenter profilePresenter = null;

    /**
     * Taken from the "navigateToProfile" intent extra and false when there are no extras.
     */
    private boolean fromSignUpScreen = false;
    private boolean fromSearch = false;

    /**
     * Taken from the "fromLoadScreen" intent extra. Only when it is true does the edit button open
     * EditProfileScreen.
     */
    private boolean editMode = false;
    /**
     * Reloaded from stored preferences on every onResume. It supplies the access token and ids for
     * presenter calls, and updateUI switches on its profile type string.
     */
    private UserContext userContext = null;
    private Go99Preferences go99Preferences = null;
    /**
     * Built in onCreate from intent extras: company id, user id, profile type, search flag and
     * current profile id, each defaulting to an empty string or false. onResume, switchUI, the
     * menu code and sendFollowingAction read it to decide which profile is loaded and how a
     * connection request is addressed.
     */
    private ViewProfileContext viewProfileContext = null;
    /**
     * Actions the viewer may take on the shown profile; it is null until a profile arrives and is
     * replaced on each profile update. Index 0 labels the action button, and indexes 1 and up
     * become menu items whose ids are the index plus one.
     */
    private List<UserAssociationAction> followUpActions = null;
    /**
     * Maps a document id to its CDN URL. It is rebuilt whenever company documents are drawn, and
     * onClick reads it using the tag of the tapped document row, which is that id.
     */
    private Map<String, String> attachmentUrl = null;
    private DownloadManager downloadmanager = null;
    private Gson gson = null;

    /**
     * Set by switchUI when the first follow-up action is connect, cancel, remove or accept.
     * Nothing here clears it, so once set it hides the driver and company sections on every later
     * switchUI call for this activity.
     */
    private boolean onlyBriefInfoAvailable = false;

    private RelativeLayout imageLayout;
    /**
     * Refreshed on each resume. When offline it only triggers a toast; the presenter requests
     * below are still made.
     */
    private boolean isNetworkOnline = false;
    private Go99Application go99Application;
    private String TAG = "ProfileViewScreen";

    /**
     * Maps a business-type code name to its label. getListOfBusiness fills it, the company views
     * use it to show a type label, and the edit button passes it to EditProfileScreen. A lookup
     * made before the codes arrive finds no label.
     */
    private HashMap<String, String> businessTypeMap = new HashMap<>();
    /**
     * Maps a document-type code name to its label. getListOfDocumentTypes fills it, and document
     * rows use it as their type text. updateCompanyUI builds rows only once it has entries.
     */
    private HashMap<String, String> documentTypeMap = new HashMap<>();

    /**
     * Holds the TextView that replaceEditTextWithTextView put in place of each EditText, keyed by
     * the EditText's view id. Repeated profile updates reuse that one TextView instead of adding
     * another to the layout.
     */
    private Map<Integer, TextView> convertedEditTextFields = new HashMap<>();
    private Button emailVerfiedButton;
    /**
     * Created and registered by registerLogoutReceiver during onCreate and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver logoutReceiver;

    /**
     * Bound by ButterKnife.bind in onCreate, so it is only usable after that call. updateUI shows
     * it for the carrier and "both" profile types, and the driver and company views hide it.
     */
    @BindView(R.id.deposit_layout)
    ConstraintLayout depositLayout;

    private EditText voidChequeView;
    private TextView delayChargeView;

    /**
     * Converts through Float.toString so the shortest decimal form of the float is rounded rather
     * than its binary expansion. For example, 2.345f becomes "2.345" and rounds half-up to 2.35,
     * and 12.5f with two places becomes 12.50. Callers show the result with string concatenation,
     * so the trailing zero is kept.
     */
    public static BigDecimal round(float d, int decimalPlace) {
        return new BigDecimal(Float.toString(d)).setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_view_screen);
        // Binding must happen right after setContentView so depositLayout exists before any
        // profile update touches it.
        ButterKnife.bind(this);
        go99Application = (Go99Application) getApplicationContext();
        // Without the injection component there is no service for the presenter, so the user is
        // sent to the splash screen and the activity finishes. The return skips receiver
        // registration as well, which is why onDestroy guards its unregistering with a try block.
        if (go99Application.getProfileViewComponent() != null) {
            go99Application.getProfileViewComponent().inject(this);
        } else {
            Utils.goToSplashScreen(this);
            finish();
            return;
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Profile");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        gson = new Gson();
        // The download manager is used by onClick to enqueue document downloads. The two receivers
        // registered next listen to its broadcasts for the life of the activity.
        downloadmanager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        registerReceiver(onNotificationClick, new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED));
        viewProfileContext = new ViewProfileContext();
        // Without extras, every context value stays at its default, so the screen loads the
        // signed-in user's own profile, since the search flag is false.
        if (getIntent().getExtras() != null) {
            Bundle b = getIntent().getExtras();
            fromSignUpScreen = b.getBoolean("navigateToProfile", false);
            editMode = b.getBoolean("fromLoadScreen", false);
            viewProfileContext.setCompanyId(b.getString("companyId", ""));
            viewProfileContext.setUserId(b.getString("userId", ""));
            viewProfileContext.setProfileType(b.getString("profileType", ""));
            viewProfileContext.setProfileSearch(b.getBoolean("fromSearch", false));
            viewProfileContext.setCurrentProfileId(b.getString("currentProfileId", ""));
        }
        // The presenter is created before the views are looked up. This ordering is harmless
        // because its first requests are made in onResume, which runs only after onCreate has
        // finished initializeViews.
        profilePresenter = new RetroProfileViewPresenter(this, profileViewService);
        initializeViews();
        registerLogoutReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the stored preferences through an AsyncTask and then blocks on get(), so the UI
        // thread waits until the user context is available. Every request below needs that
        // context's access token.
        ReadTokenFromPreference readTokenFromPrefrence = new ReadTokenFromPreference(getBaseContext());
        readTokenFromPrefrence.execute();
        try {
            go99Preferences = readTokenFromPrefrence.get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        userContext = go99Preferences.getUserContext();
        isNetworkOnline = NetworkCheck.isNetworkOnline(getBaseContext());
        if (!isNetworkOnline) {
            Toast.makeText(getBaseContext(), R.string.connectivity_state, Toast.LENGTH_LONG).show();
        }
        // The code lists are requested before the profile, because updateUI and updateCompanyUI
        // look up business and document labels in the maps these calls fill.
        profilePresenter.getBusinessType(userContext.getAccessToken());
        profilePresenter.getDocumentType(userContext.getAccessToken());
        // A searched profile is loaded from the ids in viewProfileContext. Otherwise the signed-in
        // user's own ids from userContext are used, and the action button is hidden since there is
        // no one to act on.
        if (viewProfileContext.isProfileSearch()) {
            //Search profile
            profilePresenter.updateSearchedProfileUI(viewProfileContext, userContext);
        } else {
            actionButton.setVisibility(View.GONE);
            //Logged in user profile
            profilePresenter.updateLoggedUserUI(userContext.getAccessToken(), userContext.getCompanyId(), userContext.getUserId());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Finishes a load on the searched-profile path. It swaps the spinner for the form, hides the
     * edit button, and picks the driver or company section from the profile type in
     * viewProfileContext. It labels the action button only if a profile update has already filled
     * followUpActions.
     */
    @Override
    public void switchUI() {
        actionButton.setClickable(true);
        progressBar.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        editProfileButton.setVisibility(View.GONE);
        if (viewProfileContext.getProfileType().equals(UserProfileType.driver.name())) {
            companyInfoLayout.setVisibility(View.GONE);
            companyInfoTextView.setVisibility(View.GONE);
            driverInfoLayout.setVisibility(View.VISIBLE);
        } else {
            driverInfoLayout.setVisibility(View.GONE);
            driverInfoTextView.setVisibility(View.GONE);
            companyInfoLayout.setVisibility(View.VISIBLE);
        }
        if (followUpActions != null && followUpActions.size() > 0) {
            actionButton.setText((CharSequence) followUpActions.get(0).name());
            // These four first actions mean the viewer is not yet connected. In that case only
            // basic information is shown, and the check below hides both detail sections.
            if (followUpActions.get(0).name().equals("connect") ||
                    followUpActions.get(0).name().equals("cancel") ||
                    followUpActions.get(0).name().equals("remove") ||
                    followUpActions.get(0).name().equals("accept")) {
                onlyBriefInfoAvailable = true;
            }
            // Rebuilds the options menu so that onCreateOptionsMenu adds the remaining actions now
            // that they are known.
            invalidateOptionsMenu();
        }
        if (onlyBriefInfoAvailable) {
            driverInfoLayout.setVisibility(View.GONE);
            driverInfoTextView.setVisibility(View.GONE);
            companyInfoLayout.setVisibility(View.GONE);
            companyInfoTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public UserContext getUserContext() {
        return userContext;
    }

    /**
     * Stores the display name of the other party as given by the presenter. showAlertDialog puts
     * that name into every confirmation message.
     */
    @Override
    public void actorName(String name) {
        connectingActorName = name;
    }

    private String connectingActorName;

    /**
     * Fills businessTypeMap with each code's name and its "label" value; a repeated code name
     * overwrites the earlier label. Each pair is also logged through Timber at error level.
     */
    @Override
    public void getListOfBusiness(Collection<Code> codeMap) {
        for (Code code : codeMap) {
            String labelNames = code.getValue("label");
            String codeNames = code.getCodeName();
            Timber.e(codeNames + " " + labelNames);
            businessTypeMap.put(codeNames, labelNames);
        }
    }

    /**
     * Fills documentTypeMap the same way, from each code's name and "label" value. Document rows
     * take their type text from this map.
     */
    @Override
    public void getListOfDocumentTypes(Collection<Code> codeMap) {
        for (Code code : codeMap) {
            String labelNames = code.getValue("label");
            String codeNames = code.getCodeName();
            Timber.e(codeNames + " " + labelNames);
            documentTypeMap.put(codeNames, labelNames);
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that was never registered,
     * which happens when onCreate returned early. Because all three calls share one try block, a
     * failure on an earlier call skips the ones after it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (onComplete != null) {
                unregisterReceiver(onComplete);
            }
            if (onNotificationClick != null) {
                unregisterReceiver(onNotificationClick);
            }
            if (logoutReceiver != null) {
                unregisterReceiver(logoutReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds menu items only when viewing a searched profile, one for each follow-up action after
     * the first. For example, with actions [accept, reject, remove], the button shows accept and
     * the menu gets reject with id 2 and remove with id 3. It runs again after each
     * invalidateOptionsMenu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (viewProfileContext.isProfileSearch()) {
            editProfileButton.setVisibility(View.GONE);
            if (followUpActions != null && followUpActions.size() > 1) {
                for (int i = 1; i < followUpActions.size(); i++) {
                    menu.add(MENU_ACTION_ITEM, (i + 1), 0, (CharSequence) followUpActions.get(i).name());//groupId, itemId, order, title
                }
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Turns a menu item id back into its action index (id minus one) and asks for confirmation.
     * After the loop the switch still runs, so those items then fall through to the super call.
     * The up button goes through onBackPressed so its home-screen redirect applies.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (followUpActions != null) {
            int size = followUpActions.size();
            for (int i = 1; i <= size - 1; i++) {
                if (item.getItemId() == (i + 1)) {
                    showAlertDialog(followUpActions.get(i).name(), i);
                }
            }
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Runs after the user confirms. It sends the action at index i of followUpActions and closes
     * the screen.
     */
    private void callAction(int i) {
        sendFollowingAction(viewProfileContext, followUpActions.get(i));
        finish();
    }

    /**
     * Looks up every widget and disables editing so the form is read-only. It starts with the
     * spinner visible and the form hidden; a later presenter callback swaps them. It must run
     * before any presenter callback, as those write to these fields.
     */
    public void initializeViews() {
        mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        mainLayout.setVisibility(View.GONE);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        profileImage = (ImageView) findViewById(R.id.profile_image);
        profileImage.setOnClickListener(this);
        profileImage.setEnabled(false);
        delayChargeView = (TextView) findViewById(R.id.delay_charges_profile);
        delayChargeView.setEnabled(false);
        fullNameTextView = (EditText) findViewById(R.id.profile_full_name);
        fullNameTextView.setEnabled(false);
        emailEditText = (EditText) findViewById(R.id.profile_email);
        emailEditText.setEnabled(false);
        mainContactEditText = (EditText) findViewById(R.id.profile_main_phone_number);
        mainContactEditText.setEnabled(false);
        // Each phone field gets a US number formatter that rewrites its text as it changes. The
        // formatter holds the EditText through a WeakReference.
        USPhoneNumberFormatter addLineNumberFormatter = new USPhoneNumberFormatter(new WeakReference<EditText>(mainContactEditText));
        mainContactEditText.addTextChangedListener(addLineNumberFormatter);
        cellPhoneEditText = (EditText) findViewById(R.id.profile_cell_phone_number);
        cellPhoneEditText.setEnabled(false);
        USPhoneNumberFormatter lineNumberFormatter = new USPhoneNumberFormatter(new WeakReference<EditText>(cellPhoneEditText));
        cellPhoneEditText.addTextChangedListener(lineNumberFormatter);
        addressEditText = (EditText) findViewById(R.id.profile_address);
        addressEditText.setEnabled(false);

        driverInfoTextView = (TextView) findViewById(R.id.driver_info_textview);
        fullNameText = (TextView) findViewById(R.id.full_name_text_view);
        blurbTextView = (EditText) findViewById(R.id.driver_profile_blurb);
        blurbTextView.setEnabled(false);
        licenceEditBox = (EditText) findViewById(R.id.driver_profile_licence_number);
        licenceEditBox.setEnabled(false);
        pinEditText = (EditText) findViewById(R.id.driver_profile_pin);
        pinEditText.setEnabled(false);

        editProfileButton = (Button) findViewById(R.id.edit_profile_button);
        editProfileButton.setOnClickListener(this);
        actionButton = (Button) findViewById(R.id.action_profile_button);
        actionButton.setOnClickListener(this);

        companyInfoTextView = (TextView) findViewById(R.id.company_info_textview);
        companyInfoLayout = (LinearLayout) findViewById(R.id.company_fields_layout);
        basicInfoLayout = (LinearLayout) findViewById(R.id.profile_view_basic_information);
        driverInfoLayout = (LinearLayout) findViewById(R.id.driver_fields_layout);
        companyNameTextView = (EditText) findViewById(R.id.id_profile_company_name);
        companyNameTextView.setEnabled(false);
        businessNumberEditText = (EditText) findViewById(R.id.id_profile_business_number);
        businessNumberEditText.setOnClickListener(this);
        businessNumberEditText.setEnabled(false);
        nscNumberEditText = (EditText) findViewById(R.id.id_profile_nsc_number);
        nscNumberEditText.setOnClickListener(this);
        nscNumberEditText.setEnabled(false);
        valueOfInsuranceEditText = (EditText) findViewById(R.id.id_profile_value_insurance);
        valueOfInsuranceEditText.setOnClickListener(this);
        valueOfInsuranceEditText.setEnabled(false);
        contactListView = (LinearLayout) findViewById(R.id.carrier_contact_list);
        contactListView.setEnabled(false);
        addContactButton = (ImageButton) findViewById(R.id.add_contact_button);
        addContactButton.setOnClickListener(this);
        addContactButton.setVisibility(View.GONE);

        editProfileButton = (Button) findViewById(R.id.edit_profile_button);
        editProfileButton.setOnClickListener(this);
        actionButton = (Button) findViewById(R.id.action_profile_button);
        actionButton.setOnClickListener(this);
        documentLayout = (LinearLayout) findViewById(R.id.document_list_layout);
        documentLayout.setOnClickListener(this);
        imageLayout = (RelativeLayout) findViewById(R.id.profile_view_image_layout);
        imageLayout.setVisibility(View.VISIBLE);

        searchableLayoutView = (LinearLayout) findViewById(R.id.searchable_profile_view_layout);
        searchFullNameTextView = (EditText) findViewById(R.id.search_profile_full_name_text_view);
        searchMainContactTextView = (EditText) findViewById(R.id.search_profile_main_number_text_view);
        searchProvinceTextView = (EditText) findViewById(R.id.search_profile_province_text_view);
        searchCountryTextView = (EditText) findViewById(R.id.search_profile_country_text_view);

        carrierButton = (RadioButton) findViewById(R.id.profile_view_radio_button_carrier);
        carrierButton.setClickable(false);
        ooButton = (RadioButton) findViewById(R.id.profile_view_radio_button_oo);
        ooButton.setClickable(false);
        driverButton = (RadioButton) findViewById(R.id.profile_view_radio_button_driver);
        driverButton.setClickable(false);
        selectedProfileType = (RadioGroup) findViewById(R.id.profileViewGroup);
        profileStatement = (TextView) findViewById(R.id.profile_statement);

        statusButton = (Button) findViewById(R.id.profile_status);
        statusButton.setClickable(false);
        profileRating = (RatingBar) findViewById(R.id.profile_rating);
        driverPinInfo = (ImageButton) findViewById(R.id.driver_pin_info);
        driverPinInfo.setClickable(true);
        driverPinInfo.setEnabled(true);
        driverPinInfo.setOnClickListener(this);
        businessTypeEditText = (EditText) findViewById(R.id.id_profile_business_type);
        numOfEmployeeEditText = (EditText) findViewById(R.id.id_profile_employee_count);
        numOfEmployeeEditText.setClickable(false);
        // TYPE_NULL keeps the soft keyboard from opening for the employee count field.
        numOfEmployeeEditText.setInputType(InputType.TYPE_NULL);
        numOfEmployeeEditText.setEnabled(false);
        emailVerfiedButton = (Button) findViewById(R.id.status_about_email);
        voidChequeView = (EditText) findViewById(R.id.void_cheque_view);
        addressErrorView = (TextView) findViewById(R.id.address_error_message);
        //disable main button until profile data loads
        actionButton.setClickable(false);

        // Must run after basicInfoLayout and the email and phone fields are found, because the
        // replacement inserts views into that layout next to them.
        initializeSpecialFields();
    }

    /**
     * Puts TextViews in place of the email and phone fields with auto-link masks set, so text
     * shown later becomes tappable email and phone links. Later profile updates reach these same
     * TextViews through the cache.
     */
    private void initializeSpecialFields() {
        replaceEditTextWithTextView(emailEditText).setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
        TextView mainContactTextView = replaceEditTextWithTextView(mainContactEditText);
        mainContactTextView.setAutoLinkMask(Linkify.PHONE_NUMBERS);
        TextView cellPhoneTextView = replaceEditTextWithTextView(cellPhoneEditText);
        cellPhoneTextView.setAutoLinkMask(Linkify.PHONE_NUMBERS);

    }

    /**
     * On the first call for a field, it hides the EditText and inserts a styled TextView at the
     * same position in basicInfoLayout. On later calls it only copies the EditText's current text
     * into the cached TextView. Callers therefore set text on the EditText first and then call
     * this to show it.
     */
    private TextView replaceEditTextWithTextView(EditText editText) {
        TextView newView;
        if (this.convertedEditTextFields.containsKey(editText.getId())) {
            newView = this.convertedEditTextFields.get(editText.getId());
            newView.setText(editText.getText().toString());
        } else {
            // indexOfChild returns -1 when the EditText is not a direct child of basicInfoLayout,
            // and addView with index -1 appends the new view at the end instead.
            int indexOfView = this.basicInfoLayout.indexOfChild(editText);
            editText.setVisibility(View.GONE);
            newView = new TextView(this);
            newView.setTextColor(getResources().getColor(R.color.default_white));
            newView.setLinkTextColor(getResources().getColor(R.color.default_white));
            // getDimension returns pixels, and dividing by density turns them back into dp-sized
            // numbers, which setTextSize reads as sp. For example, a 16dp dimension at density 2
            // gives 32 px, divided by 2 gives a text size of 16.
            newView.setTextSize(getResources().getDimension(R.dimen.profile_view_field_size) / getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so the top margin here is the dp number used as a pixel
            // count. For example, 8dp at density 2 becomes 16 px, then 8 px after the division.
            params.setMargins(0, (int) (getResources().getDimension(R.dimen.app_margin_1) / getResources().getDisplayMetrics().density), 0, 0);
            newView.setLayoutParams(params);
            newView.setText(editText.getText().toString());
            basicInfoLayout.addView(newView, indexOfView);
            this.convertedEditTextFields.put(editText.getId(), newView);
        }
        return newView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Handles the edit, action and PIN-info buttons by id. After the switch, any clicked view that
     * carries a tag is treated as a document row, whose tag is the document id set by addDocument.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_profile_button:
                if (editMode) {
                    Bundle b = new Bundle();
                    b.putBoolean("fromLoadScreen", true);
                    b.putSerializable("businessType", businessTypeMap);

                    Intent intent = new Intent(this, EditProfileScreen.class);
                    intent.putExtras(b);
                    startActivity(intent);
                } else if (fromSearch) {
                }
                break;
            case R.id.action_profile_button:
                // The action button always stands for the first follow-up action, index 0. The
                // menu covers the others.
                showAlertDialog(followUpActions.get(0).name(), 0);
                break;
            case R.id.driver_pin_info:
                showMessage("When the loading supervisor and the receiver signs-off on the pick-up and drop-off, respectively, you will need this PIN code to go back to the load.");
                break;
        }
        if (view.getTag() != null) {
            // Looks up the CDN URL for the row's document id in attachmentUrl and enqueues it as a
            // new download.
            Uri uri = Uri.parse(attachmentUrl.get(view.getTag()));
            DownloadManager.Request request = new DownloadManager.Request(uri);
            Long reference = downloadmanager.enqueue(request);

            // Queries the download that was just enqueued by its reference id. COLUMN_URI holds
            // the URI the download was requested from, so the viewer receives the remote URL
            // rather than a local file path.
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(reference);
            Cursor cursor = downloadmanager.query(query);
            cursor.moveToFirst();
            // getColumnIndex returns -1 for an unknown column. The annotation only silences the
            // lint check on that value.
            @SuppressWarnings("Range")
            String path = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
            Timber.e(" Document path : " + path);
            cursor.close();
            openFile(path);
        }
    }

    /**
     * Builds a confirmation message from the action name and connectingActorName. An action name
     * not listed here gets no message, so the dialog shows only its buttons. Yes runs callAction
     * with the same index, and No just closes the dialog.
     */
    private void showAlertDialog(String action, final int i) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        AlertDialog alertDialog;
        //Setting message manually and performing action
        if (action.equals("connect")) {
            alertDialogBuilder.setMessage("Are you sure you want to connect with " + connectingActorName + "?");
        } else if (action.equals("accept")) {
            alertDialogBuilder.setMessage("Are you sure you want to accept the request from " + connectingActorName + "?");
        } else if (action.equals("reject")) {
            alertDialogBuilder.setMessage("Are you sure you want to reject the request from " + connectingActorName + "?");
        } else if (action.equals("disconnect")) {
            alertDialogBuilder.setMessage("Are you sure you want to disconnect from " + connectingActorName + "?");
        } else if (action.equals("remove")) {
            alertDialogBuilder.setMessage("Are you sure you want to remove " + connectingActorName + " from your list?");
        } else if (action.equals("cancel")) {
            alertDialogBuilder.setMessage("Are you sure you want to cancel your request for " + connectingActorName);
        }
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                callAction(i);
            }
        });

        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
            }
        });
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Opens ViewDocumentScreen and passes the document location under the "path" extra.
     */
    protected void openFile(String path) {
        final Intent browserIntent = new Intent(this, ViewDocumentScreen.class);
        Bundle b = new Bundle();
        b.putString("path", path);
        browserIntent.putExtras(b);
        startActivity(browserIntent);
    }

    /**
     * Builds the connection request from the profile type in viewProfileContext. For a driver
     * profile, the current profile id starts it as a carrier and targets the user id as a driver.
     * For employeeCarrier, the current profile starts it as a driver and targets the company id as
     * a carrier. Any other type leaves both sides null. The presenter then sends the request and
     * the activity finishes.
     */
    private void sendFollowingAction(ViewProfileContext viewProfile, UserAssociationAction userAssociationAction) {
        ConnectionAssociationModelInitiatedBy initiatedBy = null;
        ConnectionAssociationModelAffected with = null;
        if (viewProfileContext.getProfileType().equals(UserProfileType.driver.name())) {
            initiatedBy = new ConnectionAssociationModelInitiatedBy();
            initiatedBy.setId(viewProfile.getCurrentProfileId());
            initiatedBy.setType(RegistrationType.carrier);
            with = new ConnectionAssociationModelAffected();
            with.setId(viewProfile.getUserId());
            with.setType(RegistrationType.driver);
        } else if (viewProfileContext.getProfileType().equals(UserProfileType.employeeCarrier.name())) {
            initiatedBy = new ConnectionAssociationModelInitiatedBy();
            initiatedBy.setId(viewProfile.getCurrentProfileId());
            initiatedBy.setType(RegistrationType.driver);
            with = new ConnectionAssociationModelAffected();
            with.setId(viewProfile.getCompanyId());
            with.setType(RegistrationType.carrier);
        }
        ConnectionAssociationModel connectionAssociationModel = new ConnectionAssociationModel();
        connectionAssociationModel.setInitiatedBy(initiatedBy);
        connectionAssociationModel.setAssociationWith(with);
        connectionAssociationModel.setAction(userAssociationAction);
        new Gson().toJson(connectionAssociationModel);
        profilePresenter.connectToActor(connectionAssociationModel);
        finish();

    }



    /**
     * The getters below let the presenter read the form through ProfileView. The ones backed by a
     * field return that field's current text; the rest return null or false.
     */
    @Override
    public String getLicenceNumber() {
        return licenceEditBox.getText().toString();
    }

    @Override
    public String getPin() {
        return pinEditText.getText().toString();
    }

    @Override
    public String getMainNumber() {
        return mainContactEditText.getText().toString();
    }

    @Override
    public String getCellNumber() {
        return cellPhoneEditText.getText().toString();
    }

    @Override
    public String getPostalCode() {
        return null;
    }

    @Override
    public String getAddress() {
        return addressEditText.getText().toString();
    }

    @Override
    public String getCity() {
        return null;
    }

    @Override
    public String getProvince() {
        return null;
    }

    @Override
    public String getCountry() {
        return null;
    }

    @Override
    public String getFirstName() {
        return null;
    }

    @Override
    public String getMiddleName() {
        return null;
    }

    @Override
    public String getLastName() {
        return null;
    }

    @Override
    public String getBlurb() {
        return null;
    }

    /**
     * Draws the full own-profile view. It sets the status badge, rating, profile-type radio, name,
     * email, phones, address and avatar, then the driver section and the company section, each
     * only when the profile's types include it. It also stores the profile's follow-up actions.
     */
    @Override
    public void updateUI(CombinedProfile combinedProfile) {
        imageLayout.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.VISIBLE);
        actionButton.setClickable(true);
        progressBar.setVisibility(View.GONE);
        searchableLayoutView.setVisibility(View.GONE);
        UserProfile userProfile = combinedProfile.getUserProfile();
        CompanyProfile companyProfile = combinedProfile.getCompanyProfile();

        UserStatus accountStatus = userProfile.getUserStatus();
        UserProfileStatus profileStatus = userProfile.getUserProfileStatus();

        // An active account shows the profile status name, with an icon chosen only for active or
        // incomplete. A suspended account shows the account status instead. Any other status
        // leaves the button as it was.
        if (accountStatus.equals(UserStatus.active)) {
            statusButton.setText(profileStatus.name());
            if(profileStatus.equals(UserProfileStatus.active)) {
                statusButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_account_status_active), null, null, null);
            } else if(profileStatus.equals(UserProfileStatus.incomplete)) {
                statusButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_account_status_incomplete), null, null, null);
            }
        } else if (accountStatus.equals(UserStatus.suspended)) {
            statusButton.setText(accountStatus.name());
            statusButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_account_status_suspended), null, null, null);
        }

        profileRating.setRating(userProfile.getRating());
        List<UserProfileType> profileTypes = userProfile.getUserProfileTypes();

        for (int i = 0; i < profileTypes.size(); i++) {

        }

        // Chooses the profile-type radio and statement from the signed-in user's stored profile
        // type string, not from the profile just received. A string matching none of the cases
        // leaves these views unchanged.
        switch (userContext.getProfileType()) {
            case "driver":
                selectedProfileType.setVisibility(View.VISIBLE);
                profileStatement.setVisibility(View.VISIBLE);
                driverButton.setVisibility(View.VISIBLE);
                driverButton.setChecked(true);
                ooButton.setVisibility(View.GONE);
                carrierButton.setVisibility(View.GONE);
                depositLayout.setVisibility(View.GONE);
                profileStatement.setText("I work for a specific company and do not maintain my own National Safety Code. \n\n" +
                        " I may or may not own/lease my truck and may use a truck provided by the company");
                break;
            case "employeeCarrier":
                selectedProfileType.setVisibility(View.VISIBLE);
                profileStatement.setVisibility(View.VISIBLE);
                driverButton.setVisibility(View.GONE);
                ooButton.setVisibility(View.GONE);
                carrierButton.setChecked(true);
                carrierButton.setVisibility(View.VISIBLE);
                depositLayout.setVisibility(View.VISIBLE);
                profileStatement.setText("I have multiple vehicles that " +
                        " will be assigning shipments to.");
                break;
            case "both":
                selectedProfileType.setVisibility(View.VISIBLE);
                profileStatement.setVisibility(View.VISIBLE);
                driverButton.setVisibility(View.GONE);
                ooButton.setVisibility(View.VISIBLE);
                ooButton.setChecked(true);
                carrierButton.setVisibility(View.GONE);
                depositLayout.setVisibility(View.VISIBLE);
                profileStatement.setText("I am self-employed and maintain my own National Safety Code.");
                break;
            case "neutral":
                driverButton.setVisibility(View.GONE);
                ooButton.setVisibility(View.GONE);
                carrierButton.setVisibility(View.GONE);
                selectedProfileType.setVisibility(View.GONE);
                profileStatement.setVisibility(View.GONE);
                depositLayout.setVisibility(View.GONE);
                break;
        }
        followUpActions = userProfile.getFollowUpActions();
        // Joins the first, middle and last names, skipping null and the literal text "null". For
        // example, first "A", no middle and last "B" gives "A B", while only a first name "A"
        // gives "A " with a trailing space.
        String name = "";
        if (userProfile.getFirstName() != null && !userProfile.getFirstName().equals("null")) {
            name = name + userProfile.getFirstName() + " ";
        }
        if (userProfile.getMiddleName() != null && !userProfile.getMiddleName().equals("null")) {
            name = name + userProfile.getMiddleName() + " ";
        }
        if (userProfile.getLastName() != null && !userProfile.getLastName().equals("null")) {
            name = name + userProfile.getLastName();
        }
        fullNameTextView.setText(name);
        emailEditText.setText(userProfile.getEmail());
        replaceEditTextWithTextView(emailEditText);
        // getEmailConfirmed is a Boolean, so null is handled as unverified and gets the
        // information icon and the UNVERIFIED label.
        Boolean verfied = userProfile.getEmailConfirmed();
        if(verfied != null && verfied) {
            emailVerfiedButton.setCompoundDrawablesWithIntrinsicBounds(null,ContextCompat.getDrawable(getBaseContext(), R.drawable.verified_icon), null, null);
        } else {
            emailVerfiedButton.setCompoundDrawablesWithIntrinsicBounds(null,ContextCompat.getDrawable(getBaseContext(), R.drawable.contextual_information), null, null);
            emailVerfiedButton.setText("UNVERIFIED");
        }
        // Every main and cell entry is written in list order, so if there are several of one type,
        // the last one is shown.
        if (userProfile.getPhoneNumbers() != null && !userProfile.getPhoneNumbers().isEmpty()) {
            for (int i = 0; i < userProfile.getPhoneNumbers().size(); i++) {
                if (userProfile.getPhoneNumbers().get(i).getType().equals(PhoneNumberType.main)) {
                    mainContactEditText.setText(userProfile.getPhoneNumbers().get(i).getNumber());
                    replaceEditTextWithTextView(mainContactEditText);
                }
                if (userProfile.getPhoneNumbers().get(i).getType().equals(PhoneNumberType.cell)) {
                    cellPhoneEditText.setText(userProfile.getPhoneNumbers().get(i).getNumber());
                    replaceEditTextWithTextView(cellPhoneEditText);
                }
            }
        }
        // Only the first address is shown. An unvalidated address text takes priority and brings
        // up the invalid-address notice; otherwise the address is formatted from its parts.
        if (userProfile.getAddresses() != null && !userProfile.getAddresses().isEmpty()) {
            Address address = userProfile.getAddresses().get(0);
            if(TextUtils.isEmpty(address.getUnvalidatedAddress())) {
                addressErrorView.setVisibility(View.GONE);
                addressEditText.setText(Utils.getBusinessAddressUsingPostalCode(address));
            } else {
                addressEditText.setText(address.getUnvalidatedAddress());
                addressErrorView.setVisibility(View.VISIBLE);
                addressErrorView.setText(getString(R.string.invalid_address));
            }
        }
        // With no avatar object the image is left as it is. An avatar without a URL shows the
        // default circular placeholder.
        Image image = userProfile.getAvatar();
        if (image != null) {
            if (image.getImageUrl() != null) {
                downloadImage(profileImage, image.getImageUrl());
            } else {
                profileImage.setImageResource(R.drawable.circular_avatar);
            }
        }

        // Only the first driver's licence entry is shown.
        if (profileTypes.contains(UserProfileType.driver)) {
            driverInfoTextView.setVisibility(View.VISIBLE);
            driverInfoLayout.setVisibility(View.VISIBLE);
            if (userProfile.getDriversLicense() != null) {
                licenceEditBox.setText(userProfile.getDriversLicense().get(0).getDlNumber());
            }
            pinEditText.setText(userProfile.getPin());
            blurbTextView.setText(userProfile.getBlurb());
        } else {
            driverInfoTextView.setVisibility(View.GONE);
            driverInfoLayout.setVisibility(View.GONE);
        }

        // The company section needs both the employeeCarrier type and a company profile. Rows in
        // the contact list are cleared first so that a repeated update does not add duplicates.
        if (profileTypes.contains(UserProfileType.employeeCarrier) && companyProfile != null) {
            companyInfoTextView.setVisibility(View.VISIBLE);
            companyInfoLayout.setVisibility(View.VISIBLE);
            contactListView.removeAllViews();
            companyNameTextView.setText(companyProfile.getName());
            businessNumberEditText.setText(companyProfile.getBusinessNumber());
            nscNumberEditText.setText(companyProfile.getNscNumber());
            if(companyProfile.getDelayRate() != null) {
                // The delay rate is rounded to two places. For example, an amount of 12.5 is shown
                // as "12.50".
                BigDecimal charge = round(companyProfile.getDelayRate().getAmount(), 2);
                delayChargeView.setText(charge + "");
            }
            BigDecimal insurancePrice = round(companyProfile.getInsurance().getValueOfInsurance(), 2);
            valueOfInsuranceEditText.setText(insurancePrice + "");
            if (companyProfile.getContacts() != null) {
                for (int i = 0; i < companyProfile.getContacts().size(); i++) {
                    if (companyProfile.getContacts().get(i) != null) {
                        String phoneNumber1 = "";
                        String phoneNumber2 = "";
                        // A contact's first two phone numbers fill the two number slots; missing
                        // ones stay empty strings.
                        if(companyProfile.getContacts().get(i).getPhoneNumbers().size() >= 1){
                            phoneNumber1 = companyProfile.getContacts().get(i).getPhoneNumbers().get(0).getNumber();

                        }
                        if(companyProfile.getContacts().get(i).getPhoneNumbers().size() >= 2){
                            phoneNumber2 = companyProfile.getContacts().get(i).getPhoneNumbers().get(1).getNumber();
                        }
                        contactListView.addView(addContactLayout(companyProfile, companyProfile.getContacts().get(i).getName(), companyProfile.getContacts().get(i).getEmail(),
                                phoneNumber1, phoneNumber2, getAddress(companyProfile, i), i));
                    }
                }
            }
            // attachmentUrl and the document rows are rebuilt together, so each id that a row
            // carries as its tag has a URL in the map.
            if (companyProfile.getDocuments() != null) {
                attachmentUrl = new HashMap<>();
                documentLayout.removeAllViews();
                for (int i = 0; i < companyProfile.getDocuments().size(); i++) {
                    if (companyProfile.getDocuments().get(i).getCdnUrl() != null) {
                        attachmentUrl.put(companyProfile.getDocuments().get(i).getId(), companyProfile.getDocuments().get(i).getCdnUrl());
                        final int finalI = i;
                        // Each document gets its own thread that opens a connection only to read
                        // Content-Length. getContentLength returns -1 when the length is unknown,
                        // which stays negative after division and makes addDocument show the
                        // unknown-size text. On an IOException the size stays -1. Rows are
                        // added on the UI thread in the order the threads finish, not in list
                        // order.
                        Thread thread = new Thread(new Runnable() {
                            public void run() {
                                HttpsURLConnection urlConnection = null;
                                float size = -1;
                                try {
                                    URL myUrl = new URL(companyProfile.getDocuments().get(finalI).getCdnUrl());
                                    urlConnection = (HttpsURLConnection) myUrl.openConnection();
                                    urlConnection.connect();
                                    size = (float)urlConnection.getContentLength() / AppConstant.BYTES_IN_ONE_MB;
                                } catch (IOException e) {
                                    Timber.e("error while connecting HttpsURLConnection or reading file size using HttpsURLConnection " + companyProfile.getDocuments().get(finalI).getCdnUrl(), e);
                                } finally {
                                    if (urlConnection != null) {
                                        urlConnection.disconnect();
                                    }
                                }
                                final float finalSize = size;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        documentLayout.addView(addDocument(documentTypeMap.get(companyProfile.getDocuments().get(finalI).getDocumentType()), companyProfile.getDocuments().get(finalI).getUserDefinedName(),
                                                companyProfile.getDocuments().get(finalI).getId(), finalSize));
                                    }
                                });
                            }
                        });
                        thread.start();
                    }
                }
                // The void cheque field shows the default cheque's user-defined name, or is
                // cleared when there is none.
                Attachment defaultVoidCheque = companyProfile.getDefaultVoidCheque();
                if(defaultVoidCheque != null) {
                    voidChequeView.setText(defaultVoidCheque.getUserDefinedName());
                } else {
                    voidChequeView.setText("");
                }
            }
            if (companyProfile.getNumberOfEmployees() != null) {
                numOfEmployeeEditText.setText(companyProfile.getNumberOfEmployees() + "");
            } else {
                numOfEmployeeEditText.setText("");
            }
            // The business type code is shown as its label from businessTypeMap, so the label
            // appears only if the code list has already arrived.
            if (companyProfile.getType() != null) {
                businessTypeEditText.setText(businessTypeMap.get(companyProfile.getType()));
            } else {
                businessTypeEditText.setText("");
            }
        } else {
            companyInfoTextView.setVisibility(View.GONE);
            companyInfoLayout.setVisibility(View.GONE);
        }
        // When the stored context has no company id yet, it takes the profile's company profile id
        // and writes the whole preferences object back as JSON through an AsyncTask.
        if (userContext.getCompanyId() == null) {
            userContext.setCompanyId(userProfile.getCompanyProfileId());
            WriteTokenToSharedPreference writeTokenToSharedPreference = new WriteTokenToSharedPreference(getBaseContext());
            go99Preferences.setUserContext(userContext);
            writeTokenToSharedPreference.execute(gson.toJson(go99Preferences));
        }
    }

    @Override
    public String getCompanyId() {
        return null;
    }

    /**
     * The normal back behaviour runs first. For the user's own profile it then opens HomeScreen
     * with CLEAR_TOP and NEW_TASK. Back from a searched profile just returns to the previous
     * screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!viewProfileContext.isProfileSearch()) {
            Intent newIntent = new Intent(this, HomeScreen.class);
            newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(newIntent);
        }
    }

    /**
     * Returns a comparator that orders actions by their names, ignoring case. For example,
     * [reject, accept, disconnect] sorts to [accept, disconnect, reject], so accept becomes the
     * button action.
     */
    private Comparator<UserAssociationAction> sortByPickUpDate(final List<UserAssociationAction> searchResults) {
        Comparator<UserAssociationAction> resultComparator = new Comparator<UserAssociationAction>() {
            @Override
            public int compare(UserAssociationAction userAssociationAction1, UserAssociationAction userAssociationAction2) {
                String lhs = userAssociationAction1.name();
                String rhs = userAssociationAction2.name();
                return lhs.compareToIgnoreCase(rhs);
            }
        };
        return resultComparator;
    }


    /**
     * Sorts the driver profile's follow-up actions in place by name, so the button and menu order
     * are alphabetical. When connect, accept or cancel is among them, the viewer is not connected,
     * and only the brief search card is shown. Otherwise the full driver view is shown with
     * status, contact details, address, blurb, licence and PIN.
     */
    @Override
    public void updateDriverUI(UserProfile userProfile) {
        followUpActions = userProfile.getFollowUpActions();
        Collections.sort(followUpActions, sortByPickUpDate(followUpActions));
        if (followUpActions.contains(UserAssociationAction.connect) ||
                followUpActions.contains(UserAssociationAction.accept) ||
                followUpActions.contains(UserAssociationAction.cancel)) {
            actionButton.setText((CharSequence) followUpActions.get(0).name());
            actionButton.setClickable(true);
            progressBar.setVisibility(View.GONE);
            searchableLayoutView.setVisibility(View.VISIBLE);
            companyInfoLayout.setVisibility(View.GONE);
            driverInfoLayout.setVisibility(View.GONE);
            basicInfoLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            statusButton.setVisibility(View.GONE);
            depositLayout.setVisibility(View.GONE);
            String name = "";
            if (userProfile.getFirstName() != null && !userProfile.getFirstName().equals("null")) {
                name = name + userProfile.getFirstName() + " ";
            }
            if (userProfile.getMiddleName() != null && !userProfile.getMiddleName().equals("null")) {
                name = name + userProfile.getMiddleName() + " ";
            }
            if (userProfile.getLastName() != null && !userProfile.getLastName().equals("null")) {
                name = name + userProfile.getLastName();
            }
            searchFullNameTextView.setText(name);

            // The brief card shows the main phone number only in masked form, plus province and
            // country taken from the first address.
            displayMaskedContactNumber(userProfile.getPhoneNumbers());
            if (userProfile.getAddresses() != null && !userProfile.getAddresses().isEmpty()) {
                if (userProfile.getAddresses().get(0).getProvince() != null && !userProfile.getAddresses().get(0).getProvince().isEmpty()) {
                    searchProvinceTextView.setText(userProfile.getAddresses().get(0).getProvince());
                }
                if (userProfile.getAddresses().get(0).getCountry() != null && !userProfile.getAddresses().get(0).getCountry().isEmpty()) {
                    searchCountryTextView.setText(userProfile.getAddresses().get(0).getCountry());
                }
            }
            profileRating.setRating(userProfile.getRating());
            Image image = userProfile.getAvatar();
            if (image != null) {
                if (image.getImageUrl() != null) {
                    downloadImage(profileImage, image.getImageUrl());
                    downloadImage(profileImage, image.getImageUrl());
                } else {
                    profileImage.setImageResource(R.drawable.circular_avatar);
                    profileImage.setImageResource(R.drawable.circular_avatar);
                }
            }
            userProfile.getUserStatus();
        } else {

            actionButton.setClickable(true);
            progressBar.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            selectedProfileType.setVisibility(View.GONE);
            actionButton.setText((CharSequence) followUpActions.get(0).name());
            profileStatement.setVisibility(View.GONE);
            searchableLayoutView.setVisibility(View.GONE);
            companyInfoLayout.setVisibility(View.GONE);
            driverInfoLayout.setVisibility(View.VISIBLE);
            basicInfoLayout.setVisibility(View.VISIBLE);
            depositLayout.setVisibility(View.GONE);
            profileRating.setRating(userProfile.getRating());
            String name = "";
            if (userProfile.getFirstName() != null && !userProfile.getFirstName().equals("null")) {
                name = name + userProfile.getFirstName() + " ";
            }
            if (userProfile.getMiddleName() != null && !userProfile.getMiddleName().equals("null")) {
                name = name + userProfile.getMiddleName() + " ";
            }
            if (userProfile.getLastName() != null && !userProfile.getLastName().equals("null")) {
                name = name + userProfile.getLastName();
            }
            fullNameTextView.setText(name);
            emailEditText.setText(userProfile.getEmail());
            replaceEditTextWithTextView(emailEditText);
            if (userProfile.getPhoneNumbers() != null && !userProfile.getPhoneNumbers().isEmpty()) {
                for (int i = 0; i < userProfile.getPhoneNumbers().size(); i++) {
                    if (userProfile.getPhoneNumbers().get(i).getType().equals(PhoneNumberType.main)) {
                        mainContactEditText.setText(userProfile.getPhoneNumbers().get(i).getNumber());
                        replaceEditTextWithTextView(mainContactEditText);
                    }
                    if (userProfile.getPhoneNumbers().get(i).getType().equals(PhoneNumberType.cell)) {
                        cellPhoneEditText.setText(userProfile.getPhoneNumbers().get(i).getNumber());
                        replaceEditTextWithTextView(cellPhoneEditText);
                    }
                }
            }

            UserStatus accountStatus = userProfile.getUserStatus();
            UserProfileStatus profileStatus = userProfile.getUserProfileStatus();

            // Unlike updateUI, an incomplete profile or suspended account is labelled "Inactive"
            // here, while an active profile shows its status name.
            if (accountStatus.equals(UserStatus.active)) {
                if(profileStatus.equals(UserProfileStatus.active)) {
                    statusButton.setText(profileStatus.name());
                    statusButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_account_status_active), null, null, null);
                } else if(profileStatus.equals(UserProfileStatus.incomplete)) {
                    statusButton.setText("Inactive");
                    statusButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_account_status_incomplete), null, null, null);
                }
            } else if (accountStatus.equals(UserStatus.suspended)) {
                statusButton.setText("Inactive");
                statusButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_account_status_suspended), null, null, null);
            }

            // Here the unvalidated address text is used when present, but the invalid-address
            // notice is always hidden.
            if (userProfile.getAddresses() != null && !userProfile.getAddresses().isEmpty()) {
                Address address = userProfile.getAddresses().get(0);
                if(TextUtils.isEmpty(address.getUnvalidatedAddress())) {
                    addressEditText.setText(Utils.getBusinessAddressUsingPostalCode(address));
                } else {
                    addressEditText.setText(address.getUnvalidatedAddress());
                }
                addressErrorView.setVisibility(View.GONE);
            }
            Image image = userProfile.getAvatar();
            if (image != null) {
                if (image.getImageUrl() != null) {
                    downloadImage(profileImage, image.getImageUrl());
                } else {
                    profileImage.setImageResource(R.drawable.circular_avatar);
                }
            }
            blurbTextView.setText(userProfile.getBlurb());
            blurbTextView.setText(userProfile.getBlurb());
            // Only the first licence entry is shown, and only when the licence list is not null.
            if (userProfile.getDriversLicense() != null) {
                licenceEditBox.setText(userProfile.getDriversLicense().get(0).getDlNumber());
            }
            pinEditText.setText(userProfile.getPin());
        }
        invalidateOptionsMenu();
    }

    /**
     * Appends a comma and space to non-empty text and turns null or empty into an empty string.
     * For example, "A" becomes "A, ".
     */
    private String addCommasToAddressField(String field) {
        String commaSeparatedField;
        if (field != null && field.length() > 0) {
            commaSeparatedField = field.concat(", ");
        } else {
            commaSeparatedField = "";
        }
        return commaSeparatedField;
    }

    /**
     * Sorts the company's follow-up actions by name like updateDriverUI. If none of connect,
     * accept or cancel is present, the full company view is drawn. Otherwise only the brief search
     * card is shown, with the company name, masked main number, province and country.
     */
    @Override
    public void updateCompanyUI(CompanyProfile companyProfile) {
        followUpActions = companyProfile.getFollowUpActions();
        Collections.sort(followUpActions, sortByPickUpDate(followUpActions));
        if (!followUpActions.contains(UserAssociationAction.connect) &&
                !followUpActions.contains(UserAssociationAction.accept) &&
                !followUpActions.contains(UserAssociationAction.cancel)) {
            actionButton.setClickable(true);
            depositLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            selectedProfileType.setVisibility(View.GONE);
            actionButton.setText((CharSequence) followUpActions.get(0).name());
            profileStatement.setVisibility(View.GONE);
            searchableLayoutView.setVisibility(View.GONE);
            companyInfoLayout.setVisibility(View.VISIBLE);
            driverInfoLayout.setVisibility(View.GONE);
            basicInfoLayout.setVisibility(View.VISIBLE);
            profileRating.setRating(companyProfile.getRating());
            followUpActions = companyProfile.getFollowUpActions();
            contactListView.removeAllViews();
            fullNameTextView.setVisibility(View.GONE);
            fullNameText.setVisibility(View.GONE);

            CompanyProfileStatus accountStatus = companyProfile.getCompanyProfileStatus();
            UserProfileStatus profileStatus = companyProfile.getUserProfileStatus();

            // An active company shows the profile status name when that status is active and
            // "Inactive" when it is incomplete. An incomplete company shows "Inactive" with the
            // suspended icon.
            if (accountStatus.equals(CompanyProfileStatus.active)) {
                if(profileStatus.equals(UserProfileStatus.active)) {
                    statusButton.setText(profileStatus.name());
                    statusButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_account_status_active), null, null, null);
                } else if(profileStatus.equals(UserProfileStatus.incomplete)) {
                    statusButton.setText("Inactive");
                    statusButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_account_status_incomplete), null, null, null);
                }
            } else if (accountStatus.equals(CompanyProfileStatus.incomplete)) {
                statusButton.setText("Inactive");
                statusButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_account_status_suspended), null, null, null);
            }

            emailEditText.setText(companyProfile.getEmail());
            replaceEditTextWithTextView(emailEditText);
            Image image = companyProfile.getAvatar();
            if (image != null) {
                if (image.getImageUrl() != null) {
                    downloadImage(profileImage, image.getImageUrl());
                } else {
                    profileImage.setImageResource(R.drawable.circular_avatar);
                }
            }

            if (companyProfile.getNumberOfEmployees() != null) {
                Timber.e("EMPLOYEES : " + companyProfile.getNumberOfEmployees());
                numOfEmployeeEditText.setText(companyProfile.getNumberOfEmployees() + "");
            } else {
                numOfEmployeeEditText.setText("");
            }
            if (companyProfile.getType() != null) {
                businessTypeEditText.setText(businessTypeMap.get(companyProfile.getType()));
            }
            // The company's phone list is walked without a null check. For each type, the last
            // matching entry wins.
            for (int i = 0; i < companyProfile.getPhoneNumbers().size(); i++) {
                if (companyProfile.getPhoneNumbers().get(i).getType().equals(PhoneNumberType.main)) {
                    mainContactEditText.setText(companyProfile.getPhoneNumbers().get(i).getNumber());
                    replaceEditTextWithTextView(mainContactEditText);
                }
                if (companyProfile.getPhoneNumbers().get(i).getType().equals(PhoneNumberType.cell)) {
                    cellPhoneEditText.setText(companyProfile.getPhoneNumbers().get(i).getNumber());
                    replaceEditTextWithTextView(cellPhoneEditText);
                }
            }

            if (companyProfile.getAddresses() != null && !companyProfile.getAddresses().isEmpty()) {
                Address address = companyProfile.getAddresses().get(0);
                if(TextUtils.isEmpty(address.getUnvalidatedAddress())) {
                    addressEditText.setText(Utils.getBusinessAddressUsingPostalCode(address));
                } else {
                    addressEditText.setText(address.getUnvalidatedAddress());
                }
                addressErrorView.setVisibility(View.GONE);
            }
            companyNameTextView.setText(companyProfile.getName());
            businessNumberEditText.setText(companyProfile.getBusinessNumber());
            nscNumberEditText.setText(companyProfile.getNscNumber());
            // Insurance is shown with String.valueOf here, not the two-place rounding used in
            // updateUI. For example, 2500 shows as "2500.0" here and "2500.00" there.
            valueOfInsuranceEditText.setText(String.valueOf(companyProfile.getInsurance().getValueOfInsurance()));
            if(companyProfile.getDelayRate() != null) {
                BigDecimal charge = round(companyProfile.getDelayRate().getAmount(), 2);
                delayChargeView.setText(charge + "");
            }

            if (companyProfile.getContacts() != null) {
                for (int i = 0; i < companyProfile.getContacts().size(); i++) {
                    if (companyProfile.getContacts().get(i) != null) {
                        List<PhoneNumber> phoneNumberList = companyProfile.getContacts().get(i).getPhoneNumbers();
                        String phoneNumberOne = "";
                        String phoneNumberTwo = "";
                        // Null or empty phone lists leave both number slots empty. Otherwise the
                        // first and, if present, the second number are taken.
                        if(phoneNumberList != null && phoneNumberList.size() > 0){
                            phoneNumberOne = phoneNumberList.get(0).getNumber();
                            if(phoneNumberList.size() > 1){
                                phoneNumberTwo = phoneNumberList.get(1).getNumber();
                            }
                        }
                        contactListView.addView(addContactLayout(companyProfile, companyProfile.getContacts().get(i).getName(), companyProfile.getContacts().get(i).getEmail(), phoneNumberOne, phoneNumberTwo, getAddress(companyProfile, i), i));
                    }
                }
            }
            if (companyProfile.getDocuments() != null) {
                attachmentUrl = new HashMap<>();
                documentLayout.removeAllViews();
                for (int i = 0; i < companyProfile.getDocuments().size(); i++) {
                    if (companyProfile.getDocuments().get(i).getCdnUrl() == null) {
                        continue;
                    }
                    attachmentUrl.put(companyProfile.getDocuments().get(i).getId(), companyProfile.getDocuments().get(i).getCdnUrl());
                    // Document rows are built only once document type codes have arrived, since
                    // their labels come from documentTypeMap; attachmentUrl is still filled for
                    // every document with a CDN URL.
                    if(documentTypeMap != null && documentTypeMap.size() > 0) {
                        final int finalI = i;
                        // Uses the same per-document size lookup as updateUI. Each thread reads
                        // only Content-Length and adds its row on the UI thread when it finishes.
                        Thread thread = new Thread(new Runnable() {
                            public void run() {
                                HttpsURLConnection urlConnection = null;
                                float size = -1;
                                try {
                                    URL myUrl = new URL(companyProfile.getDocuments().get(finalI).getCdnUrl());
                                    urlConnection = (HttpsURLConnection) myUrl.openConnection();
                                    urlConnection.connect();
                                    size = (float)urlConnection.getContentLength() / AppConstant.BYTES_IN_ONE_MB;
                                } catch (IOException e) {
                                    Timber.e("error while connecting HttpsURLConnection or reading file size using HttpsURLConnection " + companyProfile.getDocuments().get(finalI).getCdnUrl(), e);
                                } finally {
                                    if (urlConnection != null) {
                                        urlConnection.disconnect();
                                    }
                                }
                                final float finalSize = size;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        documentLayout.addView(addDocument(documentTypeMap.get(companyProfile.getDocuments().get(finalI).getDocumentType()), companyProfile.getDocuments().get(finalI).getUserDefinedName(),
                                                companyProfile.getDocuments().get(finalI).getId(), finalSize));
                                    }
                                });
                            }
                        });
                        thread.start();
                    }
                }
            }
        } else {
            actionButton.setText((CharSequence) followUpActions.get(0).name());
            mainLayout.setVisibility(View.VISIBLE);
            actionButton.setClickable(true);
            progressBar.setVisibility(View.GONE);
            searchableLayoutView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            companyInfoLayout.setVisibility(View.GONE);
            driverInfoLayout.setVisibility(View.GONE);
            basicInfoLayout.setVisibility(View.GONE);
            profileRating.setRating(companyProfile.getRating());
            searchFullNameTextView.setText(companyProfile.getName());
            statusButton.setVisibility(View.GONE);
            depositLayout.setVisibility(View.GONE);
            displayMaskedContactNumber(companyProfile.getPhoneNumbers());
            if (companyProfile.getAddresses() != null && !companyProfile.getAddresses().isEmpty()) {
                if (companyProfile.getAddresses().get(0).getProvince() != null && !companyProfile.getAddresses().get(0).getProvince().isEmpty()) {
                    searchProvinceTextView.setText(companyProfile.getAddresses().get(0).getProvince());
                }
                if (companyProfile.getAddresses().get(0).getCountry() != null && !companyProfile.getAddresses().get(0).getCountry().isEmpty()) {
                    searchCountryTextView.setText(companyProfile.getAddresses().get(0).getCountry());
                }
            }

            Image image = companyProfile.getAvatar();
            if (image != null) {
                if (image.getImageUrl() != null) {
                    downloadImage(profileImage, image.getImageUrl());
                } else {
                    profileImage.setImageResource(R.drawable.circular_avatar);
                }
            }
            companyProfile.getCompanyProfileStatus();
        }
        invalidateOptionsMenu();
    }

    /**
     * Writes only the main-type number, in masked form, into the search card. Null entries and
     * entries without a type are skipped, and a later main number replaces an earlier one.
     */
    private void displayMaskedContactNumber(List<PhoneNumber> phoneNumbersList) {
        if (phoneNumbersList != null && !phoneNumbersList.isEmpty()) {
            for (PhoneNumber phoneNumber : phoneNumbersList) {
                if (phoneNumber != null) {
                    if (phoneNumber.getType() != null) {
                        if (phoneNumber.getType().equals(PhoneNumberType.main)) {
                            searchMainContactTextView.setText(Utils.getMaskedContactNumber(phoneNumber.getNumber()));
                        }
                    }
                }
            }
        }
    }

    /**
     * Joins the non-empty parts of contact i's address, each followed by a comma except the postal
     * code. For example, address1 "A", city "B", no province, country "C" and no postal code gives
     * "A,B,C,". A contact without an address gives an empty string.
     */
    private String getAddress(CompanyProfile companyProfile, int i) {
        String addressString = "";
        if (companyProfile.getContacts().get(i).getAddress() != null) {
            Address address = companyProfile.getContacts().get(i).getAddress();
            if (address.getAddress1() != null && !address.getAddress1().isEmpty()) {
                addressString = addressString + address.getAddress1() + ",";
            }
            if (address.getCity() != null && !address.getCity().isEmpty()) {
                addressString = addressString + address.getCity() + ",";
            }
            if (address.getProvince() != null && !address.getProvince().isEmpty()) {
                addressString = addressString + address.getProvince() + ",";
            }
            if (address.getCountry() != null && !address.getCountry().isEmpty()) {
                addressString = addressString + address.getCountry() + ",";
            }
            if (address.getPostalCode() != null && !address.getPostalCode().isEmpty()) {
                addressString = addressString + address.getPostalCode();
            }
        }
        return addressString;
    }

    /**
     * Clears the user context in the stored preferences and writes them back as JSON through an
     * AsyncTask. It then opens sign-in with CLEAR_TASK and NEW_TASK so no earlier screen remains
     * on the back stack.
     */
    @Override
    public void startLoginScreen() {
        WriteTokenToSharedPreference writeTokenToSharedPrefrence = new WriteTokenToSharedPreference(getBaseContext());
        this.go99Preferences.setUserContext(null);
        writeTokenToSharedPrefrence.execute(this.gson.toJson(this.go99Preferences));
        Intent intent = new Intent(this, SignInScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Posts the toast to the UI thread, so it works when the presenter calls this from a
     * background thread.
     */
    @Override
    public void serverDownError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ProfileViewScreen.this, "Server Down!!!", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public String getThumbnailUrl() {
        return null;
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public boolean fromSignUp() {
        return false;
    }

    /**
     * Shows the message as a long toast. The PIN info button uses it for its explanation.
     */
    @Override
    public void showMessage(String message) {
        Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public String getUserId_2() {
        return null;
    }

    @Override
    public String getDriverEmail() {
        return emailEditText.getText().toString();
    }

    @Override
    public String getCompanyName() {
        return null;
    }

    @Override
    public String getNSCNumber() {
        return nscNumberEditText.getText().toString();
    }

    @Override
    public String getBusinessNumber() {
        return businessNumberEditText.getText().toString();
    }

    @Override
    public String getValueOfInsurance() {
        return valueOfInsuranceEditText.getText().toString();
    }

    @Override
    public List<String> getContact() {
        return null;
    }

    @Override
    public boolean isDriver() {
        return false;
    }

    @Override
    public boolean isCarrier() {
        return false;
    }

    /**
     * Inflates one contact row showing the name and, when present, the main number formatted by
     * PhoneNumberUtils; an empty main number hides that field. The click target carries the
     * contact index as its tag, and tapping it opens ContactDetailsScreen with that contact from
     * the company profile.
     */
    public RelativeLayout addContactLayout(final CompanyProfile companyProfile, String name, String email, String mainNum, String cell, String contactAddress, final int contactIndex) {
        RelativeLayout relativeLayout = null;
        LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        relativeLayout = (RelativeLayout) layoutInflater.inflate(R.layout.contact_info_layout, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(layoutParams);
        ((TextView) relativeLayout.findViewById(R.id.profile_view_contact_name)).setText(name);
        TextView layoutClickTextView = (TextView) relativeLayout.findViewById(R.id.clickTextView);
        layoutClickTextView.setTag(contactIndex);
        EditText contactNumber = (EditText) relativeLayout.findViewById(R.id.profile_view_contact_main_number);
        if (!mainNum.isEmpty()) {
            contactNumber.setText(PhoneNumberUtils.formatNumber(mainNum));
            contactNumber.setVisibility(View.VISIBLE);
        } else {
            contactNumber.setVisibility(View.GONE);
        }
        layoutClickTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileViewScreen.this, ContactDetailsScreen.class);
                Contact contact = companyProfile.getContacts().get(contactIndex);
                intent.putExtra(AppConstant.INTENT_KEY_CONTACT_DATA, contact);
                startActivity(intent);
            }
        });
        return relativeLayout;
    }

    /**
     * Inflates one document row. Its tag is the document id, which onClick uses as the key into
     * attachmentUrl, and this activity handles its clicks.
     */
    public RelativeLayout addDocument(String documentType, String documentName, String documentUrl, float fileSize) {
        RelativeLayout relativeLayout = null;
        LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        relativeLayout = (RelativeLayout) layoutInflater.inflate(R.layout.document_info_layout, null);
        relativeLayout.setTag(documentUrl);
        relativeLayout.setOnClickListener(this);
        relativeLayout.setPadding(10, 20, 10, 20);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(layoutParams);
        ((TextView) relativeLayout.findViewById(R.id.document_type)).setText(documentType);
        ((TextView) relativeLayout.findViewById(R.id.document_name)).setText(documentName);
        // A negative size means the length could not be read and shows the unknown-size text. A
        // size under 0.01 shows the smallest-size text. Anything else is formatted with up to two
        // decimals plus the MB label, for example 1.5 gives "1.5" and 3.0 gives "3".
        if (fileSize < 0) {
            ((TextView) relativeLayout.findViewById(R.id.document_size)).setText(R.string.unable_to_get_file_size);
        } else if (fileSize < 0.01 ) {
            ((TextView) relativeLayout.findViewById(R.id.document_size)).setText(R.string.smallest_file_size);
        } else {
            ((TextView) relativeLayout.findViewById(R.id.document_size)).setText(new DecimalFormat("##.##").format(fileSize) + " " + getString(R.string.mb));
        }
        return relativeLayout;
    }

    /**
     * Loads the URL with Glide as a center-cropped bitmap, then wraps it in a
     * RoundedBitmapDrawable set to circular before placing it in the view.
     */
    private void downloadImage(final ImageView imageButton, String imageUrl) {
        Glide.with(getBaseContext())
                .load(imageUrl)
                .asBitmap()
                .centerCrop()
                .into(new BitmapImageViewTarget(imageButton) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(ProfileViewScreen.this.getBaseContext().getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageButton.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * Listens for the logout action broadcast and opens sign-in with CLEAR_TASK and NEW_TASK when
     * it arrives. The receiver is kept in logoutReceiver so onDestroy can unregister it.
     */
    private void registerLogoutReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.package.ACTION_LOGOUT");
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Timber.e("Logout in progress");
                Intent signInIntent = new Intent(ProfileViewScreen.this, SignInScreen.class);
                signInIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(signInIntent);
            }
        };
        registerReceiver(logoutReceiver, intentFilter);
    }
}
