/*
 * Shows one contact's name, email, main and cell phone numbers and a single-line address, read
 * from a Contact passed in the launching intent under AppConstant.INTENT_KEY_CONTACT_DATA.
 * onCreate inflates the layout, sets up the toolbar with an up arrow, and binds the text views
 * through initViews before filling them, because every setText goes through those fields. The
 * toolbar's up arrow is routed to the back action.
 */
package com.mirorix.cypress.android.profile;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.common.AppConstant;
import com.mirorix.cypress.android.datamodel.domain.common.Address;
import com.mirorix.cypress.android.datamodel.domain.common.PhoneNumber;
import com.mirorix.cypress.android.datamodel.domain.common.PhoneNumberType;
import com.mirorix.cypress.android.datamodel.domain.user.Contact;

import java.util.List;

public class ContactDetailsScreen extends AppCompatActivity {

    /**
     * These five fields are assigned only by initViews and stay null until it has run.
     */
    private TextView contactNameTextView;
    private TextView emailTextView;
    private TextView mainNumTextView;
    private TextView cellTextView;
    private TextView addressTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_details_screen);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow enabled here is handled in onOptionsItemSelected through android.R.id.home.
        getSupportActionBar().setTitle(R.string.contact_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must run before the contact is read, since the setText calls below use the fields it
        // assigns.
        initViews();

        // With no extras the views keep whatever text the layout gives them.
        if(getIntent().getExtras() != null) {
            Contact contactInfo = (Contact) getIntent().getSerializableExtra(AppConstant.INTENT_KEY_CONTACT_DATA);
            contactNameTextView.setText(contactInfo.getName());
            emailTextView.setText(contactInfo.getEmail());
            List<PhoneNumber> phoneNumbersList = contactInfo.getPhoneNumbers();
            if(phoneNumbersList != null){
                // Each entry is matched by type only, so if two numbers share a type the later one
                // overwrites the earlier in its view; null entries, null types and other types are
                // skipped.
                for(PhoneNumber phoneNumber : phoneNumbersList){
                    if(phoneNumber != null){
                        if(phoneNumber.getType() != null && phoneNumber.getType().equals(PhoneNumberType.main)){
                            mainNumTextView.setText(PhoneNumberUtils.formatNumber(phoneNumber.getNumber()));
                        } else if(phoneNumber.getType() != null && phoneNumber.getType().equals(PhoneNumberType.cell)){
                            cellTextView.setText(PhoneNumberUtils.formatNumber(phoneNumber.getNumber()));
                        }
                    }
                }
            }
            // getAddress returns an empty string when the contact has no address, which clears the
            // view.
            addressTextView.setText(getAddress(contactInfo));
        }
    }

    /**
     * Binds each field to its id in the layout inflated by setContentView, which must already have
     * run or findViewById finds nothing.
     */
    private void initViews()
    {
        contactNameTextView = findViewById(R.id.name_text_view);
        emailTextView = findViewById(R.id.email_text_view);
        mainNumTextView = findViewById(R.id.main_contact_text_view);
        cellTextView = findViewById(R.id.cell_text_view);
        addressTextView = findViewById(R.id.address_text_view);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean status = false;
        switch (item.getItemId()) {
            // The toolbar's up arrow acts like the back button and reports the event as handled.
            case android.R.id.home:
                onBackPressed();
                status = true;
                break;
            default:
                // Any other item goes to the default handling, and its result is returned.
                status = super.onOptionsItemSelected(item);
                break;
        }
        return status;
    }

    /**
     * Getting Address as String to display
     */
    private String getAddress(Contact contact)
    {
        // Joins address1, city, province, country and postal code with ", ", skipping null or
        // empty parts. Every part but the postal code adds a trailing separator, which is dropped
        // when there is no postal code, so city "A" and country "B" give "A, B".
        StringBuilder addressStringBuilder = new StringBuilder();
        if(contact.getAddress() != null) {
            Address address = contact.getAddress();
            if(!TextUtils.isEmpty(address.getAddress1())){
                addressStringBuilder.append(address.getAddress1()).append(", ");
            }
            if(!TextUtils.isEmpty(address.getCity())){
                addressStringBuilder.append(address.getCity()).append(", ");
            }
            if(!TextUtils.isEmpty(address.getProvince())){
                addressStringBuilder.append(address.getProvince()).append(", ");
            }
            if(!TextUtils.isEmpty(address.getCountry())){
                addressStringBuilder.append(address.getCountry()).append(", ");
            }
            if(!TextUtils.isEmpty(address.getPostalCode())){
                addressStringBuilder.append(address.getPostalCode());
            } else if(addressStringBuilder.length() > 0){
                addressStringBuilder.setLength(addressStringBuilder.length() - 2);
            }
        }
        return addressStringBuilder.toString();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
