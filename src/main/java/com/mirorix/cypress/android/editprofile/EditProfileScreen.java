/*
 * An Android activity that loads the signed-in user's combined user and company profile and shows
 * it in an editable form, then sends the edits back through EditProfilePresenter. onCreate injects
 * the update service and reads the stored preferences, blocking until they arrive, then asks the
 * presenter to load the profile. The view callbacks updateUI and updateCompanyUI fill the fields
 * and keep the loaded object in xCombinedProfile. updateProfile and prepareProfileData copy the
 * field values back into that same object before every save, and finishAfterSavingToken runs after
 * a save to store the chosen profile type and move to the next screen. Avatar, address,
 * void-cheque, document and contact flows leave through startActivityForResult and come back in
 * onActivityResult, keyed by request code.
 */
package com.mirorix.cypress.android.editprofile;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.AppConstant;
import com.mirorix.cypress.android.common.CheckPermissions;
import com.mirorix.cypress.android.common.CurrencyTextWatcher;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.NetworkCheck;
import com.mirorix.cypress.android.common.ReadTokenFromPreference;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.common.Utils;
import com.mirorix.cypress.android.common.WriteTokenToSharedPreference;
import com.mirorix.cypress.android.contacts.contactlist.ContactListActivity;
import com.mirorix.cypress.android.datamodel.domain.common.Address;
import com.mirorix.cypress.android.datamodel.domain.common.Attachment;
import com.mirorix.cypress.android.datamodel.domain.common.Image;
import com.mirorix.cypress.android.datamodel.domain.common.Insurance;
import com.mirorix.cypress.android.datamodel.domain.common.PhoneNumber;
import com.mirorix.cypress.android.datamodel.domain.common.PhoneNumberType;
import com.mirorix.cypress.android.datamodel.domain.common.measurement.Price;
import com.mirorix.cypress.android.datamodel.domain.user.CombinedProfile;
import com.mirorix.cypress.android.datamodel.domain.user.CompanyProfile;
import com.mirorix.cypress.android.datamodel.domain.user.CompanyProfileType;
import com.mirorix.cypress.android.datamodel.domain.user.Contact;
import com.mirorix.cypress.android.datamodel.domain.user.DriversLicense;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileStatus;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfileType;
import com.mirorix.cypress.android.datamodel.domain.user.UserStatus;
import com.mirorix.cypress.android.editprofile.service.UpdateProfileService;
import com.mirorix.cypress.android.fileupload.AddDocumentScreen;
import com.mirorix.cypress.android.fileupload.DocumentListScreen;
import com.mirorix.cypress.android.findaddress.FindAddressScreen;
import com.mirorix.cypress.android.home.HomeScreen;
import com.mirorix.cypress.android.signin.SignInScreen;
import com.mirorix.cypress.android.utils.PasswordAndEmailValidator;
import com.mirorix.cypress.android.utils.USPhoneNumberFormatter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Acts as the presenter's view and also as the single listener for most of its own widgets.
 * onClick dispatches by view id, and onItemSelected serves only the business-type spinner, because
 * the void-cheque spinner gets its own anonymous listener. The permission callbacks from
 * CheckPermissions and the add-document dialog callbacks also land here, so the whole document
 * flow returns to this one object.
 */
public class EditProfileScreen extends AppCompatActivity implements View.OnClickListener, EditProfileView, AdapterView.OnItemSelectedListener, CheckPermissions.OnRuntimePermissionListener, AddDocumentDialog.OnAddDocumentDialogListener {

    /**
     * Request codes for the camera and gallery avatar pick. onActivityResult switches on these
     * together with the literal codes 3, 4, 102 and 103, so a new code must not reuse any of those
     * values.
     */
    private static final int REQUEST_CODE_CAMERA_PROFILE_PICTURE = 1;
    private static final int REQUEST_CODE_GALLERY_PROFILE_PICTURE = 2;
    List<String> contactTags = new ArrayList<>();
    private String TAG = "EditProfileScreen";
    private RatingBar profileRating;
    /**
     * Comes from the "fromLoadScreen" extra. It decides whether the up arrow and the status button
     * are shown and whether both detail layouts start hidden in updateUI. It also decides whether
     * a save opens HomeScreen, and fromSignUp reports its value to the presenter.
     */
    private boolean softBackButtonAvailable = false;
    private EditText firstNameEditBox = null;
    private EditText lastNameEditBox = null;
    private EditText middleNameEditBox = null;
    private EditText blurbEditBox = null;
    private EditText licenceEditBox = null;
    private EditText pinEditText = null;
    private EditText mainContactEditText = null;
    private EditText cellPhoneEditText = null;
    private EditText emailEditText = null;
    private Button saveButton = null;
    private RelativeLayout profileImageLayout = null;
    private LinearLayout driverLayout = null;
    private LinearLayout carrierLayout = null;
    private EditText delayChargeView = null;
    private TextView carrierNameEditText = null;
    private EditText businessNumberEditText = null;
    private EditText nscNumberEditText = null;
    private EditText valueOfInsuranceEditText = null;
    private RelativeLayout addDocument = null;
    private RelativeLayout contacts = null;
    private RadioGroup selectedProfileType;
    private RadioButton carrierButton;
    private RadioButton driverButton;
    private RadioButton ooButton;
    private EditProfilePresenter profilePresenter = null;
    private Go99Application go99Application;
    private UserContext userContext = null;
    private Go99Preferences go99Preferences = null;
    /**
     * Stays null until updateUI receives the loaded profile. After that, updateProfile and
     * prepareProfileData change it in place, and the document and cheque results replace its
     * company part.
     */
    private CombinedProfile xCombinedProfile = null;
    private String access_token = null;
    /**
     * The full-size avatar URL. It is set from the loaded avatar or from an upload result, and
     * updateProfile writes it back as the user's avatar on every save.
     */
    private String imageUrl = null;
    private String thumbnailUrl = null;
    private BroadcastReceiver logoutReceiver;
    private List<Attachment> attachments = null;
    private ImageView profileImage;
    private Button statusButton;
    private TextView profileStatement;
    private ImageButton addPhotoButton;
    private Gson gson = null;
    /**
     * The company contacts that are saved with the company profile. updateCompanyUI,
     * setContactsList and the contact-list result in onActivityResult each replace the whole list.
     */
    private List<Contact> phoneList = null;
    private Long numOfEmployees;
    /**
     * Only the save button sets this. finishAfterSavingToken closes the screen only when it is
     * true, so saves started by the contacts row, the documents row or a radio button keep the
     * user on the form.
     */
    private boolean clickedSave = false;
    private ProgressDialog dialog;
    /**
     * Set by the contacts row so that the contact list opens only after the save completes, inside
     * finishAfterSavingToken, which then clears the flag.
     */
    private boolean goToContacts = false;
    /**
     * Read once in onCreate and not refreshed later. Both the onStart warning and the save
     * button's online check use this single reading.
     */
    private boolean isNetworkOnline = false;
    private EditText numberOfEmployeesView;
    private Spinner businessTypeSpinner;
    /**
     * A key of businessTypeMap, not its display name. onItemSelected sets it to null when the
     * blank first entry is chosen, and prepareProfileData copies it into the company type.
     */
    private String businessType;
    /**
     * Maps business-type keys to display names. It comes from the "businessType" extra and may be
     * null when the extra is missing.
     */
    private HashMap<String, String> businessTypeMap;
    /**
     * The map's display names with an empty string inserted at index 0. Spinner positions index
     * straight into this list, so position 0 always means "no type".
     */
    private List<String> businessTypeNames;
    public static final String SESSION_KEY_PERFERENCES = "SessionKey";
    private LinearLayout mainLayout;
    private ProgressBar progressBar;
    private TextView emailAlreadyExist;
    /**
     * The email as it was loaded. The presenter reads it through getOriginalEmail, separately from
     * the current field text returned by getDriverEmail.
     */
    private String originalEmail;
    private ImageButton driverPinInfo;
    private ImageButton businessAddressPinInfoImage;
    private ImageButton infoDelayButton;
    private ImageButton infoBankDetailButton;
    private ImageButton openDialogButton;
    private Button emailVerfiedButton;
    private static final int GET_CONTACT_LIST = 100;
    /**
     * The text that was put into the address field after the address search returned.
     * updateProfile compares it with the current field text to detect that the user edited the
     * chosen address by hand.
     */
    private String addressSelectedFromDropDown;
    private boolean fromFindAddressScreen;
    private TextView singleAddressTextView;
    private EditText singleAddressEditText;
    private TextView addressErrorView;
    /**
     * Request code for FindAddressScreen. Its result is handled after the RESULT_OK switch, so any
     * returned intent with data is applied whatever the result code.
     */
    private static final int ADDRESS = 1777;
    private Spinner voidChequeSpinner;
    /**
     * Backs the void-cheque spinner. When no default cheque exists, index 0 holds an empty
     * placeholder attachment, which onDepositCheckAdded removes once a real cheque is added.
     */
    private List<Attachment> chequeList;
    private SpinAdapter dataAdapter;
    /**
     * On save, prepareProfileData copies this attachment's id into the company's void-cheque
     * attachment id. When the placeholder is selected, that id is null.
     */
    private Attachment voidChequeSelected;
    @Inject
    UpdateProfileService updateProfileService;
    private Address address;
    /**
     * Stored by the add-document dialog through setCameraFileUri. Request 3 reads the photo from
     * this Uri, and navigateToAddDocumentScreen passes it along as an extra.
     */
    private Uri cameraFileUri;
    /**
     * The storage permissions checked before the document dialog opens. onRequestPermissionsResult
     * reads indexes 0 and 1 directly, so this array must keep both entries.
     */
    private String[] permissionRequired = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Builds the BigDecimal from the float's shortest decimal string rather than from its exact
     * binary value, then rounds half up. For example, 1.005f gives "1.005" and rounds to 1.01,
     * whereas its exact binary value lies just below 1.005 and would round to 1.00. A whole value
     * such as 5f gives 5.00.
     */
    public static BigDecimal round(float d, int decimalPlace) {
        BigDecimal bd = new BigDecimal(Float.toString(d));
        bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
        return bd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile_screen);
        go99Application = (Go99Application) getApplicationContext();
        // Without the update-profile component, the injected service cannot be set. The screen
        // therefore sends the user to the splash screen and returns before any setup that needs
        // the service.
        if (go99Application.getUpdateProfileComponent() == null) {
            Utils.goToSplashScreen(this);
            finish();
            return;
        } else {
            go99Application.getUpdateProfileComponent().inject(this);
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Profile");

        isNetworkOnline = NetworkCheck.isNetworkOnline(getBaseContext());

        gson = new Gson();
        // get() blocks the main thread until the background read of the stored preferences
        // finishes, which turns the task into a synchronous read. userContext below depends on its
        // result.
        ReadTokenFromPreference task = new ReadTokenFromPreference(getBaseContext());
        task.execute();
        try {
            go99Preferences =
                    task.get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }

        userContext = go99Preferences.getUserContext();

        // The extras must be read before initializeViews, which uses softBackButtonAvailable for
        // the status button and businessTypeMap to fill the business-type spinner.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            softBackButtonAvailable = bundle.getBoolean("fromLoadScreen", false);
            businessTypeMap = (HashMap<String, String>) bundle.getSerializable("businessType");
        }
        profilePresenter = new EditProfilePresenter(this, updateProfileService);
        if (softBackButtonAvailable) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        initializeViews();
        access_token = userContext.getAccessToken();
        registerLogoutReceiver();
        // Starts the load only after the views exist, because the resulting updateUI callback
        // writes into every field. The form stays hidden behind the progress bar until then.
        profilePresenter.updateLoggedUserUI(userContext.getAccessToken(), userContext.getCompanyId(), userContext.getUserId(), fromFindAddressScreen, false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is null when onCreate returned early after the splash redirect.
        // Unregistering a receiver that was never registered would throw.
        if (logoutReceiver != null) {
            unregisterReceiver(logoutReceiver);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Shows the warning on every start, using the single online check made in onCreate.
        if (!isNetworkOnline) {
            Toast.makeText(getBaseContext(), R.string.connectivity_state, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    public void initializeViews() {
        mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        // The form is hidden and the spinner shown until updateUI has data. updateUI reverses
        // both.
        mainLayout.setVisibility(View.GONE);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        emailAlreadyExist = (TextView) findViewById(R.id.email_already_exist);
        emailAlreadyExist.setVisibility(View.GONE);
        emailEditText = (EditText) findViewById(R.id.update_profile_email);
        emailEditText.setOnClickListener(this);

        // Checks the whole email on each edit. An invalid address shows an error and disables
        // save, and a valid one enables it again. This watcher also fires when updateUI fills the
        // field.
        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                PasswordAndEmailValidator passwordAndEmailValidator = new PasswordAndEmailValidator();
                if (passwordAndEmailValidator.validateEmail(emailEditText.getText().toString())) {
                    saveButton.setEnabled(true);
                } else {
                    emailEditText.setError("Invalid email");
                    saveButton.setEnabled(false);
                }
            }
        });

        mainContactEditText = (EditText) findViewById(R.id.update_profile_main_phone);
        mainContactEditText.setOnClickListener(this);
        // Each phone field gets its own formatter, which receives the field through a
        // WeakReference. The numbers are stored with formatting and stripped back to digits in
        // updateProfile.
        USPhoneNumberFormatter addLineNumberFormatter = new USPhoneNumberFormatter(new WeakReference<EditText>(mainContactEditText));
        mainContactEditText.addTextChangedListener(addLineNumberFormatter);

        cellPhoneEditText = (EditText) findViewById(R.id.update_profile_cell_number);
        cellPhoneEditText.setOnClickListener(this);
        USPhoneNumberFormatter lineNumberFormatter = new USPhoneNumberFormatter(new WeakReference<EditText>(cellPhoneEditText));
        cellPhoneEditText.addTextChangedListener(lineNumberFormatter);

        firstNameEditBox = (EditText) findViewById(R.id.update_profile_first_name);
        firstNameEditBox.setOnClickListener(this);

        middleNameEditBox = (EditText) findViewById(R.id.update_profile_middle_name);
        middleNameEditBox.setOnClickListener(this);

        lastNameEditBox = (EditText) findViewById(R.id.update_profile_last_name);
        lastNameEditBox.setOnClickListener(this);

        profileImage = (ImageView) findViewById(R.id.profile_image);
        profileImage.setOnClickListener(this);

        profileImageLayout = (RelativeLayout) findViewById(R.id.update_profile_image_layout);
        profileImageLayout.setOnClickListener(this);

        addPhotoButton = (ImageButton) findViewById(R.id.add_profile_photo);
        addPhotoButton.setOnClickListener(this);

        carrierNameEditText = (EditText) findViewById(R.id.update_profile_company_name);
        carrierNameEditText.setOnClickListener(this);

        businessNumberEditText = (EditText) findViewById(R.id.update_profile_gst_number);
        businessNumberEditText.setOnClickListener(this);

        nscNumberEditText = (EditText) findViewById(R.id.update_profile_nsc_number);
        nscNumberEditText.setOnClickListener(this);

        valueOfInsuranceEditText = (EditText) findViewById(R.id.update_profile_insurance);
        valueOfInsuranceEditText.setOnClickListener(this);
        // The insurance and delay-charge fields each use their own currency watcher.
        // prepareProfileData later parses their text with Float.valueOf.
        CurrencyTextWatcher valueOfInsuranceCurrencyFormatter = new CurrencyTextWatcher();
        valueOfInsuranceEditText.addTextChangedListener(valueOfInsuranceCurrencyFormatter);

        delayChargeView = (EditText) findViewById(R.id.update_profile_delay_charge);
        delayChargeView.setOnClickListener(this);
        CurrencyTextWatcher delayChargeCurrencyFormatter = new CurrencyTextWatcher();
        delayChargeView.addTextChangedListener(delayChargeCurrencyFormatter);

        saveButton = (Button) findViewById(R.id.add_button);
        saveButton.setOnClickListener(this);
        // Save stays disabled until updateUI enables it or a valid email is typed, so the form
        // cannot be sent before a profile has loaded.
        saveButton.setEnabled(false);

        licenceEditBox = (EditText) findViewById(R.id.update_profile_driver_license);
        licenceEditBox.setOnClickListener(this);

        pinEditText = (EditText) findViewById(R.id.update_profile_driver_pin);
        pinEditText.setOnClickListener(this);

        blurbEditBox = (EditText) findViewById(R.id.update_profile_blurb);
        blurbEditBox.setOnClickListener(this);

        driverLayout = (LinearLayout) findViewById(R.id.update_profile_driver_layout);
        carrierLayout = (LinearLayout) findViewById(R.id.update_profile_company_layout);

        carrierButton = (RadioButton) findViewById(R.id.update_profile_radio_button_carrier);
        carrierButton.setOnClickListener(this);
        ooButton = (RadioButton) findViewById(R.id.update_profile_radio_button_oo);
        ooButton.setOnClickListener(this);
        driverButton = (RadioButton) findViewById(R.id.update_profile_radio_button_driver);
        driverButton.setOnClickListener(this);
        selectedProfileType = (RadioGroup) findViewById(R.id.profileGroup);

        addDocument = (RelativeLayout) findViewById(R.id.update_profile_document_layout);
        addDocument.setOnClickListener(this);

        contacts = (RelativeLayout) findViewById(R.id.update_profile_contact_layout);
        contacts.setOnClickListener(this);

        statusButton = (Button) findViewById(R.id.profile_status);
        // The status button shows state and never acts. It appears only when the screen was opened
        // with fromLoadScreen.
        statusButton.setClickable(false);
        if (softBackButtonAvailable)
            statusButton.setVisibility(View.VISIBLE);
        else
            statusButton.setVisibility(View.GONE);

        profileStatement = (TextView) findViewById(R.id.profile_statement);
        profileRating = (RatingBar) findViewById(R.id.profile_rating);
        driverPinInfo = (ImageButton) findViewById(R.id.driver_pin_info);
        driverPinInfo.setOnClickListener(this);

        businessAddressPinInfoImage = (ImageButton) findViewById(R.id.business_address_pin_info);
        businessAddressPinInfoImage.setOnClickListener(this);

        numberOfEmployeesView = (EditText) findViewById(R.id.update_profile_employee_count);
        numberOfEmployeesView.setOnClickListener(this);

        businessTypeSpinner = (Spinner) findViewById(R.id.update_profile_business_type_spinner);
        businessTypeSpinner.setOnItemSelectedListener(this);
        // Needs businessTypeMap, which onCreate reads from the extras before calling
        // initializeViews.
        getListOfBusiness(businessTypeMap);
        infoDelayButton = (ImageButton) findViewById(R.id.info_delay_button);
        infoDelayButton.setOnClickListener(this);

        infoBankDetailButton = (ImageButton) findViewById(R.id.void_cheque_info_section_button);
        infoBankDetailButton.setOnClickListener(this);

        openDialogButton = (ImageButton) findViewById(R.id.open_deposit_information_document_button);
        openDialogButton.setOnClickListener(this);
        emailVerfiedButton = (Button) findViewById(R.id.status_about_email);
        voidChequeSpinner = (Spinner) findViewById(R.id.void_cheque_spinner);
        voidChequeSpinner.setClickable(true);
        singleAddressTextView = (TextView) findViewById(R.id.textView_update_profile_address);
        singleAddressTextView.setOnClickListener(this);
        singleAddressEditText = (EditText) findViewById(R.id.update_profile_address);
        singleAddressEditText.setOnClickListener(this);
        // The address field opens the address search in two ways: the watcher when its text
        // becomes empty, and the focus listener when it gains focus while empty.
        singleAddressEditText.addTextChangedListener(new CurrencyWatcher());
        singleAddressEditText.setOnFocusChangeListener(new MyOnFocusChangeListener());
        addressErrorView = (TextView) findViewById(R.id.address_error_message);
    }

    /**
     * A null or empty map leaves the spinner without an adapter. Otherwise the names follow the
     * HashMap's iteration order after the blank first entry. For example, two types give a list of
     * three, and updateCompanyUI finds its position with indexOf.
     */
    public void getListOfBusiness(HashMap<String, String> map) {
        if (map != null && map.size() > 0) {
            businessTypeNames = new ArrayList<>(map.values());
            businessTypeNames.add(0, "");
            Timber.e(gson.toJson(businessTypeNames));
            if (map.size() > 0) {
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_item, businessTypeNames);
                dataAdapter.setDropDownViewResource(R.layout.spinner_layout);
                businessTypeSpinner.setAdapter(dataAdapter);
            }
        }
    }

    /**
     * Dispatches every registered click by view id. Ids with no case, such as the name fields,
     * fall through to default and do nothing.
     */
    @Override
    public void onClick(View v) {
        Gson gson = new Gson();
        String companyId = null;
        switch (v.getId()) {
            // The address label and the address field both open the search only while the field is
            // empty. Once text is present, the user edits it in place, and updateProfile works out
            // whether that edit invalidates the chosen address.
            case R.id.textView_update_profile_address:
                if (TextUtils.isEmpty(singleAddressEditText.getText().toString().trim())) {
                    navigateToFindAddressScreen();
                }
                break;
            case R.id.update_profile_address:
                if (TextUtils.isEmpty(singleAddressEditText.getText().toString().trim())) {
                    navigateToFindAddressScreen();
                }
                break;
            case R.id.add_profile_photo:
                // The selection dialog opens right after the storage check call, without waiting
                // for a permission result.
                CheckPermissions.verifyStoragePermissions(this);
                selectImage();
                break;

            case R.id.info_delay_button:
                showMessage("“Hourly rate incurred for holding a Driver or Crew.");
                break;

            case R.id.add_button:
                // Both numbers are stripped of formatting and validated before anything is sent,
                // and both must pass. Setting clickedSave here is what lets finishAfterSavingToken
                // close the screen after the save.
                final String mainContactNumberStr = Utils.getContactNumberWithoutFormatting(mainContactEditText.getText().toString());
                final String cellContactNumberStr = Utils.getContactNumberWithoutFormatting(cellPhoneEditText.getText().toString());

                if (Utils.isValidContactNumber(mainContactNumberStr) && Utils.isValidContactNumber(cellContactNumberStr)) {
                    clickedSave = true;
                    if (isNetworkOnline) {
                        showProgressDialog();
                        updateProfile(xCombinedProfile);

                    } else {
                        showMessage(getResources().getString(R.string.connectivity_state));
                    }
                } else {
                    Utils.showToastMessage(this, getString(R.string.message_enter_valid_phone_number));
                }

                break;

            // Saves first. goToContacts makes finishAfterSavingToken open the contact list once
            // the save has gone through.
            case R.id.update_profile_contact_layout:
                showProgressDialog();
                goToContacts = true;
                updateProfile(xCombinedProfile);
                break;

            case R.id.update_profile_document_layout:
                // The save and the document list start together. The list returns with request
                // 103, and onDocumentsListUpdated replaces the company profile with the one it
                // sends back.
                showProgressDialog();
                updateProfile(xCombinedProfile);
                Intent intent = new Intent(this, DocumentListScreen.class);
                if (xCombinedProfile != null) {
                    intent.putExtra(AppConstant.INTENT_KEY_COMPANY_PROFILE, xCombinedProfile.getCompanyProfile());
                }

                startActivityForResult(intent, 103);
                break;

            case R.id.update_profile_radio_button_carrier:
                mainLayout.requestFocus();
                profileStatement.setText("I have multiple vehicles that I will be assigning shipments to.");
                driverLayout.setVisibility(View.GONE);
                carrierLayout.setVisibility(View.VISIBLE);
                profileStatement.setVisibility(View.VISIBLE);
                // If the user already has a company, the presenter fetches its details. Otherwise
                // the profile is saved right away with the carrier type taken from the radio
                // button.
                companyId = xCombinedProfile.getUserProfile().getCompanyProfileId();
                if (companyId != null) {
                    profilePresenter.getCompanyDetails(companyId);
                } else
                    updateProfile(xCombinedProfile);
                break;

            case R.id.update_profile_radio_button_driver:
                carrierLayout.setVisibility(View.GONE);
                driverLayout.setVisibility(View.VISIBLE);
                mainLayout.requestFocus();
                profileStatement.setVisibility(View.VISIBLE);
                profileStatement.setText("I work for a specific company and do not maintain my own National Safety Code. \n\n I may or may not own/lease my truck and may use a truck provided by the company");
                // Saves with the driver type. prepareProfileData reads the checked radio button,
                // so the check must already be applied when this runs.
                updateProfile(xCombinedProfile);
                break;

            case R.id.open_deposit_information_document_button:
                if (Utils.checkCameraHardware(this)) {
                    // From Android M, storage is a runtime permission. CheckPermissions then calls
                    // back proceedAfterPermission or one of the two dialog methods. Below M,
                    // permissions are granted at install, so the dialog opens directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        CheckPermissions checkPermissions = new CheckPermissions(this);
                        checkPermissions.checkForStoragePermission(this, permissionRequired);
                    } else {
                        proceedAfterPermission();
                    }

                } else {
                    Utils.showToastMessage(this, getString(R.string.error_camera_not_supported));
                }
                break;

            // Owner-operator shows both the carrier and the driver sections, and it fetches the
            // company or saves in the same way as the carrier button.
            case R.id.update_profile_radio_button_oo:
                companyId = xCombinedProfile.getUserProfile().getCompanyProfileId();
                mainLayout.requestFocus();
                profileStatement.setText("I am self-employed and maintain my own National Safety Code.");
                carrierLayout.setVisibility(View.VISIBLE);
                driverLayout.setVisibility(View.VISIBLE);
                profileStatement.setVisibility(View.VISIBLE);
                if (companyId != null)
                    profilePresenter.getCompanyDetails(companyId);
                else
                    updateProfile(xCombinedProfile);
                break;

            case R.id.driver_pin_info:
                showMessage("When the loading supervisor and the receiver signs-off on the pick-up and drop-off, respectively, you will need this PIN code to go back to the load.");
                break;

            case R.id.business_address_pin_info:
                Utils.showToastMessage(this, getString(R.string.tool_tip_business_address));
                break;

            case R.id.void_cheque_info_section_button:
                showMessage("Business cheque marked void matching business name.");
                break;
            default:
                break;

        }

    }

    /**
     * Passes the current field text as the "address" extra when it is not empty. The result comes
     * back in onActivityResult under ADDRESS.
     */
    private void navigateToFindAddressScreen() {
        Intent intent = new Intent(this, FindAddressScreen.class);
        Timber.e(singleAddressEditText.getText().toString());
        if (!singleAddressEditText.getText().toString().isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("address", singleAddressEditText.getText().toString());
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, ADDRESS);
    }

    private void selectImage() {
        // The click handler tells the options apart by comparing their labels, so renaming a label
        // means changing the matching comparison too.
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");

        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    // No output Uri is given, so the camera app returns only a small bitmap in the
                    // "data" extra. onActivityResult reads that bitmap.
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA_PROFILE_PICTURE);
                } else if (options[item].equals("Choose from Gallery")) {
                    Intent intent = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, REQUEST_CODE_GALLERY_PROFILE_PICTURE);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    void showProgressDialog() {
        // Each call creates a new dialog and overwrites the field. Only the most recent dialog can
        // then be dismissed by showMessage, dismissProgressDialog, finishAfterSavingToken or
        // setImageToView.
        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("Please wait...");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK reach this switch. The contact and address results are
        // checked separately below and need only non-null data.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA_PROFILE_PICTURE:
                    // The camera bitmap is first inserted into MediaStore, so that a file path can
                    // be resolved for the resize and upload in setAndUploadImage.
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    Uri tempUri = getImageUri(getApplicationContext(), photo);
                    File finalFile = new File(getRealPathFromURI(tempUri));
                    setAndUploadImage(getRealPathFromURI(tempUri), true);
                    break;

                case REQUEST_CODE_GALLERY_PROFILE_PICTURE:
                    String profilePicturePath = documentCapturedFromGallery(data);
                    setAndUploadImage(profilePicturePath, true);
                    break;

                // Nothing in this class starts requests 3 or 4. Request 3 reads the photo at the
                // stored cameraFileUri, and request 4 reads the picked gallery image. Both then
                // open the add-document screen.
                case 3:
                    documentCapturedFromCamera(cameraFileUri);
                    break;

                case 4:
                    String documentPicturePath = documentCapturedFromGallery(data);
                    navigateToAddDocumentScreen(documentPicturePath, false);
                    break;

                case 102:
                    onDepositCheckAdded(data);
                    break;

                case 103:
                    onDocumentsListUpdated(data);
                    break;

                default:
                    break;
            }
        }

        if (requestCode == GET_CONTACT_LIST && data != null) {
            // The contact screen returns the contacts as JSON in "list". The text "null" is
            // skipped as well as a missing value, because it is what Gson writes for a null list.
            String list = data.getStringExtra("list");
            if (list != null && !list.equals("null"))
                phoneList = Arrays.asList(gson.fromJson(list, Contact[].class));
        }

        // Shows the editable field in place of the label. A non-empty unvalidated address means
        // the search could not validate it, so that raw text and the error are shown. Otherwise
        // the formatted address built from the postal fields is shown.
        if (requestCode == ADDRESS && data != null) {
            address = (Address) data.getSerializableExtra("address");
            fromFindAddressScreen = data.getBooleanExtra("fromFindAddress", false);
            singleAddressEditText.setVisibility(View.VISIBLE);
            singleAddressTextView.setVisibility(View.GONE);
            singleAddressEditText.requestFocus();
            if (TextUtils.isEmpty(address.getUnvalidatedAddress())) {
                addressErrorView.setVisibility(View.GONE);
                addressSelectedFromDropDown = Utils.getBusinessAddressUsingPostalCode(address);
            } else {
                addressErrorView.setVisibility(View.VISIBLE);
                addressErrorView.setText(getString(R.string.invalid_address));
                addressSelectedFromDropDown = address.getUnvalidatedAddress();
            }
            singleAddressEditText.setText(addressSelectedFromDropDown);
            // Moves the cursor to the end of the new text so that the user continues typing after
            // it.
            singleAddressEditText.setSelection(singleAddressEditText.getText().length());
        }
    }

    private void onDocumentsListUpdated(Intent data) {
        // Replaces the company profile with the one returned by the document list and rebuilds the
        // cheque dropdown from it.
        CompanyProfile companyProfile = (CompanyProfile) data.getSerializableExtra(AppConstant.INTENT_KEY_COMPANY_PROFILE);
        xCombinedProfile.setCompanyProfile(companyProfile);
        displayVoidCheckToDropDown(companyProfile);
    }

    /**
     * Adds the new cheque and selects it. If the list began with the placeholder, which has an
     * empty CDN file name, it is removed. For example, [placeholder] becomes [placeholder, new]
     * and then [new], and the selection at size minus 1 is then index 0. The new cheque also
     * becomes the company's void-cheque attachment.
     */
    private void onDepositCheckAdded(Intent data) {
        Attachment attachment = (Attachment) data.getSerializableExtra("attachment");
        if (chequeList != null) {
            chequeList.add(attachment);
            if (chequeList.get(0) != null && TextUtils.isEmpty(chequeList.get(0).getCdnFileName())) {
                chequeList.remove(0);
            }
        } else {
            chequeList = new ArrayList<>();
            chequeList.add(attachment);
        }
        CompanyProfile companyProfile = xCombinedProfile.getCompanyProfile();
        if (companyProfile == null) {
            companyProfile = new CompanyProfile();
        }
        companyProfile.addDocument(attachment);
        companyProfile.setVoidCheckAttachmentId(attachment.getId());
        xCombinedProfile.setCompanyProfile(companyProfile);
        voidChequeSelected = attachment;
        if (dataAdapter != null) {
            dataAdapter.notifyDataSetChanged();
            voidChequeSpinner.setSelection(chequeList.size() - 1);
        } else {
            dataAdapter = new SpinAdapter(getBaseContext(), android.R.layout.simple_spinner_item, chequeList);
            voidChequeSpinner.setAdapter(dataAdapter);
        }
    }

    /**
     * Reads the DATA column for the picked Uri. It returns null when the query gives no cursor, no
     * rows or no such column, and the cursor is closed in every case.
     */
    private String documentCapturedFromGallery(Intent data) {
        String picturePath = null;
        Uri selectedImage = data.getData();
        String[] filePath = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(selectedImage,
                filePath, null, null, null);
        if (cursor != null) {
            try {
                int columnIndex = cursor.getColumnIndex(filePath[0]);
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    picturePath = cursor.getString(columnIndex);
                }
            } finally {
                cursor.close();
            }
        }
        return picturePath;
    }

    private void documentCapturedFromCamera(Uri uri) {
        Uri tempUri = uri;
        // Resolves the file path behind the stored camera Uri, then opens the add-document screen
        // flagged as a camera capture.
        File finalFile = new File(getPathFromURI(tempUri));
        navigateToAddDocumentScreen(finalFile.toString(), true);
    }

    /**
     * Returns an empty string for null or empty input, and otherwise the text followed by a comma
     * and a space. For example, "Main St" becomes "Main St, ".
     */
    private String addCommasToAddressField(String field) {

        if (field == null || field.length() <= 0) {
            return "";
        } else {
            return field.concat(", ");
        }
    }

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Stores the bitmap in the device's media store under the title "Title" and parses the
        // returned string into a Uri.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * When the resolver gives no cursor, the Uri's own path is returned. Otherwise the DATA column
     * of the first row is returned, and the cursor is closed even if the read throws.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(idx);
        } finally {
            cursor.close();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        switch (item.getItemId()) {
            // The up arrow in the toolbar, which is enabled only in fromLoadScreen mode, behaves
            // like the system back button.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * Called after the presenter saves the profile. The checked radio button is mapped to a stored
     * type: owner-operator gives "both", driver gives "driver", carrier gives "employeeCarrier",
     * and no selection gives "neutral". The preferences are then written as JSON in the
     * background. After that, the contacts row opens the contact list, and a save button press
     * either opens HomeScreen as a fresh task or, in fromLoadScreen mode, just closes this screen.
     */
    @Override
    public void finishAfterSavingToken(Go99Preferences go99Preferences) {
        Timber.e("FINISHING AFTER UPDATING PROFILE");
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

        String type = "neutral";
        int selectedId = selectedProfileType.getCheckedRadioButtonId();
        if (selectedId == R.id.update_profile_radio_button_oo)
            type = "both";
        else if (selectedId == R.id.update_profile_radio_button_driver)
            type = "driver";
        else if (selectedId == R.id.update_profile_radio_button_carrier)
            type = "employeeCarrier";

        go99Preferences.getUserContext().setProfileType(type);

        WriteTokenToSharedPreference writeTokenToSharedPrefrence = new WriteTokenToSharedPreference(getBaseContext());
        writeTokenToSharedPrefrence.execute(gson.toJson(go99Preferences));

        if (goToContacts) {
            Intent intent = new Intent(this, ContactListActivity.class);
            startActivityForResult(intent, GET_CONTACT_LIST);
            goToContacts = false;
        }
        if (!softBackButtonAvailable) {
            if (clickedSave) {
                Intent intent = new Intent(this, HomeScreen.class);
                intent.putExtra("fromLogin", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }
        if (clickedSave)
            finish();
    }

    @Override
    public void startLoginScreen() {

    }

    @Override
    public UserContext getUserContext() {
        return userContext;
    }

    @Override
    public void setContactsList(List<Contact> contactsList) {
        phoneList = contactsList;
    }

    @Override
    public List<Contact> getContactList() {
        return phoneList;
    }

    @Override
    public void serverDownError() {
        Toast.makeText(getBaseContext(), " Server Down!!!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void updateUI(CombinedProfile combinedProfile) {
        // The first callback with loaded data. It enables save, reveals the form and stores the
        // profile that all later edits are applied to.
        logCompanyProfile("updateUI()", combinedProfile.getCompanyProfile());
        saveButton.setEnabled(true);
        mainLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        xCombinedProfile = combinedProfile;
        originalEmail = combinedProfile.getUserProfile().getEmail();
        UserProfile userProfile = combinedProfile.getUserProfile();
        CompanyProfile companyProfile = combinedProfile.getCompanyProfile();
        List<UserProfileType> profileTypes = userProfile.getUserProfileTypes();
        String firstName = userProfile.getFirstName();
        String middleName = "";
        // The text "null" counts as no middle name. A real one is shown as stored.
        if (userProfile.getMiddleName() != null && !userProfile.getMiddleName().equals("null"))
            middleName = middleName + userProfile.getMiddleName();
        String lastName = userProfile.getLastName();
        firstNameEditBox.setText(firstName);
        middleNameEditBox.setText(middleName);
        lastNameEditBox.setText(lastName);
        emailEditText.setText(userProfile.getEmail());

        // A null confirmation flag is treated as unverified.
        Boolean verfied = userProfile.getEmailConfirmed();
        if (verfied != null && verfied) {
            emailVerfiedButton.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getBaseContext(), R.drawable.verified_icon), null, null);
        } else {
            emailVerfiedButton.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getBaseContext(), R.drawable.contextual_information), null, null);
            emailVerfiedButton.setText("UNVERIFIED");
        }

        UserStatus accountStatus = userProfile.getUserStatus();
        UserProfileStatus profileStatus = userProfile.getUserProfileStatus();

        // For an active account, the text shows the profile status and the icon distinguishes
        // active from incomplete. A suspended account shows the account status instead. Any other
        // status leaves the button as it was.
        if (accountStatus.equals(UserStatus.active)) {
            statusButton.setText(profileStatus.name());
            if (profileStatus.equals(UserProfileStatus.active)) {
                statusButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_account_status_active), null, null, null);
            } else if (profileStatus.equals(UserProfileStatus.incomplete)) {
                statusButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_account_status_incomplete), null, null, null);
            }
        } else if (accountStatus.equals(UserStatus.suspended)) {
            statusButton.setText(accountStatus.name());
            statusButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_account_status_suspended), null, null, null);
        }

        profileRating.setRating(userProfile.getRating());
        // Outside fromLoadScreen mode, both sections start hidden. The profile-type branch below
        // may show them again.
        if (!softBackButtonAvailable) {
            carrierLayout.setVisibility(View.GONE);
            driverLayout.setVisibility(View.GONE);
        }
        Image image = userProfile.getAvatar();
        // A missing avatar object leaves the current image as it is. An avatar without a URL falls
        // back to the default circular image.
        if (image != null) {
            if (image.getImageUrl() != null) {
                imageUrl = image.getImageUrl();
                thumbnailUrl = image.getThumbnailUrl();
                downloadImage(imageUrl);
            } else {
                profileImage.setImageResource(R.drawable.circular_avatar);
            }
        }
        // Fills each phone field from entries of its type. If several entries share a type, the
        // last one in the list ends up in the field.
        if (userProfile.getPhoneNumbers() != null && !userProfile.getPhoneNumbers().isEmpty()) {
            for (int i = 0; i < userProfile.getPhoneNumbers().size(); i++) {
                if (userProfile.getPhoneNumbers().get(i).getType().equals(PhoneNumberType.main)) {
                    mainContactEditText.setText(userProfile.getPhoneNumbers().get(i).getNumber());
                }
                if (userProfile.getPhoneNumbers().get(i).getType().equals(PhoneNumberType.cell)) {
                    cellPhoneEditText.setText(userProfile.getPhoneNumbers().get(i).getNumber());
                }
            }
        }
        // Only the first stored address is shown and kept in the address field, which is what
        // updateProfile saves back later.
        if (userProfile.getAddresses() != null && !userProfile.getAddresses().isEmpty()) {
            singleAddressTextView.setVisibility(View.GONE);
            singleAddressEditText.setVisibility(View.VISIBLE);
            address = userProfile.getAddresses().get(0);
            if (TextUtils.isEmpty(address.getUnvalidatedAddress())) {
                singleAddressEditText.setText(Utils.getBusinessAddressUsingPostalCode(address));
                addressErrorView.setVisibility(View.GONE);
            } else {
                singleAddressEditText.setText(address.getUnvalidatedAddress());
                addressErrorView.setVisibility(View.VISIBLE);
                addressErrorView.setText(getString(R.string.invalid_address));
            }
            singleAddressEditText.setSelection(singleAddressEditText.getText().length());
        } else {
            singleAddressEditText.setVisibility(View.GONE);
            singleAddressTextView.setVisibility(View.VISIBLE);
        }
        // The radio button is chosen from the stored types. Driver together with employeeCarrier
        // means owner-operator and shows both sections. Driver alone shows only the driver
        // section, and employeeCarrier alone shows only the carrier section.
        if (profileTypes != null && !profileTypes.isEmpty()) {
            if (profileTypes.contains(UserProfileType.employeeCarrier) && profileTypes.contains(UserProfileType.driver)) {
                ooButton.setChecked(true);
                if (userProfile != null)
                    updateDriverDetails(userProfile);
                if (companyProfile != null) {
                    updateCompanyUI(companyProfile, false);
                }
                carrierLayout.setVisibility(View.VISIBLE);
                driverLayout.setVisibility(View.VISIBLE);
                profileStatement.setText("I am self-employed and maintain my own National Safety Code.");
                profileStatement.setVisibility(View.VISIBLE);
            } else if (profileTypes.contains(UserProfileType.driver)) {
                driverButton.setChecked(true);
                if (userProfile != null)
                    updateDriverDetails(userProfile);
                carrierLayout.setVisibility(View.GONE);
                driverLayout.setVisibility(View.VISIBLE);
                profileStatement.setText("I work for a specific company and do not maintain my own National Safety Code. \n\n I may or may not own/lease my truck and may use a truck provided by the company");
                profileStatement.setVisibility(View.VISIBLE);
            } else if (profileTypes.contains(UserProfileType.employeeCarrier)) {
                carrierButton.setChecked(true);
                if (companyProfile != null) {
                    updateCompanyUI(companyProfile, false);
                    setContactsList(companyProfile.getContacts());
                }
                carrierLayout.setVisibility(View.VISIBLE);
                driverLayout.setVisibility(View.GONE);
                profileStatement.setText("I have multiple vehicles that I will be assigning shipments to.");
                profileStatement.setVisibility(View.VISIBLE);
                if (userProfile != null)
                    updateDriverDetails(userProfile);
            }
        } else {
            carrierLayout.setVisibility(View.GONE);
            driverLayout.setVisibility(View.GONE);
            profileStatement.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public String getCompanyId() {
        return xCombinedProfile.getUserProfile().getCompanyProfileId();
    }


    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public boolean fromSignUp() {
        return softBackButtonAvailable;
    }

    /**
     * Fills the company fields. When isUpdateProfileRequired is true, it also puts the company
     * into the stored profile and saves straight away.
     */
    @Override
    public void updateCompanyUI(CompanyProfile companyProfile, boolean isUpdateProfileRequired) {
        logCompanyProfile("updateCompanyUI", companyProfile);
        Timber.e("UPDATING COMPANY PROFILE");
        businessType = companyProfile.getType();
        numOfEmployees = companyProfile.getNumberOfEmployees();
        phoneList = companyProfile.getContacts();
        carrierNameEditText.setText(companyProfile.getName());
        businessNumberEditText.setText(companyProfile.getBusinessNumber());
        nscNumberEditText.setText(companyProfile.getNscNumber());
        if (numOfEmployees != null)
            numberOfEmployeesView.setText(numOfEmployees + "");
        // Translates the stored key into its display name and then into a spinner position. For
        // example, key "a" maps to "A", which sits at index 1 in ["", "A", "B"]. The position
        // would be -1 if the name were missing from the list.
        if (businessType != null && businessTypeMap != null && businessTypeMap.containsKey(businessType)) {
            String value = businessTypeMap.get(businessType);
            businessTypeSpinner.setSelection(businessTypeNames.indexOf(value));
        }
        if (companyProfile.getInsurance() != null) {
            // Shows the float values with exactly two decimals, using round, so that an insurance
            // of 250000f appears as 250000.00.
            BigDecimal insurancePrice = round(companyProfile.getInsurance().getValueOfInsurance(), 2);
            valueOfInsuranceEditText.setText(insurancePrice + "");
        }
        if (companyProfile.getDelayRate() != null) {
            Price charge = companyProfile.getDelayRate();
            BigDecimal delayRate = round(charge.getAmount(), 2);
            delayChargeView.setText(delayRate + "");
        }

        // The listener reads the chequeList field when a selection happens, so it follows the list
        // even after displayVoidCheckToDropDown replaces it.
        voidChequeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                voidChequeSelected = chequeList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        displayVoidCheckToDropDown(companyProfile);
        if (isUpdateProfileRequired) {
            xCombinedProfile.setCompanyProfile(companyProfile);
            updateProfile(xCombinedProfile);
        }
    }

    /**
     * Writes the caller's name and the company name, or a note that the company is null, to the
     * debug log.
     */
    private void logCompanyProfile(String methodName, CompanyProfile companyProfile) {
        Log.d(getClass().getSimpleName(), "========================\n"+methodName);
        if (companyProfile != null) {
            Log.d(getClass().getSimpleName(), "========================\nCompanyName: "+companyProfile.getName());
        }else{
            Log.d(getClass().getSimpleName(), "========================\nCompanyProfile is null");

        }
    }

    /**
     * Shows the company's void-cheque attachments and selects the default one. For example, with
     * [A, B] where B is the default, position 1 is selected. With no default, the list becomes
     * [placeholder, A, B] and position 0 is selected, so that the saved id is null until the user
     * picks a cheque.
     */
    private void displayVoidCheckToDropDown(CompanyProfile companyProfile) {
        chequeList = companyProfile.getVoidChequeAttachments();
        if (dataAdapter == null) {
            dataAdapter = new SpinAdapter(getBaseContext(), android.R.layout.simple_spinner_item, chequeList);
            voidChequeSpinner.setAdapter(dataAdapter);
        } else {
            dataAdapter.refreshChequeList(chequeList);
        }
        boolean isDefaultVoidCheckAvailable = false;
        // Stops at the first attachment that the company profile reports as its default.
        for (int i = 0; i < chequeList.size(); i++) {
            if (companyProfile.isDefaultVoidCheque(chequeList.get(i))) {
                isDefaultVoidCheckAvailable = true;
                voidChequeSpinner.setSelection(i);
                voidChequeSelected = chequeList.get(i);
                break;
            }
        }
        if (!isDefaultVoidCheckAvailable) {
            // No default cheque: show an empty first entry as the selection
            Attachment emptyAttachment = new Attachment();
            emptyAttachment.setId(null);
            emptyAttachment.setUserDefinedName("");
            chequeList.add(0, emptyAttachment);
            dataAdapter.refreshChequeList(chequeList);
            voidChequeSpinner.setSelection(0);
            voidChequeSelected = emptyAttachment;
        }
    }

    private void updateDriverDetails(UserProfile userProfile) {
        // Shows only the first licence, and only its number. The size check reads the stored
        // profile, while the number is read from the argument.
        if (xCombinedProfile.getUserProfile().getDriversLicense().size() > 0)
            licenceEditBox.setText(userProfile.getDriversLicense().get(0).getDlNumber());
        blurbEditBox.setText(userProfile.getBlurb());
        pinEditText.setText(userProfile.getPin());
    }

    @Override
    public void showMessage(String message) {
        // Also closes the progress dialog, so that an error message shown in the middle of a save
        // does not leave the spinner up.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * From here to getContact, the getters give the presenter the current text of each field as
     * shown. Phone punctuation and currency formatting are not stripped here.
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
    public String getFirstName() {
        return firstNameEditBox.getText().toString();
    }

    @Override
    public String getMiddleName() {
        return middleNameEditBox.getText().toString();
    }

    @Override
    public String getLastName() {
        return lastNameEditBox.getText().toString();
    }

    @Override
    public String getBlurb() {
        return blurbEditBox.getText().toString();
    }

    /**
     * Returns the id from the session context, not the id in the loaded profile.
     */
    @Override
    public String getUserId_2() {
        return userContext.getUserId();
    }

    @Override
    public String getDriverEmail() {
        return emailEditText.getText().toString();
    }

    @Override
    public String getCompanyName() {
        return carrierNameEditText.getText().toString();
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
    public String getDelayCharges() {
        return delayChargeView.getText().toString();
    }

    @Override
    public String getOriginalEmail() {
        return originalEmail;
    }

    @Override
    public List<String> getContact() {
        return contactTags;
    }

    /**
     * These three report the radio group's current state. In a radio group at most one of them is
     * true.
     */
    @Override
    public boolean isDriver() {
        return driverButton.isChecked();
    }

    @Override
    public boolean isCarrier() {
        return carrierButton.isChecked();
    }

    @Override
    public boolean isOO() {
        return ooButton.isChecked();
    }

    /**
     * When upload is false, nothing happens. Otherwise the image is resized, a progress dialog
     * that cannot be cancelled is shown, and the presenter uploads the file. A
     * NullPointerException from the resize is reported as a corrupted file.
     */
    public void setAndUploadImage(String filePath, boolean upload) {
        if (upload) {
            try {
                File fileToUpload = Utils.resizeLargeImageToUploadOnServer(filePath, this);
                dialog = ProgressDialog.show(this, "Uploading image..", "Please wait", true, false);
                profilePresenter.uploadImage(fileToUpload, userContext.getCompanyId(), userContext.getUserId(), access_token);
            } catch (NullPointerException e) {
                Utils.showToastMessage(this, getString(R.string.file_corrupted));
            }

        }
    }

    @Override
    public void setImageToView(Attachment attachment) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        // Keeps the URLs of the uploaded image, so that the next save sends the new avatar. Glide
        // then draws it center-cropped inside a circular drawable.
        imageUrl = attachment.getCdnUrl();
        thumbnailUrl = attachment.getThumbnail();
        Timber.e("Thumbnail Uri : " + thumbnailUrl);
        Timber.e("Image Uri : " + imageUrl);
        Glide
                .with(getBaseContext())
                .load(imageUrl)
                .asBitmap()
                .centerCrop()
                .into(new BitmapImageViewTarget(profileImage) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        profileImage.setImageDrawable(circularBitmapDrawable);
                    }
                });

    }

    public void updateProfile(CombinedProfile xCombinedProfile) {
        String addressFromInputField = singleAddressEditText.getText().toString().trim();
        // Decides whether the typed address still matches the chosen one. If the address was
        // validated and the user edited the field after a search, the text is stored as
        // unvalidated. For example, "1 Main St, Town" edited to "1 Main Street" is stored that
        // way. With no search this session, the text is compared with the formatted stored address
        // instead. An address that is already unvalidated always takes the field text.
        if (address != null) {
            if (TextUtils.isEmpty(address.getUnvalidatedAddress())) {
                if (addressSelectedFromDropDown != null && !addressSelectedFromDropDown.equals(addressFromInputField)) {
                    address.setUnvalidatedAddress(addressFromInputField);
                } else if (!Utils.getBusinessAddressUsingPostalCode(address).equals(addressFromInputField)) {
                    address.setUnvalidatedAddress(addressFromInputField);
                }
            } else {
                address.setUnvalidatedAddress(addressFromInputField);
            }
        }

        UserProfile userProfile = xCombinedProfile.getUserProfile();
        List<Address> addresses = new ArrayList<>();
        if (address != null)
            addresses.add(address);

        List<PhoneNumber> phoneNumbers = new ArrayList<>();
        PhoneNumber mainContactNumber = new PhoneNumber();
        // Keeps only the digits, so "(555) 123-4567" becomes "5551234567". Both numbers are always
        // added, even when empty.
        mainContactNumber.setNumber(mainContactEditText.getText().toString().replaceAll("[^0-9]", ""));
        mainContactNumber.setType(PhoneNumberType.main);

        PhoneNumber cellContactNumber = new PhoneNumber();
        cellContactNumber.setNumber(cellPhoneEditText.getText().toString().replaceAll("[^0-9]", ""));
        cellContactNumber.setType(PhoneNumberType.cell);
        phoneNumbers.add(mainContactNumber);
        phoneNumbers.add(cellContactNumber);

        userProfile.setEmail(emailEditText.getText().toString().replaceAll("\\s", ""));
        userProfile.setFirstName(firstNameEditBox.getText().toString());
        userProfile.setMiddleName(middleNameEditBox.getText().toString());
        userProfile.setLastName(lastNameEditBox.getText().toString());
        // Replaces the avatar with a new image that carries only the full-size URL. The thumbnail
        // URL is not sent.
        Image image = new Image();
        image.setImageUrl(imageUrl);
        userProfile.setAvatar(image);
        userProfile.setPhoneNumbers(phoneNumbers);
        userProfile.setAddresses(addresses);
        userProfile.setCompanyName(carrierNameEditText.getText().toString());
        userProfile.setId(userContext.getUserId());
        List<UserProfileType> userProfileTypes = new ArrayList<>();

        // The profile types are rebuilt from the radio buttons. When none is checked,
        // prepareProfileData is skipped and the types and company data stay as they were loaded.
        if (driverButton.isChecked()) {
            userProfileTypes.add(UserProfileType.driver);
            prepareProfileData(userProfile, xCombinedProfile, userProfileTypes);
        } else if (carrierButton.isChecked()) {
            userProfileTypes.add(UserProfileType.employeeCarrier);
            prepareProfileData(userProfile, xCombinedProfile, userProfileTypes);
        } else if (ooButton.isChecked()) {
            userProfileTypes.add(UserProfileType.driver);
            userProfileTypes.add(UserProfileType.employeeCarrier);
            prepareProfileData(userProfile, xCombinedProfile, userProfileTypes);
        }
        logCompanyProfile("updateProfile()", xCombinedProfile.getCompanyProfile());
        // The presenter receives the same profile object that updateUI stored, now changed in
        // place.
        profilePresenter.updateProfile(go99Preferences, xCombinedProfile);
    }

    /**
     * Copies the driver and company fields into the profiles. The licence is rebuilt as one entry
     * that holds only the typed number. Empty insurance, delay-charge and employee-count fields
     * clear their values rather than keeping the old ones.
     */
    private void prepareProfileData(UserProfile userProfile, CombinedProfile xCombinedProfile, List<UserProfileType> userProfileTypes) {
        List<DriversLicense> driversLicenses = new ArrayList<>();
        DriversLicense driversLicense = new DriversLicense(null, 0L, 0L, null, null, licenceEditBox.getText().toString());
        driversLicenses.add(driversLicense);
        userProfile.setBlurb(blurbEditBox.getText().toString());
        userProfile.setPin(pinEditText.getText().toString());
        userProfile.setDriversLicense(driversLicenses);
        CompanyProfile companyProfile = xCombinedProfile.getCompanyProfile();
        if (companyProfile == null) {
            companyProfile = new CompanyProfile();
        }
        companyProfile.setName(carrierNameEditText.getText().toString());
        companyProfile.setEmail(emailEditText.getText().toString().replaceAll("\\s", ""));
        companyProfile.setNscNumber(nscNumberEditText.getText().toString());
        companyProfile.setBusinessNumber(businessNumberEditText.getText().toString());
        Insurance insurance = new Insurance();

        if (!valueOfInsuranceEditText.getText().toString().equals("")) {
            // The currency-formatted text is parsed with Float.valueOf, so the field text has to
            // be a plain number for this to work.
            insurance.setValueOfInsurance(Float.valueOf(valueOfInsuranceEditText.getText().toString()));
            companyProfile.setInsurance(insurance);
        } else {
            companyProfile.setInsurance(null);
        }
        List<CompanyProfileType> companyProfileTypes = new ArrayList<>();
        companyProfileTypes.add(CompanyProfileType.carrier);
        if (!delayChargeView.getText().toString().equals("")) {
            float value = Float.valueOf(delayChargeView.getText().toString());
            Price charge = new Price();
            charge.setAmount(value);
            // The delay rate is always saved in the currency CAD.
            charge.setCurrency("CAD");
            companyProfile.setDelayRate(charge);
        } else {
            companyProfile.setDelayRate(null);
        }
        companyProfile.setCompanyProfileTypes(companyProfileTypes);
        if (xCombinedProfile.getUserProfile().getCompanyProfileId() != null)
            companyProfile.setId(xCombinedProfile.getUserProfile().getCompanyProfileId());
        if (numberOfEmployeesView.getText().toString() != null && !numberOfEmployeesView.getText().toString().isEmpty())
            companyProfile.setNumberOfEmployees(Long.valueOf(numberOfEmployeesView.getText().toString()));
        else {
            companyProfile.setNumberOfEmployees(null);
        }
        if (businessType != null)
            companyProfile.setType(businessType);
        else {
            companyProfile.setType(null);
        }

        companyProfile.setContacts(phoneList);
        if (voidChequeSelected != null) {
            companyProfile.setVoidCheckAttachmentId(voidChequeSelected.getId());
        }
        if (userProfileTypes.size() > 0)
            userProfile.setUserProfileTypes(userProfileTypes);
        xCombinedProfile.setUserProfile(userProfile);
        // The company is attached for carrier and owner-operator. For a driver, it is attached
        // only when the user already belongs to a company.
        if (isCarrier() || isOO()) {
            xCombinedProfile.setCompanyProfile(companyProfile);
        } else if (userProfile.getCompanyProfileId() != null) {
            xCombinedProfile.setCompanyProfile(companyProfile);
        }
    }

    private void downloadImage(String url) {
        // Loads the stored avatar through Glide and draws it as a circle, the same way
        // setImageToView does for a new upload.
        Timber.e(" URL image : " + url);
        Glide
                .with(getBaseContext())
                .load(url)
                .asBitmap()
                .centerCrop()
                .into(new BitmapImageViewTarget(profileImage) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getBaseContext().getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        profileImage.setImageDrawable(circularBitmapDrawable);
                    }
                });

    }

    /**
     * Listens for the app's logout broadcast and opens the sign-in screen as a fresh task. The
     * receiver is removed in onDestroy.
     */
    private void registerLogoutReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.package.ACTION_LOGOUT");
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Timber.e("Logout in progress");
                Intent intent1 = new Intent(EditProfileScreen.this, SignInScreen.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent1);
            }
        };
        registerReceiver(logoutReceiver, intentFilter);
    }

    @Override
    public void showEmailText(boolean show) {
        // Shows or hides the message that the email is already taken, as the presenter asks.
        if (show) {
            emailAlreadyExist.setVisibility(View.VISIBLE);
        } else {
            emailAlreadyExist.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the key whose display name matches the chosen item. If several keys share a name, the
     * last one visited wins. Position 0 is the blank entry and clears the type. The selected view
     * is then shown in white at 22sp.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        for (Map.Entry<String, String> entry : businessTypeMap.entrySet()) {
            if (entry.getValue().equals(adapterView.getItemAtPosition(i).toString())) {
                businessType = entry.getKey();
            }
        }
        if (i == 0) {
            businessType = null;
        }
        if (adapterView.getChildAt(0) != null) {
            ((TextView) adapterView.getChildAt(0)).setTextColor(Color.WHITE);
            ((TextView) adapterView.getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Opens the add-document screen in void-cheque mode with the file path and camera details. Its
     * result comes back as request 102 and is handled by onDepositCheckAdded.
     */
    public void navigateToAddDocumentScreen(String document, boolean clickByCamera) {
        Intent intent = new Intent(this, AddDocumentScreen.class);
        intent.putExtra("IntentKeyAddVoidChequeScreen", true);
        intent.putExtra("IntentKeyDocumentPath", document);
        intent.putExtra("IntentKeyClickedByCamera", clickByCamera);
        intent.putExtra("IntentKeyCameraFileUri", cameraFileUri);
        startActivityForResult(intent, 102);
    }

    @Override
    public void proceedAfterPermission() {
        // Shows the dialog for choosing a camera or gallery document. Its choices come back
        // through returnDocumentPath and setCameraFileUri.
        AddDocumentDialog addDocumentDialog = new AddDocumentDialog(this, this);
        addDocumentDialog.show();
    }

    @Override
    public void showNeedPermissionsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.label_need_multiple_permission));
        builder.setMessage(getString(R.string.message_need_permission));
        // Grant asks again for both storage permissions. The answer arrives in
        // onRequestPermissionsResult under PERMISSION_CALLBACK_CONSTANT.
        builder.setPositiveButton(getString(R.string.button_grant), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(permissionRequired, AppConstant.PERMISSION_CALLBACK_CONSTANT);
                }
            }
        });
        builder.setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    @Override
    public void showGoToSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.label_need_multiple_permission));
        builder.setMessage(getString(R.string.message_need_permission));
        builder.setPositiveButton(getString(R.string.button_grant), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // Opens this app's system settings page, because the permission can no longer be
                // requested from inside the app.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, AppConstant.REQUEST_PERMISSION_SETTING);
                Utils.showToastMessage(EditProfileScreen.this, getString(R.string.message_go_to_settings_for_permission));
            }
        });
        builder.setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // All results must be granted before the dialog opens. An empty result array counts as not
        // granted. When a refusal can still be explained, the explanation dialog is shown, and
        // otherwise nothing further happens here.
        if (requestCode == AppConstant.PERMISSION_CALLBACK_CONSTANT) {
            //check if all permissions are granted
            boolean allgranted = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    allgranted = true;
                } else {
                    allgranted = false;
                    break;
                }
            }

            if (allgranted) {
                proceedAfterPermission();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionRequired[0]) || ActivityCompat.shouldShowRequestPermissionRationale(this, permissionRequired[1])) {
                showNeedPermissionsDialog();
            }
        }
    }

    /**
     * A static flag in AppConstant lets this listener skip one focus gain. If the flag is set, it
     * is cleared and the search is not opened. Otherwise an empty address field opens the address
     * search when it gains focus.
     */
    private class MyOnFocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus && singleAddressEditText.getText().toString().trim().length() <= 0) {
                if (AppConstant.IS_FROM_FIND_ADDRESS) {
                    AppConstant.IS_FROM_FIND_ADDRESS = false;
                } else {
                    navigateToFindAddressScreen();
                }
            }
        }
    }

    // Opens the address search once the address field is cleared
    public class CurrencyWatcher implements TextWatcher {
        /**
         * Runs after every change, including setText calls from updateUI and from the address
         * result. Any change that leaves the text empty, such as deleting the last character,
         * starts the search.
         */
        @Override
        public synchronized void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                navigateToFindAddressScreen();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    /**
     * Reads the DATA column through managedQuery. Any exception, including one caused by a null
     * cursor or a missing column, falls back to the Uri's own path.
     */
    private String getPathFromURI(Uri contentUri) {
        String res;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            res = cursor.getString(column_index);
        } catch (Exception e) {
            res = contentUri.getPath();
        }
        return res;
    }

    @Override
    public void returnDocumentPath(String documentPath, boolean clickedByCamera) {
        // The add-document dialog sends the chosen file here, and it opens the add-document screen
        // at once.
        navigateToAddDocumentScreen(documentPath, clickedByCamera);
    }

    @Override
    public void setCameraFileUri(Uri cameraFileUri) {
        // Stored so that request 3 and the add-document screen can find the photo taken by the
        // camera.
        this.cameraFileUri = cameraFileUri;
    }
}
