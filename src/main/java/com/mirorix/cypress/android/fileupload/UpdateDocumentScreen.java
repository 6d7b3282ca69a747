/*
 * An activity that edits one document attachment passed in the launching intent: the user can
 * rename it, pick its type from a spinner of names supplied with the intent, set the deposit flag
 * for a void cheque, open it in the viewer, or delete it. onCreate loads the stored preferences
 * synchronously, reads the attachment and type map from the extras, then wires the views. onResume
 * copies the attachment into the views and starts a worker thread that reads the file size from
 * its CDN address. Save and delete go through DocumentUpdatePresenter, which answers through the
 * DocumentUpdateView callbacks at the end of the class.
 */
package com.mirorix.cypress.android.fileupload;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.AppConstant;
import com.mirorix.cypress.android.common.ControllerService;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.ReadTokenFromPreference;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.common.WriteTokenToSharedPreference;
import com.mirorix.cypress.android.datamodel.domain.common.Attachment;
import com.mirorix.cypress.android.profile.ViewDocumentScreen;
import com.mirorix.cypress.android.signin.SignInScreen;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.net.ssl.HttpsURLConnection;

import timber.log.Timber;

/**
 * Allows user to Update document specific details i.e. its name or type.
 */
public class UpdateDocumentScreen extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener, DocumentUpdateView {

    private final String TAG = "UpdateDocumentScreen";
    private static final String SESSION_KEY_PERFERENCES = "SessionKey";

    private UserContext userContext = null;
    private Go99Preferences go99Preferences = null;

    private EditText documentName = null;
    private Spinner spinner = null;
    private Button updateButton = null;
    private Button deleteButton = null;
    private TextView fileName = null;
    /**
     * Type key, not display name: set from the attachment in updateUI, then replaced by the
     * spinner choice; null means the blank entry is chosen.
     */
    private String documentType;
    private TextView documentSizeTextView;
    private Attachment attachment = null;

    private DocumentUpdatePresenter documentUpdatePresenter = null;
    private Gson gson = null;
    /**
     * Display names with a blank entry at index 0, so spinner positions index this list directly.
     */
    private ArrayList documentTypeNames;
    /**
     * Maps type key to display name, for example "void.check" to the text shown in the spinner.
     */
    private HashMap<String, String> documentTypeMap;
    /**
     * Size in megabytes; -1 means not known. It is written by the worker thread in updateUI and
     * read on the UI thread.
     */
    private float fileSize = -1;

    // Global application methods
    private Go99Application globalVariable;

    private Switch switchButton;
    private LinearLayout toggleLayout;
    /**
     * True when the attachment arrived as a void cheque already set as deposit; onDocumentUpdated
     * uses it to report a cheque that stopped being one.
     */
    private boolean wasDepositCheque;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_document_screen);
        globalVariable = (Go99Application) getApplicationContext();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        gson = new Gson();
        // get() blocks until the background read finishes, so userContext is ready before any
        // request URL is built.
        ReadTokenFromPreference readTokenFromPrefrence = new ReadTokenFromPreference(getBaseContext());
        readTokenFromPrefrence.execute();
        try {
            go99Preferences = readTokenFromPrefrence.get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        userContext = go99Preferences.getUserContext();

        getSupportActionBar().setTitle("Update");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The rest of the screen expects both extras; without them attachment and documentTypeMap
        // stay null.
        if(getIntent().getExtras() != null) {
            attachment = (Attachment) getIntent().getExtras().getSerializable("attachment");
            documentTypeMap = (HashMap<String, String>) getIntent().getSerializableExtra("documentType");
            if ("void.check".equals(attachment.getDocumentType()) && attachment.isSetAsDeposit()) {
                wasDepositCheque = true;
            }
        }
        //Initialize UI views
        initializeViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUI();
    }

    /**
     * Initialize views
     */
    private void initializeViews() {
        // The presenter gets a ControllerService built from the application's domain and security
        // URLs and calls back into this activity.
        ControllerService controllerService = new ControllerService(globalVariable.getUrlDomain(), globalVariable.getUrlSecurity());
        documentUpdatePresenter = new DocumentUpdatePresenter(this, controllerService);
        documentName = (EditText) findViewById(R.id.document_name);
        spinner = (Spinner) findViewById(R.id.document_type_spinner);
        spinner.setOnItemSelectedListener(this);
        getListOfDocuments(documentTypeMap);
        updateButton = (Button) findViewById(R.id.document_save_button);
        updateButton.setOnClickListener(this);
        deleteButton = (Button) findViewById(R.id.document_remove_button);
        deleteButton.setOnClickListener(this);
        fileName = (TextView) findViewById(R.id.file_name);
        documentSizeTextView = (TextView) findViewById(R.id.document_size);
        fileName.setOnClickListener(this);
        switchButton = (Switch) findViewById(R.id.btn_switch);
        toggleLayout = (LinearLayout) findViewById(R.id.linearLayoutToggle);
    }

    /**
     * Updates list of spinner with different values.
     *
     * @param documentTypeMap
     */
    public void getListOfDocuments(HashMap<String, String> documentTypeMap) {

        // Order follows HashMap iteration. For the map {"void.check":"Void Cheque","id":"ID"} the
        // list becomes "" followed by both names in map order.
        documentTypeNames = new ArrayList<>(documentTypeMap.values());
        documentTypeNames.add(0, "");
        Timber.e(gson.toJson(documentTypeNames));
        // The adapter is set only when the map has entries; otherwise the spinner has no items.
        if (documentTypeMap.size() > 0) {
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, documentTypeNames);
            dataAdapter.setDropDownViewResource(R.layout.spinner_layout);
            spinner.setAdapter(dataAdapter);
        }
    }

    /**
     * (non-Javadoc)
     *
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // The toolbar up arrow behaves like the back button.
            case android.R.id.home:
                this.onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Update the UI with values
     */
    private void updateUI() {
        // Runs on every resume, so returning from the document viewer resets the name field and
        // spinner to the attachment's stored values.
        switchButton.setChecked(attachment.isSetAsDeposit());
        documentName.setText(attachment.getUserDefinedName());
        documentName.setSelection(documentName.getText().length());
        documentType = attachment.getDocumentType();
        if(documentType!=null) {
            // Three cases: a deposit void cheque hides delete and the toggle; a non-deposit void
            // cheque shows both; any other type shows delete only.
            if (documentType.equals("void.check") && attachment.isSetAsDeposit()) {
                deleteButton.setVisibility(View.GONE);
                toggleLayout.setVisibility(View.GONE);
            } else if (documentType.equals("void.check") && !attachment.isSetAsDeposit()) {
                deleteButton.setVisibility(View.VISIBLE);
                toggleLayout.setVisibility(View.VISIBLE);
            } else {
                deleteButton.setVisibility(View.VISIBLE);
                toggleLayout.setVisibility(View.GONE);
            }
        }
        Timber.e(documentType);
        if (documentType != null && documentTypeMap.size() > 0) {

            // Converts the stored key to its display name, then to a list index. If "Void Cheque"
            // sits at index 2, the spinner moves to position 2. An unknown key leaves the
            // selection unchanged.
            if (documentTypeMap.containsKey(documentType)) {
                String value = documentTypeMap.get(documentType);
                spinner.setSelection(documentTypeNames.indexOf(value));
            }

        }

        fileName.setText(attachment.getUserDefinedName());

        /**
         * to get the size of the document
         */
        Thread t = new Thread(){
            @Override
            public void run() {
                HttpsURLConnection conn = null;
                try {
                    URL myUrl = new URL(attachment.getCdnUrl());
                    conn = (HttpsURLConnection)myUrl.openConnection();
                    conn.connect();
                    // getContentLength returns -1 when the server sends no length, which makes
                    // fileSize negative and selects the "unable" text below.
                    fileSize = ((float) conn.getContentLength() / AppConstant.BYTES_IN_ONE_MB);
                } catch (IOException e) {
                    Timber.e("error while connecting HttpsURLConnection or reading file size using HttpsURLConnection "+attachment.getCdnUrl(), e);

                } finally {
                    if(conn!=null) {
                        conn.disconnect();
                    }
                }

				/*
				 * update the UI in UI thread
				 */
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A negative value covers both an exception before assignment, which
                        // leaves the initial -1, and an unknown length. Values under 0.01 show a
                        // fixed string, because "##.##" would print 0. A value of 2.456 prints as
                        // "2.46".
                        if(fileSize < 0){
                            documentSizeTextView.setText(R.string.unable_to_get_file_size);
                        } else if(fileSize < 0.01) {
                            documentSizeTextView.setText(R.string.smallest_file_size);
                        } else {
                            documentSizeTextView.setText(new DecimalFormat("##.##").format(fileSize)+" "+ getString(R.string.mb));
                        }
                    }
                });
            }
        };

		/*
		 * start thread to get the document size from the server
		 */
        t.start();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Reverse lookup from display name to key, scanning every entry. If two keys share a name,
        // the last one iterated wins. The blank entry matches no name, so position 0 is nulled
        // just below.
        for (Map.Entry<String, String> entry : documentTypeMap.entrySet()) {
            if (entry.getValue().equals(parent.getItemAtPosition(position).toString())) {
                documentType = entry.getKey();
                Timber.e(documentType);
            }
        }
        if (position == 0) {
            documentType = null;
        }
        // Compares the shown text against the localized void cheque label. The toggle appears only
        // when the attachment is not already a deposit, and it resets to off on each such
        // selection.
        if (parent.getItemAtPosition(position).toString().trim().equalsIgnoreCase(getString(R.string.void_cheque_document_type)) && !attachment.isSetAsDeposit()) {
            toggleLayout.setVisibility(View.VISIBLE);
            switchButton.setChecked(false);
        } else {
            toggleLayout.setVisibility(View.GONE);
        }
        //Set text size and color of selected spinner item
        if (parent.getChildAt(0) != null) {
            ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
            ((TextView) parent.getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        //Do not implement
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.document_save_button:
                    saveButtonClicked();
                    break;
                case R.id.document_remove_button:
                    // The screen closes right after handing the delete to the presenter, without
                    // waiting for its result.
                    URL url = new URL(globalVariable.getUrlDomain() + "/v1/documents/" + attachment.getId());
                    documentUpdatePresenter.deleteDocument(url, userContext, attachment);
                    finish();
                    break;
                case R.id.file_name:
                    openFile(attachment.getCdnUrl());
                    break;
                default:
                    break;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the entered name, type and deposit setting to the attachment
     * and calls the presenter class's updateDocument method
     */
    private void saveButtonClicked(){
        try {

            // Deposit rule: a visible toggle decides; a void cheque with the toggle hidden
            // (already a deposit) stays true; any other type is false. Changing a deposit cheque
            // to another type therefore clears the flag.
            if(toggleLayout.getVisibility()==View.VISIBLE){
                attachment.setSetAsDeposit(switchButton.isChecked());
            } else if("void.check".equals(documentType)&& toggleLayout.getVisibility()!=View.VISIBLE){
                attachment.setSetAsDeposit(true);
            } else {
                attachment.setSetAsDeposit(false);
            }
            attachment.setUserDefinedName(documentName.getText().toString());

            // This may be null when the blank spinner entry is chosen.
            attachment.setDocumentType(documentType);

            // The URL takes the form
            // domain/v1/companies/{companyId}/members/{userId}/documents/{attachmentId}.
            URL updateURL = new URL(globalVariable.getUrlDomain() + "/v1/companies/" + userContext.getCompanyId()
                    + "/members/" + userContext.getUserId() + "/documents/" + attachment.getId());

            // The edited attachment is sent as its Gson JSON form; the result comes back through
            // onDocumentUpdated or toastError.
            documentUpdatePresenter.updateDocument(updateURL, userContext,gson.toJson(attachment));

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts a path to a file and opens it in the document viewer screen.
     *
     * @param filePath
     */
    protected void openFile(String filePath){
        // The viewer receives the CDN URL under the "path" extra.
        Intent browserIntent = new Intent(this, ViewDocumentScreen.class);
        Bundle extras = new Bundle();
        extras.putString("path", filePath);
        browserIntent.putExtras(extras);
        startActivity(browserIntent);
    }

    /**
     * Return name of the document
     * @return document name
     */
    @Override
    public String getFileName() {
        return documentName.getText().toString();

    }

    /**
     * Return type of the document
     * @return document type
     */
    @Override
    public String getFileType() {
        // Returns the display name rather than the type key.
        return spinner.getSelectedItem().toString();
    }

    @Override
    public void startLoginScreen() {
        // Clears the stored user context and writes the preferences back in the background. The
        // flags then empty the task, so back cannot return to signed-in screens.
        WriteTokenToSharedPreference writeTokenToSharedPrefrence = new WriteTokenToSharedPreference(getBaseContext());
        go99Preferences.setUserContext(null);
        writeTokenToSharedPrefrence.execute(gson.toJson(go99Preferences));
        Intent intent = new Intent(this, SignInScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void toastError(String mesage) {
        Toast.makeText(this, mesage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDocumentUpdated() {
        // The caller gets this attachment's id when it is now the deposit void cheque, or an empty
        // id when a former deposit cheque changed type. Otherwise no result is set.
        if("void.check".equals(attachment.getDocumentType()) && attachment.isSetAsDeposit()){
            Intent resultIntent = new Intent();
            resultIntent.putExtra(AppConstant.INTENT_KEY_VOID_CHECK_ATTACHMENT_ID, attachment.getId());
            setResult(RESULT_OK, resultIntent);
        } else if (!"void.check".equals(attachment.getDocumentType())&& wasDepositCheque){
            Intent resultIntent = new Intent();
            resultIntent.putExtra(AppConstant.INTENT_KEY_VOID_CHECK_ATTACHMENT_ID, "");
            setResult(RESULT_OK, resultIntent);
        }
        finish();
    }
}
