/*
 * Activity that shows the company's documents and keeps the caller's company profile in step with
 * them. Setup injects the service, reads preferences and asks the presenter for the document types
 * once. Each resume asks for the documents again. The presenter answers through updateList and
 * getListOfDocuments. Both answers land in showList, which draws rows once documents are present
 * and labels each type from the map. Adding a document goes through AddDocumentDialog, then
 * onActivityResult, then returnDocumentPath and AddDocumentScreen. Tapping a row opens
 * UpdateDocumentScreen. Results from either screen may change the void-cheque id.
 */
package com.mirorix.cypress.android.fileupload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.AppConstant;
import com.mirorix.cypress.android.common.CheckPermissions;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.ReadTokenFromPreference;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.common.Utils;
import com.mirorix.cypress.android.datamodel.codetable.Code;
import com.mirorix.cypress.android.datamodel.domain.common.Attachment;
import com.mirorix.cypress.android.datamodel.domain.user.CompanyProfile;
import com.mirorix.cypress.android.editprofile.AddDocumentDialog;
import com.mirorix.cypress.android.fileupload.service.DocumentListService;
import com.mirorix.cypress.android.signin.SignInScreen;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Lists the company's documents. A row opens UpdateDocumentScreen; the add button picks a file
 * through AddDocumentDialog and uploads it in AddDocumentScreen. On leaving, the caller always
 * gets RESULT_OK with the company profile, holding the current documents and void-cheque id.
 */
public class DocumentListScreen extends AppCompatActivity implements DocumentListView,
        AdapterView.OnItemClickListener, AddDocumentDialog.OnAddDocumentDialogListener {

    /**
     * Kept apart from the dialog's camera and gallery codes so that onActivityResult can tell all
     * four results apart.
     */
    private static final int REQUEST_CODE_UPDATE_DOCUMENT = 101;
    private static final int REQUEST_CODE_ADD_DOCUMENT = 102;

    /**
     * Package-private so the members injector can assign it. It is set by inject() in onCreate and
     * must be set before the presenter is built.
     */
    @Inject
    DocumentListService service;

    private Go99Application go99Application;
    private Go99Preferences go99Preferences = null;
    private UserContext userContext = null;
    private DocumentListPresenter documentListPresenter = null;
    private CompanyProfile companyProfile = null;
    /**
     * Null until the first updateList. onItemClick indexes it by row position, which matches
     * because showList builds the rows in this same order.
     */
    private ArrayList<Attachment> attachments = null;
    /**
     * Code name to label, filled by getListOfDocuments. It starts empty, so rows drawn before the
     * types arrive show the raw codes. It is also handed to the child screens.
     */
    private HashMap<String, String> documentTypeMap = new HashMap<String, String>();
    private ListView listView = null;
    private TextView emptyTextView = null;
    /**
     * Saved in onSaveInstanceState and restored in onCreate, so the camera target survives if this
     * activity is recreated while the camera app runs.
     */
    private Uri cameraFileUri;
    private BroadcastReceiver logoutReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_list_screen);
        // Restored before the component check, so the value is in place even on the early-return
        // path.
        if (savedInstanceState != null) {
            cameraFileUri = savedInstanceState.getParcelable("cameraFileUri");
        }
        go99Application = (Go99Application) getApplicationContext();
        // Without a component nothing can be injected, so the user goes to the splash screen and
        // the rest of setup is skipped.
        if (go99Application.getDocumentListComponent() == null) {
            Utils.goToSplashScreen(this);
            this.finish();
            return;
        }
        // Must precede the presenter construction further down, which takes the injected service.
        go99Application.getDocumentListComponent().inject(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.profile_documents));

        ReadTokenFromPreference readTokenFromPrefrence = new ReadTokenFromPreference(getBaseContext());
        // execute starts the read and get() waits for its result, so setup continues only once the
        // preferences are loaded.
        readTokenFromPrefrence.execute();
        try {
            go99Preferences = readTokenFromPrefrence.get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        userContext = go99Preferences.getUserContext();

        // The caller passes its company profile when it has one; otherwise a new one carries the
        // documents back.
        companyProfile = (CompanyProfile) getIntent().getSerializableExtra(AppConstant.INTENT_KEY_COMPANY_PROFILE);
        if (companyProfile == null) {
            companyProfile = new CompanyProfile();
        }

        listView = (ListView) findViewById(R.id.document_list);
        listView.setOnItemClickListener(this);
        emptyTextView = (TextView) findViewById(R.id.empty_document_text);
        ImageButton addButton = (ImageButton) findViewById(R.id.add_document_button);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckPermissions.verifyStoragePermissions(DocumentListScreen.this);
                // This activity is both the host and the listener, so camera and gallery results
                // come back to onActivityResult here.
                new AddDocumentDialog(DocumentListScreen.this, DocumentListScreen.this).show();
            }
        });

        documentListPresenter = new DocumentListPresenter(this, service);
        // The document types are fetched once per creation, while the documents themselves are
        // fetched on every resume.
        documentListPresenter.getDocumentTypes(userContext.getAccessToken());
        registerLogoutReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so uploads, updates and removals show on return.
        if (userContext != null) {
            documentListPresenter.getAllDocuments(userContext);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written on every save, including a null value when no camera pick has happened.
        outState.putParcelable("cameraFileUri", cameraFileUri);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate returned through the splash path before registering the receiver.
        if (logoutReceiver != null) {
            unregisterReceiver(logoutReceiver);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow goes through onBackPressed so the result is set too.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity. It carries the
        // latest list from updateList and any void-cheque id changed by a child screen.
        Intent intent = new Intent();
        intent.putExtra(AppConstant.INTENT_KEY_COMPANY_PROFILE, companyProfile);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers or child screens change nothing, and the next resume reloads the list
        // anyway.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case AddDocumentDialog.REQUEST_CODE_CAMERA:
                // The camera wrote to the file named by cameraFileUri.
                returnDocumentPath(cameraFileUri.getPath(), true);
                break;
            case AddDocumentDialog.REQUEST_CODE_GALLERY:
                // The path may be null when the gallery row has no DATA column; it is passed on as
                // is.
                returnDocumentPath(documentPickedFromGallery(data), false);
                break;
            case REQUEST_CODE_UPDATE_DOCUMENT:
            case REQUEST_CODE_ADD_DOCUMENT:
                // An empty id means the former deposit cheque is no longer one.
                if (data != null && data.hasExtra(AppConstant.INTENT_KEY_VOID_CHECK_ATTACHMENT_ID)) {
                    // An absent extra leaves the profile's id untouched. "" becomes null, and any
                    // other value, such as "abc", is stored as given.
                    String voidChequeId = data.getStringExtra(AppConstant.INTENT_KEY_VOID_CHECK_ATTACHMENT_ID);
                    companyProfile.setVoidCheckAttachmentId(TextUtils.isEmpty(voidChequeId) ? null : voidChequeId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the DATA column for the picked Uri and takes the first row. It returns null when
     * the query gives no cursor, no rows or no such column, and the cursor is always closed.
     */
    private String documentPickedFromGallery(Intent data) {
        String picturePath = null;
        String[] filePath = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(data.getData(), filePath, null, null, null);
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

    @Override
    public void returnDocumentPath(String documentPath, boolean clickedByCamera) {
        Intent intent = new Intent(this, AddDocumentScreen.class);
        intent.putExtra("IntentKeyAddVoidChequeScreen", false);
        intent.putExtra("documentType", documentTypeMap);
        intent.putExtra("IntentKeyDocumentPath", documentPath);
        intent.putExtra("IntentKeyClickedByCamera", clickedByCamera);
        intent.putExtra("IntentKeyCameraFileUri", cameraFileUri);
        startActivityForResult(intent, REQUEST_CODE_ADD_DOCUMENT);
    }

    @Override
    public void setCameraFileUri(Uri cameraFileUri) {
        // The dialog calls this before starting the camera, so the field is set when the camera
        // result arrives.
        this.cameraFileUri = cameraFileUri;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, UpdateDocumentScreen.class);
        // The Attachment travels as an intent extra, so the child screen works on its own copy.
        intent.putExtra("attachment", attachments.get(position));
        intent.putExtra("documentType", documentTypeMap);
        startActivityForResult(intent, REQUEST_CODE_UPDATE_DOCUMENT);
    }

    @Override
    public void updateList(ArrayList<Attachment> attachments) {
        // Kept both here, for row clicks, and in the profile, for the result returned on back.
        this.attachments = attachments;
        companyProfile.replaceDocumentsList(attachments);
        showList();
    }

    @Override
    public void getListOfDocuments(Collection<Code> codeMap) {
        for (Code code : codeMap) {
            // Maps each code name to its "label" value.
            String labelNames = code.getValue("label");
            String codeNames = code.getCodeName();
            Timber.e(codeNames + " " + labelNames);
            // A code name that repeats overwrites the earlier label.
            documentTypeMap.put(codeNames, labelNames);
        }
        // The types may arrive after the documents; the rows are redrawn with their labels.
        showList();
    }

    /**
     * Rows are (document id, (type label, document name)); a type without a label shows its code.
     */
    private void showList() {
        // Nothing is drawn until the first document list arrives, even if the types came first.
        if (attachments == null) {
            return;
        }
        List<Pair<String, Pair<String, String>>> docList = new ArrayList<>();
        for (Attachment attachment : attachments) {
            // With the map {"A"→"Alpha"}, type "A" shows "Alpha" and type "B" shows "B". A code
            // mapped to a null label shows null, because containsKey is true.
            String type = documentTypeMap.containsKey(attachment.getDocumentType())
                    ? documentTypeMap.get(attachment.getDocumentType()) : attachment.getDocumentType();
            docList.add(new Pair<>(attachment.getId(), new Pair<>(type, attachment.getUserDefinedName())));
        }
        // A new adapter is built on each call. The empty text is shown only when the loaded list
        // has no rows.
        listView.setAdapter(new DocumentListAdapter(this, docList));
        emptyTextView.setVisibility(docList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * The receiver lives from onCreate to onDestroy. On the logout action it clears the task and
     * opens SignInScreen.
     */
    private void registerLogoutReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts carrying exactly this action string reach the receiver.
        intentFilter.addAction("com.package.ACTION_LOGOUT");
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Timber.e("Logout in progress");
                Intent intentSignInScreen = new Intent(DocumentListScreen.this, SignInScreen.class);
                // Clears the whole task, this screen included, and starts sign-in as its only
                // activity.
                intentSignInScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentSignInScreen);
            }
        };
        registerReceiver(logoutReceiver, intentFilter);
    }
}
