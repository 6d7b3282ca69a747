/*
 * Acts as CaptureSignatureView for AddNotePresenter. Done writes the pad's bitmap to a PNG in the
 * cache folder and starts its upload. The presenter returns the upload through showImageToView.
 * That method either finishes at once or asks the presenter to post the signature through
 * captureSignature. Success of the post arrives in toastNoteCreated, and a failure arrives in
 * dismissDialog, which enables Done again. The nested SignaturePad view supplies the drawing.
 */
package com.mirorix.cypress.android.addnote;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.addnote.service.NoteService;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.GPSTracker;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.ReadTokenFromPreference;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.common.Utils;
import com.mirorix.cypress.android.datamodel.domain.common.Attachment;
import com.mirorix.cypress.android.signin.SignInScreen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Lets the loading supervisor or receiver sign on the screen. Done saves the drawing to a file,
 * uploads it, posts it as the signature note and returns RESULT_OK with "status"="done" and the
 * image address in "path".
 */
public class CaptureSignatureScreen extends AppCompatActivity implements CaptureSignatureView, View.OnClickListener {

    private SignaturePad signaturePad;
    private Button doneButton;
    private ProgressDialog pDialog;
    private UserContext userContext;
    private Go99Preferences go99Preferences;
    private BroadcastReceiver logoutReceiver;
    private Go99Application go99Application;
    private AddNotePresenter addNotePresenter;
    private String loadId;
    private boolean fromPickUp;
    private String dropOffSupervisor;
    private String pickUpSupervisor;
    /**
     * Starts as the local file path and is replaced by the CDN address once the upload returns
     * one; whichever holds last goes back as "path".
     */
    private String signaturePath;
    /**
     * Set by the signature component in onCreate, and it must be set before the presenter is
     * created with it.
     */
    @Inject
    NoteService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_signature_screen);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.drive_signature);
        go99Application = (Go99Application) getApplicationContext();
        // Without the component nothing can be injected, so the screen leaves before any view is
        // set up.
        if (go99Application.getSignatureComponent() == null) {
            Utils.goToSplashScreen(this);
            finish();
            return;
        }
        go99Application.getSignatureComponent().inject(this);
        // RecieverScreen sends no extras: the load id and both supervisors stay null.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            loadId = bundle.getString("loadId", null);
            fromPickUp = bundle.getBoolean("fromPickUp", false);
            dropOffSupervisor = bundle.getString("dropOffSupervisor", null);
            pickUpSupervisor = bundle.getString("pickUpSupervisor", null);
        }
        ReadTokenFromPreference tokenFromPreference = new ReadTokenFromPreference(getBaseContext());
        tokenFromPreference.execute();
        try {
            // get() waits for the task started by execute(), so onCreate blocks until the stored
            // preferences have been read.
            go99Preferences = tokenFromPreference.get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        userContext = go99Preferences.getUserContext();
        // The cast holds only because the layout declares the nested SignaturePad class for this
        // id.
        signaturePad = (SignaturePad) findViewById(R.id.signature_pad);
        Button clearButton = (Button) findViewById(R.id.clear_signature_button);
        clearButton.setOnClickListener(this);
        doneButton = (Button) findViewById(R.id.done_signature_button);
        doneButton.setOnClickListener(this);
        // Created after injection, because the presenter is handed the injected service.
        addNotePresenter = new AddNotePresenter(this, service);
        registerLogoutReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate left early for the splash screen, and unregistering is skipped then.
        if (logoutReceiver != null) unregisterReceiver(logoutReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }
        return retVal;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_signature_button:
                // Wipes only the drawing; a file already written and uploading is not affected.
                signaturePad.clear();
                break;
            case R.id.done_signature_button:
                // The timestamp gives each Done tap its own file, so a retry does not overwrite an
                // earlier upload.
                File signatureFile = new File(getCacheDir(), "signature_" + System.currentTimeMillis() + ".png");
                try {
                    FileOutputStream outputStream = new FileOutputStream(signatureFile);
                    // PNG is lossless, so the quality value of 100 has no effect here.
                    signaturePad.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.close();
                } catch (IOException e) {
                    Timber.e(e);
                    showMessage(getString(R.string.drive_photo_not_readable));
                    // Leaves Done enabled and shows no dialog, so the user can tap Done again.
                    break;
                }
                // Kept as the fallback result in case the upload returns no CDN address.
                signaturePath = signatureFile.getPath();
                doneButton.setEnabled(false);
                // Not cancelable, so it stays until toastNoteCreated or dismissDialog closes it.
                pDialog = ProgressDialog.show(this, getString(R.string.drive_saving_signature), getString(R.string.please_wait), true, false);
                // Signatures always go to the supervisor documents endpoint.
                addNotePresenter.uploadFile(signatureFile, userContext, go99Application, false, true, true);
                break;
        }
    }

    /**
     * The uploaded drawing is posted as the signature note of the side being signed off.
     */
    @Override
    public void showImageToView(Attachment attachment) {
        // Overwrites the local path only when the upload has a CDN address; otherwise the local
        // path is returned.
        if (attachment.getCdnUrl() != null) {
            signaturePath = attachment.getCdnUrl();
        }
        if (loadId == null) {
            // opened with no load (RecieverScreen): the uploaded drawing is the result
            toastNoteCreated();
            return;
        }
        // The signature note carries exactly one attachment, this drawing.
        List<Attachment> attachmentList = new ArrayList<>();
        attachmentList.add(attachment);
        // Both supervisor names are passed; which side is being signed off is given by fromPickUp.
        addNotePresenter.captureSignature(loadId, fromPickUp, attachmentList, userContext, dropOffSupervisor, pickUpSupervisor);
    }

    @Override
    public void toastNoteCreated() {
        // Reached both after a posted note and straight from showImageToView when there is no
        // load.
        if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
        Intent result = new Intent();
        result.putExtra("status", "done");
        result.putExtra("path", signaturePath);
        // RESULT_OK is set only here; leaving by Back or Up sets no result, so the caller gets
        // RESULT_CANCELED.
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void dismissDialog() {
        // Enables Done again so the user can retry after a failed upload or post.
        doneButton.setEnabled(true);
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public UserContext getUserContext() {
        return userContext;
    }

    /**
     * Returns null when location is unavailable, after showing the location settings prompt.
     */
    @Override
    public Pair<Double, Double> getCoordinates() {
        GPSTracker gpsTracker = new GPSTracker(CaptureSignatureScreen.this);
        if (gpsTracker.canGetLocation()) {
            return new Pair<>(gpsTracker.getLatitude(), gpsTracker.getLongitude());
        } else {
            gpsTracker.showSettingsAlert();
            return null;
        }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG).show();
    }

    private void registerLogoutReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.package.ACTION_LOGOUT");
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Timber.d("Logout in progress");
                Intent signInIntent = new Intent(CaptureSignatureScreen.this, SignInScreen.class);
                signInIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(signInIntent);
            }
        };
        registerReceiver(logoutReceiver, intentFilter);
    }

    /**
     * The drawing surface: each touch stroke is added to one path, drawn in black on white.
     */
    public static class SignaturePad extends View {

        /**
         * One path gathers every stroke until clear() resets it.
         */
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        /**
         * The two-argument constructor is the one used when the view is inflated from a layout.
         */
        public SignaturePad(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(6f);
            // White on screen matches the white fill in getBitmap, so the saved image looks like
            // the pad.
            setBackgroundColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Other actions, such as ACTION_CANCEL, return false and leave the path as it is.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // moveTo starts a new stroke without joining it to the end of the previous
                    // one.
                    path.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    // The lift point is added too, so the stroke reaches where the finger left the
                    // screen.
                    path.lineTo(event.getX(), event.getY());
                    break;
                default:
                    return false;
            }
            invalidate();
            // Returning true on ACTION_DOWN is what keeps the later MOVE and UP events of the
            // gesture coming to this view.
            return true;
        }

        public void clear() {
            path.reset();
            invalidate();
        }

        /**
         * The signature on a white background, at the pad's size.
         */
        public Bitmap getBitmap() {
            // Each side is at least 1 because createBitmap rejects a zero width or height, as a
            // pad that has not been laid out yet would give.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The view's background is not part of this new bitmap, so it is filled white here;
            // otherwise the ARGB_8888 pixels would stay transparent.
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(path, paint);
            return bitmap;
        }
    }
}
