/*
 * Receives location broadcasts and reports each position to the server as a drive action on a
 * load. For the matching action it reads latitude, longitude and a load identifier from the
 * extras. It then injects the REST service through the application's location-update component and
 * restores the session from a JSON string in private shared preferences. When a user context with
 * a domain URL exists, it sends the request on the io scheduler and handles the result on the main
 * thread. Failures are only logged, and for a 400 HTTP error the body is parsed so its first error
 * message can be logged.
 */
package com.mirorix.cypress.android.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.gson.Gson;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.datamodel.domain.common.DriveAction;
import com.mirorix.cypress.android.datamodel.domain.validation.GenericError;
import com.mirorix.cypress.android.datamodel.domain.validation.RestErrorResponse;
import com.mirorix.cypress.android.datamodel.model.RestResponse;
import com.mirorix.cypress.android.location.locationService.LocationUpdateService;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class  UpdateServerLocationReceiver extends BroadcastReceiver {
    private final String TAG = getClass().getCanonicalName();
    private static final String SESSION_KEY_PERFERENCES = "SessionKey";
    private Go99Application go99Application;
    private Gson gson;
    /**
     * Null until the component's inject call inside onReceive runs, so it must only be used after
     * that call.
     */
    @Inject LocationUpdateService service;
    private DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any broadcast with a different action is ignored without reading its extras.
        if (intent.getAction().equals("com.mirorix.cypress.Go99LocationUpdates")) {
            Bundle bundle = intent.getExtras();
            final double latitude = bundle.getDouble("latitude");
            final double longitude = bundle.getDouble("longitude");
            // The value stored under the "loadId" extra goes to the service as its load path
            // segment.
            final String gpsUpdateTime = bundle.getString("loadId");

            Timber.e("Receiving Location updates in Broadcast receiver" + latitude + " " + longitude);

            go99Application = (Go99Application) context.getApplicationContext();
            // Must run before service.drive below, since the service field is only set here.
            go99Application.getLocationUpdateComponent().inject(this);

            SharedPreferences prefs = context.getSharedPreferences(SESSION_KEY_PERFERENCES, Context.MODE_PRIVATE);
            String gson_str = prefs.getString("Go99Preferences", "");
            gson = new Gson();
            // When nothing is stored, the default empty string parses to null with Gson, which the
            // check below catches.
            Go99Preferences go99Preferences = gson.fromJson(gson_str, Go99Preferences.class);
            // No stored preferences means there is no session to report for
            if (go99Preferences == null) {
                return;
            }
            final UserContext userContext = go99Preferences.getUserContext();
            // A missing user context or domain URL skips the report silently, with nothing logged.
            if (userContext != null && userContext.getDomainURL() != null) {
                boolean isPickUp = intent.getBooleanExtra("isPickUp", false);
                Timber.e("IS pick up **: " + isPickUp);

                // Only builds the request; nothing is sent until the Single is subscribed to.
                Single<RestResponse> restResponseSingle = service.drive(userContext.getAccessToken(),
                        gpsUpdateTime, userContext.getUserId(), DriveAction.drive, latitude, longitude);

                // The subscription is not kept, so the request cannot be cancelled from here and
                // the callbacks run whenever it finishes.
                restResponseSingle.subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<RestResponse>() {
                    @Override
                    public void onSuccess(RestResponse restResponse) {
                        Timber.e("Updated user location to server");
                    }

                    @Override
                    public void onError(Throwable error) {
                        Timber.e("Error******* : " + error.getMessage());
                        Timber.e("Error******* : " + (new Gson().toJson(error.getStackTrace())));
                        // With no message there is nothing to match on, so the error is only
                        // logged above.
                        if (error.getMessage() == null) {
                            return;
                        }
                        // The status is chosen by substring match on the message, for example a
                        // message of "HTTP 500 Internal Server Error" takes this branch, and one
                        // containing both 500 and 400 also lands here first.
                        if (error.getMessage().contains("500")) {
                            Timber.e("Server error. Please call Example support team at 1-800-555-0100.");
                        } else if (error.getMessage().contains("400") && error instanceof HttpException) {
                            HttpException httpException = (HttpException) error;
                            Response<?> response = httpException.response();
                            ResponseBody responseBody = response.errorBody();
                            try {
                                Gson gson = new Gson();
                                // string() reads the whole body and can throw IOException, which
                                // is caught below and only printed.
                                String res = responseBody.string();

                                RestErrorResponse failure_response = gson.fromJson(res, RestErrorResponse.class);
                                // Logs only the first entry of the parsed error list, cast to
                                // GenericError.
                                Timber.e(((GenericError) failure_response.getErrors().get(0)).getMessage());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }
    }


}
