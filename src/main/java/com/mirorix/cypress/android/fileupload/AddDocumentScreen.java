/*
 * Lets the user give a chosen file a title and a type, then uploads it. The screen runs in a
 * general document mode or a void-cheque mode, chosen by an intent extra. onCreate reads the file
 * path, camera flags and type map from the intent, loads stored preferences, builds a preview and
 * fills the form. The Done button hands the form to AddDocumentPresenter, which answers through
 * the AddDocumentScreenInteractor callbacks. After validation passes, onAddDocumentFormValidated
 * prepares the file, re-encoding a large image if needed, and sends a DTO to the presenter. The
 * fileUploaded callback then sets the result and closes the screen. Fields such as documentType,
 * setAsDepositFlag and imageBitmap carry state between these steps.
 */
package com.mirorix.cypress.android.fileupload;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.AppConstant;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.ReadTokenFromPreference;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.common.Utils;
import com.mirorix.cypress.android.common.WriteTokenToSharedPreference;
import com.mirorix.cypress.android.datamodel.domain.common.Attachment;
import com.mirorix.cypress.android.fileupload.dto.AddDocumentDTO;
import com.mirorix.cypress.android.signin.SignInScreen;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.apache.commons.io.FilenameUtils;

import timber.log.Timber;

/**
 * Serves as the view for AddDocumentPresenter through two interfaces: AddDocumentView for going
 * back to sign-in, and AddDocumentScreenInteractor for validation and upload callbacks.
 */
public class AddDocumentScreen extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, AddDocumentView, CompoundButton.OnCheckedChangeListener, AddDocumentScreenInteractor {
    private EditText documentNameEditText = null;
    private TextView documentPath = null;
    private UserContext userContext = null;
    private Go99Preferences go99Preferences = null;
    private String filePath = null;
    private int REQUEST_FILE = 0;
    private ProgressDialog progressDialog = null;
    private Go99Application globalVariable;
    private boolean isAddVoidChequeScreenEnable = false;

    /**
     * Server key of the chosen type. It is a key of documentTypeMap, the fixed "void.check" in
     * cheque mode, or null while the blank first spinner entry is selected.
     */
    private String documentType = null;

    // A reference to the presenter Interactor
    private AddDocumentPresenter presenterInteractor;

    /**
     * Maps type keys to display names. It is read from the intent only outside cheque mode.
     */
    private HashMap<String, String> documentTypeMap;

    /**
     * Display names shown by the spinner, with an empty string at index 0 as the unselected entry.
     */
    private ArrayList documentTypeNames;

    private Spinner spinner;

    private Gson gson = null;

    private ImageButton doneButton;

    private String documentNameWithExtension = null;

    private ImageView documentImage;

    /**
     * Screen width in pixels, set by getDeviceRatio before any preview sizing reads it.
     */
    private int deviceWidth;

    /**
     * Decoded image, possibly compressed and rotated, kept so it can be re-encoded before upload.
     */
    private Bitmap imageBitmap;

    private Switch switchButton;

    /**
     * A boolean held as text: "true", "false" or null. fileUploaded turns null into false.
     */
    private String setAsDepositFlag = null;

    private LinearLayout toggleLayout;

    private LinearLayout documentTypeLayout;

    /**
     * When true, the name field is not prefilled from the file name.
     */
    private boolean isImageClickedByCamera = false;

    private TextView titleTextView;

    /**
     * Passed to the orientation lookup together with filePath.
     */
    private Uri cameraFileUri;

    /**
     * The file actually sent: the original at filePath or a re-encoded copy written by
     * Utils.storeBitmapFile.
     */
    private File fileToUpload;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_document_screen);
        // Must run before the preview code below, which uses deviceWidth for the image height and
        // for scaleDown.
        getDeviceRatio();
        globalVariable = (Go99Application) getApplicationContext();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Without extras, both mode flags stay false and filePath stays null, so no preview is
        // built.
        if (getIntent().getExtras() != null) {
            isAddVoidChequeScreenEnable = getIntent().getBooleanExtra("IntentKeyAddVoidChequeScreen", false);
            if (!isAddVoidChequeScreenEnable) {
                documentTypeMap = (HashMap<String, String>) getIntent().getSerializableExtra("documentType");
            }
            filePath = getIntent().getStringExtra("IntentKeyDocumentPath");
            isImageClickedByCamera = getIntent().getBooleanExtra("IntentKeyClickedByCamera", false);
            cameraFileUri = (Uri) getIntent().getParcelableExtra("IntentKeyCameraFileUri");

        }

        gson = new Gson();
        ReadTokenFromPreference readTokenFromPrefrence = new ReadTokenFromPreference(getBaseContext());
        // get() waits for the read to finish, so go99Preferences holds the stored values before
        // the user context is taken from it.
        readTokenFromPrefrence.execute();
        try {
            go99Preferences = readTokenFromPrefrence.get();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        } catch (ExecutionException e1) {
            e1.printStackTrace();
        }
        userContext = go99Preferences.getUserContext();

        documentPath = (TextView) findViewById(R.id.document_path);
        documentNameEditText = (EditText) findViewById(R.id.document_name);
        doneButton = (ImageButton) findViewById(R.id.btn_done);
        doneButton.setOnClickListener(this);
        switchButton = (Switch) findViewById(R.id.btn_switch);
        switchButton.setOnCheckedChangeListener(this);
        toggleLayout = (LinearLayout) findViewById(R.id.layToggle);
        documentTypeLayout = (LinearLayout) findViewById(R.id.document_type_layout);
        documentImage = (ImageView) findViewById(R.id.image_document);
        titleTextView = (TextView) findViewById(R.id.title_text_view);

        documentNameEditText.setOnClickListener(this);
        // Shown and hidden by the presenter through showProgressDialog and hideProgressDialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Uploading");
        progressDialog.setMessage("Please Wait...");

        spinner = (Spinner) findViewById(R.id.type_of_document_spinner);
        spinner.setOnItemSelectedListener(this);
        // Runs only after all views are looked up, because it toggles documentTypeLayout, sets
        // titleTextView and fills the spinner.
        setScreenTitle();
        if (filePath != null) {

            // Large files are decoded through Utils.getCompressedBitmap, which is given the file's
            // size. Other files are decoded directly.
            if (Utils.isFileSizeLarge(filePath)) {
                imageBitmap = Utils.getCompressedBitmap(filePath, Utils.getFileSize(filePath));
            } else {
                imageBitmap = BitmapFactory.decodeFile(filePath);
            }

            // A PDF gets a fixed icon. Only files with image extensions get a bitmap preview.
            if (Utils.doesFileHaveExtension(FilenameUtils.getName(filePath), "pdf")) {
                documentImage.setImageResource(R.drawable.pdf_icon);
            } else if (Utils.checkFileExtensionsForImage(filePath)) {

                if (imageBitmap != null) {
                    // Makes the preview frame square, as tall as the screen is wide.
                    documentImage.getLayoutParams().height = deviceWidth;

                    int rotateImage = Utils.getCameraPhotoOrientation(this, cameraFileUri, filePath);
                    // The preview is scaled and rotated on its own. The full bitmap is rotated on
                    // the next line, so a later re-encode keeps the corrected orientation.
                    documentImage.setImageBitmap(Utils.rotateBitmap(scaleDown(imageBitmap, imageBitmap.getWidth(), true), rotateImage));
                    imageBitmap = Utils.rotateBitmap(imageBitmap, rotateImage);
                }
            }
            documentNameWithExtension = FilenameUtils.getName(filePath);
            // A file picked from storage prefills the title with its name minus the extension, and
            // the cursor is placed at the end.
            if (!isImageClickedByCamera) {
                documentNameEditText.setText(FilenameUtils.removeExtension(documentNameWithExtension));
                documentNameEditText.setSelection(documentNameEditText.getText().length());
            }
        }
        // Done clicks and the form callbacks both go through this presenter.
        presenterInteractor = new AddDocumentPresenter(this,this);
    }

    /**
     * General mode shows the type picker and fills it from documentTypeMap. Cheque mode hides the
     * picker, fixes the type to "void.check" and marks the upload as a deposit.
     */
    private void setScreenTitle() {
        if (!isAddVoidChequeScreenEnable) {
            getSupportActionBar().setTitle(getString(R.string.add_document));
            documentTypeLayout.setVisibility(View.VISIBLE);
            getListOfDocuments(documentTypeMap);
            titleTextView.setText(getString(R.string.document_title));
        } else {
            documentType = "void.check";
            getSupportActionBar().setTitle(getString(R.string.add_void_cheque));
            documentTypeLayout.setVisibility(View.GONE);
            titleTextView.setText(getString(R.string.cheque_title));
            setAsDepositFlag = "true";
        }
    }

    /**
     * Builds the spinner list from the map's values, in the map's iteration order, behind a blank
     * entry at position 0. With an empty map the list holds only the blank and no adapter is set.
     */
    public void getListOfDocuments(HashMap<String, String> map) {
        documentTypeNames = new ArrayList(map.values());
        documentTypeNames.add(0, "");
        Timber.e(gson.toJson(documentTypeNames));
        if (map.size() > 0) {
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, documentTypeNames);
            dataAdapter.setDropDownViewResource(R.layout.spinner_layout);
            spinner.setAdapter(dataAdapter);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                retValue = true;
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
        }
        return retValue;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE && resultCode == RESULT_OK) {

        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_done:
                doneButtonClicked();
                break;
        }
    }

    /**
     * The title is trimmed, so a title made only of spaces reaches the presenter as an empty
     * string.
     */
    private void doneButtonClicked() {
        String documentTitle = documentNameEditText.getText().toString().trim();
        presenterInteractor.validateAddDocumentForm(documentTitle,documentType,filePath,isAddVoidChequeScreenEnable);
    }

    /**
     * Turns the picked display name back into its key by scanning documentTypeMap. If two keys
     * share a name, the last one iterated wins.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        for (Map.Entry<String, String> entry : documentTypeMap.entrySet()) {
            if (entry.getValue().equals(parent.getItemAtPosition(position).toString())) {
                documentType = entry.getKey();
            }
        }

        // Position 0 is the blank placeholder, so the type is cleared.
        if (position == 0) {
            documentType = null;
        }

        // Picking the void cheque type shows the deposit toggle and checks it. If the switch was
        // off, setChecked also fires onCheckedChanged, which writes "true" again.
        if (parent.getItemAtPosition(position). //Checking if the selected item is the void cheque document type
                toString().trim(). //removing any space around the text
                equalsIgnoreCase(getString(R.string.void_cheque_document_type))) { //comparing ignoring case difference
            setAsDepositFlag = "true";
            switchButton.setChecked(true);
            toggleLayout.setVisibility(View.VISIBLE);
        } else {
            setAsDepositFlag = null;
            toggleLayout.setVisibility(View.GONE);
        }

        // Restyles the spinner's displayed row as white 22sp text. The cast expects that row to be
        // a TextView.
        if (parent.getChildAt(0) != null) {
            ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
            ((TextView) parent.getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Clears the user context in the stored preferences and saves them as JSON. Sign-in then
     * starts with the task cleared, so this screen cannot be returned to.
     */
    @Override
    public void startLoginScreen(){
        WriteTokenToSharedPreference writeTokenToSharedPrefrence = new WriteTokenToSharedPreference(getBaseContext());
        go99Preferences.setUserContext(null);
        writeTokenToSharedPrefrence.execute(gson.toJson(go99Preferences));
        Intent intent = new Intent(this, SignInScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The string concatenation gives "true" or "false".
        setAsDepositFlag = isChecked + "";
    }

    /**
     * Devices on Honeycomb MR2 or newer use Display.getSize, and older ones use the deprecated
     * getWidth. Both give the width in pixels.
     */
    @SuppressWarnings("deprecation")
    private void getDeviceRatio() {
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            deviceWidth = size.x;
        } else {
            Display display = getWindowManager().getDefaultDisplay();
            deviceWidth = display.getWidth();
        }
    }

    /**
     * Keeps only the image's orientation, not its exact ratio. A portrait result is deviceWidth
     * tall and narrowed by REDUCE_IMAGE_WIDTH_PERCENTAGE. A landscape result is deviceWidth wide
     * and shortened by REDUCE_IMAGE_HEIGHT_PERCENTAGE. Only a square keeps its ratio-based size.
     */
    private Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        // onCreate passes the image width as maxImageSize, so the ratio is min(1, width/height).
        // For a 1000x2000 image the ratio is 0.5, giving 500x1000, which is a portrait case.
        float ratio = Math.min((float) maxImageSize / realImage.getWidth(), (float) maxImageSize / realImage.getHeight());
        int width = Math.round((float) ratio * realImage.getWidth());
        int height = Math.round((float) ratio * realImage.getHeight());
        // If a dimension rounds to zero, as with a very thin image, it falls back to the original
        // size.
        if (width == 0) {
            width = realImage.getWidth();
        } else if (height == 0) {
            height = realImage.getHeight();
        }
        // Example: for 500x1000 on a screen 1080 pixels wide, height becomes 1080 and width
        // becomes 1080 minus REDUCE_IMAGE_WIDTH_PERCENTAGE percent of 1080.
        if (height > width) {
            width = deviceWidth - (deviceWidth * AppConstant.REDUCE_IMAGE_WIDTH_PERCENTAGE / 100);
            height = deviceWidth;
        } else if (width > height) {
            width = deviceWidth;
            height = deviceWidth - (deviceWidth * AppConstant.REDUCE_IMAGE_HEIGHT_PERCENTAGE / 100);
        }
        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width, height, filter);
        return newBitmap;
    }

    @Override
    public void setDocumentTitleError() {
        if (!isAddVoidChequeScreenEnable) {
            Utils.showToastMessage(this, getString(R.string.enter_document_title));
        }
        else {
            Utils.showToastMessage(this, getString(R.string.enter_cheque_title));
        }
    }

    @Override
    public void setDocumentTypeError() {
        Utils.showToastMessage(this, getString(R.string.select_document_type));
    }

    @Override
    public void setNoFileSelectedError(){
        Utils.showToastMessage(this, getString(R.string.no_file_selected));
    }

    /**
     * Marks the name field with an error rather than showing a toast.
     */
    @Override
    public void setInvalidFileTypeError(){
        documentNameEditText.setError(getResources().getString(R.string.invalid_document_format));
    }

    @Override
    public void showProgressDialog(){
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog(){
        progressDialog.dismiss();
    }

    @Override
    public void fileNotFoundError(){
        Utils.showToastMessage(this, getString(R.string.error_file_not_found));
    }

    /**
     * Called by the presenter once validation passes. PDFs, in either letter case, and images
     * under the size limit are sent as they are. Larger images are re-encoded from imageBitmap.
     */
    @Override
    public void onAddDocumentFormValidated(){
        AddDocumentDTO addDocumentDTO=new AddDocumentDTO();
        String documentTitle = documentNameEditText.getText().toString().trim();
        if (!Utils.doesFileHaveExtension(documentNameWithExtension, "pdf")
                && !Utils.doesFileHaveExtension(documentNameWithExtension, "PDF")) {
            if (Utils.isFileSizeLarge(filePath)) {
                try {
                    // Writes imageBitmap to a new file with the original extension. If that file
                    // is still large, it is compressed from that file and written one more time.
                    fileToUpload = Utils.storeBitmapFile(this, imageBitmap, FilenameUtils.getExtension(documentNameWithExtension));
                    if (Utils.isFileSizeLarge(fileToUpload.toString())) {
                        imageBitmap = Utils.getCompressedBitmap(fileToUpload.toString(), Utils.getFileSize(fileToUpload.toString()));
                        fileToUpload = Utils.storeBitmapFile(this, imageBitmap, FilenameUtils.getExtension(documentNameWithExtension));
                    }
                } catch (NullPointerException e) {
                    Utils.showToastMessage(this, getString(R.string.file_corrupted));
                    return;
                }
            } else {
                fileToUpload = new File(filePath);
            }
        } else {
            fileToUpload = new File(filePath);
        }

        addDocumentDTO.setDocumentTitle(documentTitle);
        addDocumentDTO.setDocumentType(documentType);
        addDocumentDTO.setDocumentNameWithExtension(documentNameWithExtension);
        // filePath keeps the original path even when fileToUpload is a re-encoded copy.
        addDocumentDTO.setFilePath(filePath);
        addDocumentDTO.setGlobalVariable(globalVariable);
        addDocumentDTO.setUserContext(userContext);
        addDocumentDTO.setSetAsDepositFlag(setAsDepositFlag);
        addDocumentDTO.setFileToUpload(fileToUpload);

        presenterInteractor.callUploadDocumentWebAPI(addDocumentDTO);
    }


    @Override
    public void showWebAPIError(String errorMessage){
        if(!TextUtils.isEmpty(errorMessage)){
            Utils.showToastMessage(this, errorMessage);
        }
    }

    @Override
    public void fileUploaded(Attachment attachment){
        Utils.showToastMessage(this, getString(R.string.file_uploaded));

        // parseBoolean maps "true" to true, and both "false" and null to false.
        attachment.setSetAsDeposit(Boolean.parseBoolean(setAsDepositFlag));
        setResultForActivity(attachment);
        finish();
    }

    /**
     * A result intent with the attachment and its id is set only for deposit attachments.
     * Otherwise no result is set, so the caller gets the default cancelled result.
     */
    private void setResultForActivity(Attachment attachment) {
        if(attachment.isSetAsDeposit()){
            Intent resultIntent = new Intent();
            resultIntent.putExtra(AppConstant.INTENT_KEY_VOID_CHECK_ATTACHMENT_ID, attachment.getId());
            resultIntent.putExtra("attachment", attachment);
            setResult(RESULT_OK, resultIntent);
        }

    }

}
