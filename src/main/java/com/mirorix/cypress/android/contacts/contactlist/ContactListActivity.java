/*
 * Shows the company's contacts in a list and opens AddContactActivity to create or edit one.
 * onCreate injects the ContactListService from the application's component, reads the saved user
 * context, builds a ContactListPresenter and asks it for contact types. onResume asks the
 * presenter for the contacts. The presenter answers through updateUI, getListOfContacts and
 * openContactDetailActivity, which fill the list, fill the contact-type map and start the detail
 * screen. Leaving with back returns the current list as JSON to the caller.
 */
package com.mirorix.cypress.android.contacts.contactlist;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.ReadTokenFromPreference;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.common.Utils;
import com.mirorix.cypress.android.contacts.contact.AddContactActivity;
import com.mirorix.cypress.android.datamodel.codetable.Code;
import com.mirorix.cypress.android.datamodel.domain.user.Contact;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import timber.log.Timber;

public class ContactListActivity extends AppCompatActivity implements
		ContactListView, AdapterView.OnItemSelectedListener,
		AdapterView.OnItemClickListener {

	// Properties
	private Go99Application go99Application;
	@Inject
	ContactListService service;
	private String TAG = ContactListActivity.class.getSimpleName();
	private static final String SESSION_KEY_PERFERENCES = "SessionKey";
	private UserContext userContext = null;
	private Go99Preferences go99Preferences = null;
	private ContactListPresenter contactPresenter = null;
	/**
	 * Contacts last shown; null until updateUI first receives a non-null array.
	 */
	private List<Contact> list = null;
	private ImageButton addContact = null;
	private ListView listView = null;
	private Gson gson = null;
	/**
	 * Result code passed to setResult when the user leaves with back.
	 */
	private int GET_CONTACT_LIST = 100;
	/**
	 * Maps each contact type's code name to its label. getListOfContacts fills it, and it is
	 * passed to AddContactActivity in both the add and edit bundles.
	 */
	private HashMap<String, String> contactTypeMap = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_list);
		go99Application = (Go99Application) getApplicationContext();
		// Without the component nothing can be injected, so the user is sent to the splash screen
		// and this activity finishes instead of initialising.
		if (go99Application.getContactListComponent() == null) {
			Utils.goToSplashScreen(this);
			this.finish();
		} else {
			go99Application.getContactListComponent().inject(this);
			Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
			this.setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setTitle("Contacts");
			gson = new Gson();
			ReadTokenFromPreference readTokenFromPrefrence = new ReadTokenFromPreference(getBaseContext());
			// Starts the preference read, then waits on get for its result, so userContext is
			// filled before the presenter is built.
			readTokenFromPrefrence.execute();
			try {
				go99Preferences = readTokenFromPrefrence.get();
			} catch (InterruptedException | ExecutionException e) {
				e.printStackTrace();
			}
			userContext = go99Preferences.getUserContext();
			contactPresenter = new ContactListPresenter(this, service);
			listView = (ListView) findViewById(R.id.contact_list);
			addContact = (ImageButton) findViewById(R.id.add_contact_button);
			addContact.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ContactListActivity.this, AddContactActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("companyId", userContext.getCompanyId());
					bundle.putSerializable("contactType", contactTypeMap);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
			contactPresenter.getContactTypes(userContext.getAccessToken());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Contacts are requested only when the user context carries a company id. onResume also
		// runs on return from AddContactActivity, which reloads the list.
		if (userContext.getCompanyId() != null) {
			contactPresenter.getAllContacts(userContext.getAccessToken(),
					userContext.getCompanyId());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		// The list is serialised with Gson; if no contacts were ever loaded, the list is null and
		// the extra holds the JSON text null.
		intent.putExtra("list", gson.toJson(list));
		setResult(GET_CONTACT_LIST, intent);
		super.onBackPressed();
	}

	/**
	 * Stores the user context as JSON under the Go99Preferences key of the SessionKey preferences
	 * file; commit writes synchronously.
	 */
	public void saveProfileLocally(UserContext userContext) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				SESSION_KEY_PERFERENCES, 0);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		Gson gson = new Gson();
		String json = gson.toJson(userContext);
		editor.putString("Go99Preferences", json);
		editor.commit();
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

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
							   long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// Contacts without an id are not looked up; for the others the presenter is asked for
		// details.
		if (list.get(position).getId() != null) {
			contactPresenter.getContactDetails(userContext.getAccessToken(),
					userContext.getCompanyId(), list.get(position).getId());
		}
	}

	@Override
	public void updateUI(Contact[] contacts) {
		// A null array leaves the existing list and adapter unchanged. The click listener is
		// attached only here, after a list exists, so onItemClick never indexes a null list.
		if (contacts != null) {
			list = Arrays.asList(contacts);
			ContactListAdapter contactListAdapter = new ContactListAdapter(
					getBaseContext(), list);
			listView.setAdapter(contactListAdapter);
			listView.setOnItemClickListener(this);
		}
	}

	@Override
	public void openContactDetailActivity(Contact contact) {
		Intent intent = new Intent(ContactListActivity.this, AddContactActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("companyId", userContext.getCompanyId());
		bundle.putSerializable("contactType", contactTypeMap);
		// Unlike the add button's bundle, this one also carries the chosen contact as a
		// Serializable extra.
		bundle.putSerializable("contact", contact);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void getListOfContacts(Collection<Code> codeMap) {
		// Each code's name becomes the key and its label value the entry; a repeated code name
		// overwrites the earlier label.
		for (Code code : codeMap) {
			String labelNames = code.getValue("label");
			String codeNames = code.getCodeName();
			Timber.e(codeNames + " " + labelNames);
			contactTypeMap.put(codeNames, labelNames);
		}
	}

	@Override
	public void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG)
				.show();
	}

}
