/*
 * Runs the address search screen. onCreate injects the service, blocks until the stored token is
 * read, then creates the presenter and adapter before the input listeners. Text changes reach the
 * presenter, whose replies return through setAdapter. A row tap goes through getAddress to
 * finishActivity. Both exit paths set the shared AppConstant.IS_FROM_FIND_ADDRESS flag. The
 * presenter, adapter, userContext and logout receiver exist only when the component was present.
 */
package com.mirorix.cypress.android.findaddress;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.AppConstant;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.ReadTokenFromPreference;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.common.Utils;
import com.mirorix.cypress.android.datamodel.domain.common.Address;
import com.mirorix.cypress.android.findaddress.service.FindAddressService;
import com.mirorix.cypress.android.signin.SignInScreen;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

/**
 * Address search opened for result by the profile and contact editors. Typing shows suggestions;
 * a picked one is fetched and returned as "address" with "fromFindAddress". Text confirmed on the
 * keyboard without a pick comes back as an Address holding only that unvalidated text. Back
 * returns no data.
 */
public class FindAddressScreen extends AppCompatActivity implements FindAddressView, FindAddressAdapter.OnAddressClickListener {

    /**
     * Null until the component's inject call in onCreate.
     */
    @Inject
    FindAddressService service;
    @BindView(R.id.address_recycler_view)
    RecyclerView view;
    @BindView(R.id.fill_address_view)
    EditText fillAddressView;
    @BindView(R.id.clearButton)
    ImageButton clearButton;

    private FindAddressPresenter presenter;
    private FindAddressAdapter adapter;
    private UserContext userContext;
    private BroadcastReceiver logoutReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_address);
        // Must follow setContentView so the bound views exist; this also attaches the clear
        // button's @OnClick handler.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Go99Application go99Application = (Go99Application) getApplicationContext();
        // Without the component nothing can be injected, so the user is sent to the splash screen.
        if (go99Application.getFindAddressComponent() == null) {
            Utils.goToSplashScreen(this);
            // onCreate then ends without a presenter or receiver, so logoutReceiver stays null and
            // onDestroy skips unregistering.
            finish();
        } else {
            go99Application.getFindAddressComponent().inject(this);
            getSupportActionBar().setTitle(R.string.find_address_title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // get() waits for the read, because every request needs the access token.
            ReadTokenFromPreference readTokenFromPreference = new ReadTokenFromPreference(getBaseContext());
            readTokenFromPreference.execute();
            Go99Preferences go99Preferences = null;
            try {
                go99Preferences = readTokenFromPreference.get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
            userContext = go99Preferences.getUserContext();

            // Presenter and adapter are created before initializeViews because the prefill there
            // fires the text watcher, which uses both at once.
            presenter = new FindAddressPresenter(this, service);
            adapter = new FindAddressAdapter(this);
            view.setLayoutManager(new LinearLayoutManager(this));
            view.setAdapter(adapter);
            initializeViews();
            registerLogoutReceiver();
        }
    }

    /**
     * The watcher is added before the prefill, so the text handed over by the caller (as "address"
     * from the profile editor or "userAddress" from the contact editor) is looked up at once.
     */
    private void initializeViews() {
        fillAddressView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means input of only spaces counts as empty and sends no request.
                String input = s.toString().trim();
                if (input.isEmpty()) {
                    // Clearing the rows does not cancel a lookup already running; setAdapter drops
                    // its reply instead.
                    adapter.setAddressViewModels(new ArrayList<>());
                } else {
                    // Every non-empty change sends a request; the presenter drops the previous one
                    // so only the latest text's reply lands.
                    presenter.getSuggestions(userContext.getAccessToken(), input);
                }
            }
        });
        fillAddressView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String typedAddress = fillAddressView.getText().toString().trim();
                // Only the Done action with non-empty text ends the screen. For example, "  12
                // Main St " returns "12 Main St". Other actions return false, so the keyboard
                // keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE && !typedAddress.isEmpty()) {
                    Address address = new Address();
                    address.setUnvalidatedAddress(typedAddress);
                    // No server lookup is made for typed text.
                    finishActivity(address);
                    return true;
                }
                return false;
            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getString with a default returns "userAddress" only when "address" is absent or
            // null, so "address" wins when both are present.
            String prefill = bundle.getString("address", bundle.getString("userAddress"));
            if (prefill != null) {
                fillAddressView.setText(prefill);
                // Puts the cursor after the prefilled text so typing continues it.
                fillAddressView.setSelection(fillAddressView.getText().length());
            }
        }
    }

    @OnClick(R.id.clearButton)
    public void onClearButton() {
        // The empty text fires the watcher, which empties the list.
        fillAddressView.setText("");
    }

    @Override
    public void onAddressClick(AddressViewModel addressViewModel) {
        // The suggestion is fetched by its id; the result returns through finishActivity.
        presenter.getAddress(userContext.getAccessToken(), addressViewModel);
    }

    @Override
    public void setAdapter(ArrayList<AddressViewModel> addressViewModels) {
        // A reply that arrives after the field was cleared is ignored, so old suggestions never
        // show under empty input.
        if (fillAddressView.getText().toString().trim().isEmpty()) {
            return;
        }
        adapter.setAddressViewModels(addressViewModels);
    }

    /**
     * The shared flag tells the caller's focus listener not to open this screen again at once.
     */
    @Override
    public void finishActivity(Address address) {
        // Set before finish() so the flag is already true when the caller resumes.
        AppConstant.IS_FROM_FIND_ADDRESS = true;
        Intent resultIntent = new Intent();
        resultIntent.putExtra("address", address);
        resultIntent.putExtra("fromFindAddress", true);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        // Back also sets the flag, so cancelling does not make the caller reopen this screen.
        AppConstant.IS_FROM_FIND_ADDRESS = true;
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow takes the same path as Back, so it also sets the flag and cancels
        // the result.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate left early through the splash branch.
        if (logoutReceiver != null) {
            unregisterReceiver(logoutReceiver);
        }
    }

    private void registerLogoutReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.package.ACTION_LOGOUT");
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Intent signInScreen = new Intent(FindAddressScreen.this, SignInScreen.class);
                // NEW_TASK with CLEAR_TASK removes this screen along with the rest of the task, so
                // no finish() call is needed here.
                signInScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(signInScreen);
            }
        };
        // Registered only in onCreate's main branch and paired with the unregister in onDestroy.
        registerReceiver(logoutReceiver, intentFilter);
    }
}
