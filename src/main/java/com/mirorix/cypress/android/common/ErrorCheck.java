/*
 * Turns a failed request's Throwable into one user-facing message through a DisplayMessage
 * callback. It logs the stack trace and message as JSON via Gson, then picks a message from status
 * codes or words found in the exception text. For an HTTP 400 it reads the server's error body
 * into RestErrorResponse. The first error's code then chooses a fixed AppConstant text, falling
 * back to the server's own message.
 */
package com.mirorix.cypress.android.common;

import com.google.gson.Gson;
import com.mirorix.cypress.android.datamodel.domain.validation.GenericError;
import com.mirorix.cypress.android.datamodel.domain.validation.RestErrorResponse;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import timber.log.Timber;

public class ErrorCheck
{
    private static String TAG = "ErrorCheck" ;

    /**
     * Searches the error message text in a fixed order and stops at the first match, so text with
     * both "503" and "400" shows "Server Down!!!". A null message, or text matching none of these,
     * shows nothing.
     */
    public static void processError(Throwable error, Gson gson, DisplayMessage display)
    {
        Timber.e("Error Trace : " + gson.toJson(error.getStackTrace())) ;
        Timber.e("Error message : " + gson.toJson(error.getMessage())) ;

        if (error.getMessage() == null)
        {
            return;
        }
        if (error.getMessage().contains("503") || error.getMessage().contains("504"))
        {
            display.showMessage("Server Down!!!") ;
        }
        else if (error.getMessage().contains("403"))
        {
            display.showMessage("Permission Denied!!!") ;
        }
        else if (error.getMessage().contains("500"))
        {
            display.showMessage("Server error. Please call Acme support team at 1-555-010-0100.");
        }
        else if (error.getMessage().contains("timeout"))
        {
            display.showMessage("Server busy. Please try again.");
        }
        else if (error.getMessage().contains("400") && error instanceof HttpException)
        {
            ResponseBody body = ((HttpException)error).response().errorBody();
            try
            {
                // string() consumes the body, so it is read once here and the text is reused for
                // parsing.
                String bodyMessage = body.string() ;
                RestErrorResponse errorResponse    = gson.fromJson(bodyMessage, RestErrorResponse.class) ;
                List<GenericError> errorList    = errorResponse != null ? errorResponse.getErrors() : null ;

                // An empty body, an empty error list, or a first error without a code all end with
                // no message shown.
                if (errorList != null && errorList.size() > 0 && errorList.get(0).getCode() != null)
                {
                    if (errorList.get(0).getCode().equals("50019"))
                        display.showMessage(AppConstant.cannot_open_load);
                    else if (errorList.get(0).getCode().equals("50102"))
                        display.showMessage(AppConstant.error_load_cancelled);
                    else if (errorList.get(0).getCode().equals("50011"))
                        display.showMessage(AppConstant.error_another_driver_assigned);
                    else
                        display.showMessage(errorList.get(0).getMessage());
                }
            }
            catch (IOException et)
            {
                // A read failure is only printed; the user sees no message.
                et.printStackTrace();
            }
        }
    }
}
