package com.mirorix.cypress.android.editprofile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import java.io.File;

/**
 * Offers the sources of a new document: the camera or the gallery. The host activity receives the
 * pick in onActivityResult under REQUEST_CODE_CAMERA (the photo is in the file given to
 * setCameraFileUri) or REQUEST_CODE_GALLERY (the picked image is the result data).
 */
public class AddDocumentDialog {

    public static final int REQUEST_CODE_CAMERA = 3;
    public static final int REQUEST_CODE_GALLERY = 4;

    /**
     * Implemented by the host activity.
     */
    public interface OnAddDocumentDialogListener {
        /**
         * Hands over the local path of the chosen document.
         */
        void returnDocumentPath(String documentPath, boolean clickedByCamera);

        /**
         * Receives the file the camera will write to, before the camera starts.
         */
        void setCameraFileUri(Uri cameraFileUri);
    }

    private final Activity activity;
    private final OnAddDocumentDialogListener listener;

    public AddDocumentDialog(Activity activity, OnAddDocumentDialogListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show() {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Add Document");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                            "document_" + System.currentTimeMillis() + ".jpg");
                    Uri cameraFileUri = Uri.fromFile(file);
                    listener.setCameraFileUri(cameraFileUri);
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraFileUri);
                    activity.startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
                } else if (item == 1) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    activity.startActivityForResult(intent, REQUEST_CODE_GALLERY);
                } else {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }
}
