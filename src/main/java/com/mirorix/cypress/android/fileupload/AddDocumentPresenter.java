/*
 * Checks the add document form in a fixed order and, once it is valid, posts the file as a
 * multipart request on a background thread. validateAddDocumentForm only signals the view, while
 * callUploadDocumentWebAPI builds the request through createUploadDocumentRequest, runs it with
 * OkHttp, and sends either the first server error or the first uploaded attachment back to the
 * view. Results reach the view through runOnUiThread, so the context must be an Activity.
 */
package com.mirorix.cypress.android.fileupload;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.common.Utils;
import com.mirorix.cypress.android.datamodel.domain.UploadResult;
import com.mirorix.cypress.android.datamodel.domain.common.Attachment;
import com.mirorix.cypress.android.datamodel.domain.validation.GenericError;
import com.mirorix.cypress.android.datamodel.domain.validation.RestErrorResponse;
import com.mirorix.cypress.android.datamodel.model.RestResponse;
import com.mirorix.cypress.android.fileupload.dto.AddDocumentDTO;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import timber.log.Timber;

/*
    Validates the add document form and uploads the selected file via the add
    document API. The API returns the uploaded attachment, which is handed
    back to the view.
*/
public class AddDocumentPresenter implements AddDocumentPresenterInteractor {
    private final AddDocumentScreenInteractor viewInteractor;
    /**
     * Cast to Activity whenever work has to be posted to the UI thread, and also used for string
     * resources.
     */
    private final Context context;

    public AddDocumentPresenter(Context context, AddDocumentScreenInteractor viewInteractor) {
        this.context = context;
        this.viewInteractor = viewInteractor;
    }

    @Override
    public void validateAddDocumentForm(String documentTitle,
                                        String documentType,
                                        String uploadedDocumentPath,
                                        boolean isAddVoidChequeUICall) {
        // Only the first failing check is reported: an empty title together with no file gives
        // just the title error. The document type may be empty only when isAddVoidChequeUICall is
        // true.
        if (TextUtils.isEmpty(documentTitle)) {
            viewInteractor.setDocumentTitleError();
        } else if (TextUtils.isEmpty(uploadedDocumentPath)) {
            viewInteractor.setNoFileSelectedError();
        } else if (TextUtils.isEmpty(documentType) && !isAddVoidChequeUICall) {
            viewInteractor.setDocumentTypeError();
        } else if (!Utils.checkFileExtensionsForAll(uploadedDocumentPath)) {
            viewInteractor.setInvalidFileTypeError();
        } else {
            File file = new File(uploadedDocumentPath);

            if (!file.exists()) {
                viewInteractor.fileNotFoundError();
            } else {
                viewInteractor.onAddDocumentFormValidated();
            }
        }
    }

    @Override
    public void callUploadDocumentWebAPI(AddDocumentDTO addDocumentDTO) {
        // Shown on the calling thread before the network work starts; every path below hides it
        // again.
        viewInteractor.showProgressDialog();

        // OkHttp's execute blocks, so the request is made and run on its own thread instead of the
        // UI thread.
        Thread uploadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Request request = createUploadDocumentRequest(addDocumentDTO);

                // A null request means building it threw, and createUploadDocumentRequest has
                // already posted the invalid title toast.
                if (request == null) {
                    viewInteractor.hideProgressDialog();
                } else {
                    // A new client is made for each upload, so no connection pool is shared
                    // between uploads.
                    OkHttpClient client = new OkHttpClient();

                    try {
                        Response response = client.newCall(request).execute();

                        if (!response.isSuccessful()) {
                            Timber.e("Error uploading file" + response);

                            Gson gson = new Gson();
                            RestErrorResponse errorResponse = null;

                            ResponseBody responseBody = response.body();

                            if (responseBody != null) {
                                try {
                                    // The body can be read only once; a body that is not JSON
                                    // leaves errorResponse null and no message is shown.
                                    errorResponse = gson.fromJson(responseBody.string(),
                                            RestErrorResponse.class);
                                } catch (JsonSyntaxException e) {
                                    Timber.e(e, "Error response is not JSON");
                                }
                            }

                            viewInteractor.hideProgressDialog();

                            /**
                             * Display Error Message
                             */
                            final RestErrorResponse finalErrorResponse = errorResponse;

                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    viewInteractor.hideProgressDialog();

                                    // Only the message of the first error in the list is shown; a
                                    // missing or empty list just leaves the dialog hidden.
                                    if (finalErrorResponse != null) {
                                        if (finalErrorResponse.getErrors() != null
                                                && finalErrorResponse.getErrors().size() > 0) {
                                            GenericError genericError = finalErrorResponse.getErrors().get(0);

                                            if (genericError != null) {
                                                viewInteractor.showWebAPIError(
                                                        genericError.getMessage());

                                                return;
                                            }
                                        }
                                    }
                                }
                            });
                            //end displaying error message
                        } else {
                            // The response is passed on unread. Its body is read on this thread
                            // before the result is posted to the UI thread.
                            onResponseSuccess(response);
                        }
                    } catch (IOException e) {
                        // Network or read failures only hide the dialog; the view gets no error
                        // message on this path.
                        e.printStackTrace();

                        viewInteractor.hideProgressDialog();
                    }
                }
            }
        });
        uploadThread.start();
    }

    /**
     * Reads the response body on the calling thread, then handles the result on the UI thread.
     */
    private void onResponseSuccess(final Response response) {
        final Gson gson = new Gson();

        String body = null;

        try {
            // If reading fails, body stays null, Gson then returns a null RestResponse, and the
            // generic upload error is shown.
            body = response.body().string();
            Timber.e("Upload file successful" + body);
        } catch (IOException e) {
            e.printStackTrace();
        }

        final String jsonReceived = body;

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RestResponse restResponse = gson.fromJson(jsonReceived, RestResponse.class);
                Attachment attachment = null;

                if (restResponse != null) {
                    Object uploadResultResponse = restResponse.getData();
                    // Gson reads data into an untyped structure, so it is written back to JSON and
                    // parsed again to get a typed UploadResult.
                    String strUploadResultResponse = gson.toJson(uploadResultResponse);

                    UploadResult uploadResult = gson.fromJson(strUploadResultResponse,
                            UploadResult.class);

                    if (uploadResult != null) {
                        List<Attachment> uploadedList = uploadResult.getUploadedAttachements();

                        // Only the first uploaded attachment is handed to the view; an empty list
                        // leads to the generic error below.
                        if (uploadedList != null && uploadedList.size() > 0) {
                            attachment = uploadedList.get(0);
                        }
                    }
                }

                viewInteractor.hideProgressDialog();

                if (attachment != null) {
                    viewInteractor.fileUploaded(attachment);
                } else {
                    viewInteractor.showWebAPIError(
                            context.getString(R.string.error_uploading_file));
                }
            }
        });
    }

    private Request createUploadDocumentRequest(AddDocumentDTO addDocumentDTO) {
        // The MIME type comes from the file path and is used both as the part's media type and as
        // the separate type form field.
        String content_type = Utils.getMimeType(addDocumentDTO.getFileToUpload().getPath());

        RequestBody file_body = RequestBody.create(MediaType.parse(content_type),
                addDocumentDTO.getFileToUpload());

        // The form holds two parts: the MIME type as plain text under type, and the file under
        // document with the name from getDocumentNameWithExtension.
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM).
                addFormDataPart("type", content_type).
                addFormDataPart("document",
                        addDocumentDTO.getDocumentNameWithExtension(),
                        file_body).
                build();

        Request request = null;

        // Main WS call to upload the add document
        String api = "";

        // Profile types employeeCarrier and both upload under the company, any other value under
        // the member; for example both with company id 42 gives the domain followed by
        // /v1/companies/42/documents/document?attach=true.
        switch (addDocumentDTO.getUserContext().getProfileType()) {
            case "employeeCarrier":
            case "both":
                api = String.format("%s/v1/companies/%s/documents/document?attach=true",
                        addDocumentDTO.getGlobalVariable().getUrlDomain(),
                        addDocumentDTO.getUserContext().getCompanyId());

                break;

            default:
                api = String.format("%s/v1/members/%s/documents/document?attach=true",
                        addDocumentDTO.getGlobalVariable().getUrlDomain(),
                        addDocumentDTO.getUserContext().getUserId());
                break;
        }

        // url also throws IllegalArgumentException for a URL it cannot parse, which lands in the
        // same catch and shows the same title toast.
        try {
            Request.Builder builder = new Request.Builder().url(api)
                    .addHeader("access_token",
                            addDocumentDTO.getUserContext().getAccessToken())
                    .addHeader("name", addDocumentDTO.getDocumentTitle())
                    .addHeader("documentType", addDocumentDTO.getDocumentType())
                    .post(requestBody);

            //To check if set as deposit flag is set
            String setAsDepositFlag = addDocumentDTO.getSetAsDepositFlag();

            // The header is sent whenever the flag is not null, even when it is empty.
            if (setAsDepositFlag != null) {
                builder.addHeader("setAsDeposit", setAsDepositFlag);
            }

            request = builder.build();
        } catch (IllegalArgumentException e) {
            // thrown when a header value such as the document title holds illegal characters
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.showToastMessage(context, context.getString(R.string.invalid_document_title));
                }
            });
        }

        // Still null when building failed, which tells the upload thread to hide the dialog and
        // stop.
        return request;
    }
}
