/*
 * Lets the user create a contact, or edit or delete one passed in the launching intent, with a
 * name, address, main and cell numbers, email and a type picked from a spinner. onCreate injects
 * ContactService through the application's contact component and reads the user context from
 * preferences before any click can use it. It then calls initializeViews to build the form and the
 * ContactPresenter, and updateUI to fill the form when a contact was supplied. Address entry is
 * handed to FindAddressScreen; the Address it returns is kept in userAddress and checked against
 * the edited field by setUnvalidatedAddress just before a submit. The done, save and remove
 * buttons pass the contact to the presenter, and finishActivity and showMessage are the
 * ContactView callbacks.
 */
package com.mirorix.cypress.android.contacts.contact;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.AppConstant;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.ReadTokenFromPreference;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.common.Utils;
import com.mirorix.cypress.android.datamodel.domain.common.Address;
import com.mirorix.cypress.android.datamodel.domain.common.PhoneNumber;
import com.mirorix.cypress.android.datamodel.domain.common.PhoneNumberType;
import com.mirorix.cypress.android.datamodel.domain.user.Contact;
import com.mirorix.cypress.android.findaddress.FindAddressScreen;
import com.mirorix.cypress.android.utils.USPhoneNumberFormatter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import timber.log.Timber;

public class AddContactActivity extends AppCompatActivity implements View.OnClickListener, ContactView, AdapterView.OnItemSelectedListener {

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult to find the
     * FindAddressScreen reply.
     */
    private static final int ADDRESS = 1777;
    private EditText contactNameEditText = null;
    private TextView addressTextView = null;
    private EditText addressEditText = null;
    private EditText mainContactEditText = null;
    private EditText cellContactEditText = null;
    private EditText emailEditText = null;
    private ContactPresenter contactPresenter = null;
    private String companyId = null;
    private String TAG = "AddContactActivity";
    private Contact contact = null;
    private UserContext userContext = null;
    private Go99Preferences go99Preferences = null;
    private Gson gson = null;
    /**
     * Text last written into the address field from a returned Address; setUnvalidatedAddress
     * compares it with the current field text to detect user edits.
     */
    private String addressSelectedFromDropDown;
    @Inject
    ContactService service;
    private Go99Application go99Application;

    /**
     * Type key to display name, read from the "contactType" extra; the spinner shows the values
     * while contactType stores the matching key.
     */
    private HashMap<String, String> contactTypeMap;

    /**
     * Spinner items: the map's values with a blank entry inserted at index 0 that stands for no
     * type.
     */
    private ArrayList contactTypeNames;

    /**
     * Key of the selected type sent with the contact; null while the blank spinner entry is
     * chosen.
     */
    private String contactType;

    private static final String SESSION_KEY_PERFERENCES = "SessionKey";
    /**
     * Address from FindAddressScreen or from the edited contact; attached as it is to the contact
     * on submit.
     */
    private Address userAddress;
    private Spinner spinner;

    /* Activity Life Cycle */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact);
        go99Application = (Go99Application) getApplicationContext();
        // Without a contact component the service cannot be injected, so the user is sent to the
        // splash screen, this activity finishes and none of the setup below runs.
        if(go99Application.getContactComponent() == null)
        {
            Utils.goToSplashScreen(AddContactActivity.this);
            finish();
        }else
        {
            go99Application.getContactComponent().inject(this);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            gson = new Gson();
            // ReadTokenFromPreference runs as an async task, but get() blocks until it completes,
            // so userContext is set before any button can be pressed.
            ReadTokenFromPreference readTokenFromPrefrence = new ReadTokenFromPreference(getBaseContext());
            readTokenFromPrefrence.execute();
            try {
                go99Preferences = readTokenFromPrefrence.get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
            userContext = go99Preferences.getUserContext();
            getSupportActionBar().setTitle("Add Contact");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // Extras give companyId, the contact to edit (its presence selects edit mode) and the
            // type map, which initializeViews needs because getListOfContacts reads its values.
            if (getIntent().getExtras() != null) {
                Bundle bundle = getIntent().getExtras();
                companyId = bundle.getString("companyId", "");
                contact = (Contact) bundle.getSerializable("contact");
                contactTypeMap = (HashMap<String, String>) getIntent().getSerializableExtra("contactType");
            }

            // The views must exist before updateUI writes the contact's fields and spinner
            // selection into them.
            initializeViews();
            if (contact != null) {
                getSupportActionBar().setTitle("Edit Contact");
                updateUI(contact);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void initializeViews(){
        contactNameEditText = (EditText)findViewById(R.id.add_contact_name);
        contactNameEditText.setOnClickListener(this);

        addressTextView = (TextView)findViewById(R.id.add_contact_address);
        addressTextView.setClickable(true);
        addressTextView.setOnClickListener(this);

        addressEditText = (EditText) findViewById(R.id.edit_text_add_contact_address);
        addressEditText.setOnClickListener(this);
        // The watcher opens the address finder whenever the field's text becomes empty; the focus
        // listener opens it when the empty field gains focus.
        addressEditText.addTextChangedListener(new CurrencyWatcher());
        addressEditText.setOnFocusChangeListener(new MyOnFocusChangeListener());

        mainContactEditText = (EditText)findViewById(R.id.add_contact_main_contact);
        mainContactEditText.setOnClickListener(this);
        // Each phone field gets its own formatter holding only a weak reference to that field.
        USPhoneNumberFormatter lineNumberFormatter = new USPhoneNumberFormatter(new WeakReference<EditText>(mainContactEditText));
        mainContactEditText.addTextChangedListener(lineNumberFormatter);
        cellContactEditText = (EditText)findViewById(R.id.add_contact_cell_number);
        cellContactEditText.setOnClickListener(this);
        USPhoneNumberFormatter numberFormatter = new USPhoneNumberFormatter(new WeakReference<EditText>(cellContactEditText));
        cellContactEditText.addTextChangedListener(numberFormatter);

        emailEditText = (EditText)findViewById(R.id.add_contact_email);
        emailEditText.setOnClickListener(this);
        ImageButton doneButton = (ImageButton)findViewById(R.id.contact_done_button);
        doneButton.setOnClickListener(this);
        ImageButton removeButton = (ImageButton)findViewById(R.id.contact_remove_button);
        removeButton.setOnClickListener(this);
        Button saveButton = (Button)findViewById(R.id.contact_save_button);
        saveButton.setOnClickListener(this);

        spinner = (Spinner) findViewById(R.id.type_of_contact_spinner);
        spinner.setOnItemSelectedListener(this);

        // Runs after the spinner is assigned, because the adapter is set on it.
        getListOfContacts(contactTypeMap);


        // Edit mode shows save and remove, add mode shows only done, so remove is never shown
        // without a contact.
        if (contact != null) {
            doneButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.VISIBLE);
            removeButton.setVisibility(View.VISIBLE);
        } else {
            doneButton.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.GONE);
            removeButton.setVisibility(View.GONE);
        }

        // Created last, after injection has filled service.
        contactPresenter = new ContactPresenter(this, service);
    }

    /**
     * Spinner order follows HashMap iteration, not insertion: for {a: "Vendor", b: "Client"} the
     * items are "" followed by the two names in whatever order the map yields them. An empty map
     * leaves the spinner with no adapter.
     */
    public void getListOfContacts(HashMap<String, String> lovsTypeMap) {

        contactTypeNames = new ArrayList<>(lovsTypeMap.values());
        contactTypeNames.add(0, "");
        Timber.e(gson.toJson(contactTypeNames));
        if (lovsTypeMap.size() > 0) {
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(AddContactActivity.this,
                    android.R.layout.simple_spinner_item, contactTypeNames);
            dataAdapter.setDropDownViewResource(R.layout.spinner_layout);
            spinner.setAdapter(dataAdapter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.e("On Result called");
        // Only address replies carrying data are handled; resultCode is not checked.
        if (requestCode == ADDRESS && data != null) {
            userAddress = (Address) data.getSerializableExtra("address");
            Timber.e("Address: " + gson.toJson(userAddress));
            // A null address puts back the clickable placeholder text instead of the editable
            // field.
            if (userAddress != null) {
                addressTextView.setVisibility(View.GONE);
                addressEditText.setVisibility(View.VISIBLE);
                addressEditText.requestFocus();
                // Text the user typed earlier is preferred; otherwise the address is formatted
                // from its postal fields, and that same text is remembered for the later edit
                // check.
                if(TextUtils.isEmpty(userAddress.getUnvalidatedAddress()))
                {
                    addressSelectedFromDropDown = Utils.getBusinessAddressUsingPostalCode(userAddress);
                }else
                {
                    addressSelectedFromDropDown = userAddress.getUnvalidatedAddress();
                }
                addressEditText.requestFocus();
                addressEditText.setText(addressSelectedFromDropDown);
                // Puts the cursor at the end of the inserted address.
                addressEditText.setSelection(addressEditText.getText().length());
            }
            else {
                addressEditText.setVisibility(View.GONE);
                addressTextView.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Click events on the views
     */

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.contact_done_button:



                // Formatting is stripped first; both numbers must pass isValidContactNumber before
                // anything is built.
                String contactNumber = Utils.getContactNumberWithoutFormatting(mainContactEditText.getText().toString());

                String contactNumber2 = Utils.getContactNumberWithoutFormatting(cellContactEditText.getText().toString());
                if (!Utils.isValidContactNumber(contactNumber)
                        || !Utils.isValidContactNumber(contactNumber2)) {
                    Utils.showToastMessage(AddContactActivity.this,getString(R.string.message_enter_valid_phone_number));
                    break;
                }
                // Runs before userAddress is copied into the contact so hand edits to the address
                // field are carried along; it runs even if the empty-name check below then stops
                // the submit.
                setUnvalidatedAddress();
                Contact tempContact = new Contact();
                PhoneNumber number = new PhoneNumber(contactNumber, PhoneNumberType.main);
                PhoneNumber number2 = new PhoneNumber(contactNumber2, PhoneNumberType.cell);
                List<PhoneNumber> numbers = new ArrayList<>();
                // Main is added first and cell second; updateUI reads index 0 as main and index 1
                // as cell, so this order must be kept.
                numbers.add(number);
                numbers.add(number2);

                String contactName = contactNameEditText.getText().toString();
                if (TextUtils.isEmpty(contactName)) {
                    Utils.showToastMessage(AddContactActivity.this,getString(R.string.message_name_cannot_be_empty));
                    break;
                }
                tempContact.setName(contactName);
                tempContact.setPhoneNumbers(numbers);
                Timber.e("Address : " + userAddress);
                tempContact.setAddress(userAddress);
                tempContact.setEmail(emailEditText.getText().toString());
                tempContact.setType(contactType);

                contactPresenter.addContact(userContext, tempContact);

                break;

            case R.id.contact_save_button:

                // Save edits the contact passed in place rather than building a new one, keeping
                // its id and other fields.
                String contactNumber3 = Utils.getContactNumberWithoutFormatting(mainContactEditText.getText().toString());

                String contactNumber4 = Utils.getContactNumberWithoutFormatting(cellContactEditText.getText().toString());
                if (!Utils.isValidContactNumber(contactNumber3)
                        || !Utils.isValidContactNumber(contactNumber4)) {
                    Utils.showToastMessage(AddContactActivity.this,getString(R.string.message_enter_valid_phone_number));
                    break;
                }
                setUnvalidatedAddress();
                PhoneNumber numberA = new PhoneNumber(contactNumber3, PhoneNumberType.main);
                PhoneNumber numberB = new PhoneNumber(contactNumber4, PhoneNumberType.cell);
                List<PhoneNumber> numbers2 = new ArrayList<>();
                numbers2.add(numberA);
                numbers2.add(numberB);

                Timber.e("Address : "+ userAddress);
                contact.setName(contactNameEditText.getText().toString());
                contact.setPhoneNumbers(numbers2);
                contact.setAddress(userAddress);
                contact.setEmail(emailEditText.getText().toString());
                contact.setType(contactType);

                // An update needs the server id; without one only a toast is shown.
                if(contact.getId()!= null)
                    contactPresenter.updateContact(userContext, contact.getId(), contact);
                else
                Utils.showToastMessage(AddContactActivity.this, getString(R.string.message_contact_id_not_found));

                break;

            case R.id.contact_remove_button:

                // Reached only in edit mode, where remove is visible and contact is set.
                contactPresenter.deleteContact(userContext, contact.getId());
                break;
            case R.id.edit_text_add_contact_address:
               // A tap on a filled field lets the user edit in place; only an empty field opens
               // the finder.
               if(TextUtils.isEmpty(addressEditText.getText().toString().trim()))
               {
                   navigateToFindAddressScreen();
               }
               break;
            case R.id.add_contact_address:
                navigateToFindAddressScreen();
                break;

        }

    }

    /**
     * Records the field text as the unvalidated address only when it differs from the text the
     * finder produced. Example: the finder returns an address with no unvalidated text, "12 Main
     * St" is written into the field and the user appends ", Suite 4". The field then differs, so
     * the edited text is stored. If the address already had unvalidated text, the field text
     * always replaces it. Field text typed without any finder result is dropped.
     */
    private void setUnvalidatedAddress()
    {
        String addressFromInputField = addressEditText.getText().toString().trim();

        if(userAddress!= null)
        {
            if(TextUtils.isEmpty(userAddress.getUnvalidatedAddress()))
            {

                if(addressSelectedFromDropDown !=null && !addressSelectedFromDropDown.equals(addressFromInputField))
                {
                    userAddress.setUnvalidatedAddress(addressFromInputField);
                }else
                {

                    // In edit mode addressSelectedFromDropDown is null, so the comparison falls
                    // back to the postal-code formatting used by updateUI.
                    if(!Utils.getBusinessAddressUsingPostalCode(userAddress).equals(addressFromInputField))
                    {
                        userAddress.setUnvalidatedAddress(addressFromInputField);
                    }
                }
            }else
            {
                userAddress.setUnvalidatedAddress(addressFromInputField);
            }

        }

    }

    /**
     * Used to update UI with existing contact detail if user wants to update detail
     */

    private void updateUI(Contact contact) {
        // The field shows the typed unvalidated text when present, otherwise the formatted postal
        // address, matching the comparison done in setUnvalidatedAddress.
        contactNameEditText.setText(contact.getName() );
        userAddress =  contact.getAddress();
        if(userAddress!= null)
        {
            addressEditText.setVisibility(View.VISIBLE);
            addressTextView.setVisibility(View.GONE);

            if(TextUtils.isEmpty(userAddress.getUnvalidatedAddress()))
            {
                addressEditText.setText(Utils.getBusinessAddressUsingPostalCode(userAddress));

            }else
            {
                addressEditText.setText(userAddress.getUnvalidatedAddress());
            }

        }else
        {
            addressEditText.setVisibility(View.GONE);
            addressTextView.setVisibility(View.VISIBLE);
        }
        emailEditText.setText(contact.getEmail());
        // Missing numbers leave the field blank, for example when a contact has only a main
        // number.
        mainContactEditText.setText(contact.getPhoneNumbers().size() >= 1 ? contact.getPhoneNumbers().get(0).getNumber() : "");
        cellContactEditText.setText(contact.getPhoneNumbers().size() >= 2 ? contact.getPhoneNumbers().get(1).getNumber() : "");
        contactType = contact.getType();
        // The selection is found by display name; the blank at index 0 shifts positions by one,
        // and indexOf on the same list keeps them aligned.
        if(contactType != null && contactTypeMap.size() > 0)
        {
            if (contactTypeMap.containsKey(contactType)) {
                String contactTypeValue = contactTypeMap.get(contactType);
                spinner.setSelection(contactTypeNames.indexOf(contactTypeValue));
           }
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Scans the map for the value equal to the chosen text; if two keys share a display name, the
     * last match in iteration order wins.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
            for (Map.Entry<String, String> e : contactTypeMap.entrySet()) {
                if (e.getValue().equals(parent.getItemAtPosition(position).toString())) {
                    contactType = e.getKey();
                }
            }

            // Position 0 is the blank entry, so it clears any type even if a match was found
            // above.
            if (position == 0) {
                contactType = null;
            }

            // Restyles the item shown in the closed spinner as white 22sp text; this is redone on
            // every selection.
            if (parent.getChildAt(0) != null) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                ((TextView) parent.getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            }
        }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public class CurrencyWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Clearing the field by hand, or by setting empty text, opens the address finder.
         */
        @Override
        public synchronized void afterTextChanged(Editable s) {
            if(TextUtils.isEmpty(s.toString()))
            {
                navigateToFindAddressScreen();
            }
        }
    }

    private class MyOnFocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                if (addressEditText.getText().toString().trim().length() <= 0) {
                    // A true flag makes one focus gain on the empty field skip the finder and
                    // resets the flag, so the next focus gain opens it.
                    if (AppConstant.IS_FROM_FIND_ADDRESS) {
                        AppConstant.IS_FROM_FIND_ADDRESS = false;
                    } else {
                        navigateToFindAddressScreen();
                    }
                }
            }
        }
    }



    private void navigateToFindAddressScreen() {
        Intent intent = new Intent(this, FindAddressScreen.class);
        Timber.e(addressEditText.getText().toString());
        // Current text goes to the finder as "userAddress" only when there is some.
        if (!addressEditText.getText().toString().isEmpty()) {
            Bundle bundle=new Bundle();
            bundle.putString("userAddress", addressEditText.getText().toString());
            intent.putExtras(bundle);
        }

        startActivityForResult(intent, ADDRESS);
    }
}
