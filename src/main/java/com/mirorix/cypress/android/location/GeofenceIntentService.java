/*
 * Handles geofence transition intents for a delivery load. Each intent waits for the application
 * configuration to load, then reads the stored session from shared preferences. It fetches the
 * load as the driver through the injected service and decides whether to post a status-update
 * notification. The intent extras isPickUp and loadId, set by GeofenceStore when it registers the
 * geofence, choose between the pickup and drop-off checks. onCreate reads trackingLoadContext
 * before any intent is handled, and the service field is expected to have been set, as
 * GeofenceIntentService_MembersInjector does. On a qualifying exit the triggering geofence is
 * removed through a new GeofenceStore, and leaving the drop-off geofence stops GPSService.
 */
package com.mirorix.cypress.android.location;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.gson.Gson;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.CheckPermissions;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.ReadTokenFromPreference;
import com.mirorix.cypress.android.common.TrackingLoadContext;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.datamodel.domain.delivery.Load;
import com.mirorix.cypress.android.datamodel.domain.delivery.PickupStatus;
import com.mirorix.cypress.android.datamodel.domain.delivery.ShippingRequest;
import com.mirorix.cypress.android.datamodel.domain.validation.GenericError;
import com.mirorix.cypress.android.datamodel.domain.validation.RestErrorResponse;
import com.mirorix.cypress.android.datamodel.model.RestResponse;
import com.mirorix.cypress.android.location.geofenceService.GeofenceLoadDetailService;
import com.mirorix.cypress.android.notification.NotificationUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.adapter.rxjava.HttpException;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * IntentService for handling incoming intents that are generated as a result of registered geofences
 */
public class GeofenceIntentService extends IntentService {
    private final String TAG = this.getClass().getCanonicalName();
    /**
     * Name of the private shared-preferences file whose "Go99Preferences" entry holds the session
     * as JSON; onHandleIntent reads it again for every intent.
     */
    private static final String SESSION_KEY_PERFERENCES = "SessionKey";
    /**
     * Assigned in onHandleIntent before getLoadDetails runs, and reused by that method's success
     * callback to log the load.
     */
    private Gson gson;
    private Go99Application go99Application;
    private Go99Preferences go99Preferences;
    /**
     * Read once in onCreate; the pickup-enter check needs it non-null and not already at pickup
     * before it notifies.
     */
    private TrackingLoadContext trackingLoadContext;
    /**
     * Formats the current time shown in each notification as year-month-day and a 24-hour
     * hour:minute:second.
     */
    private DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Supplies the REST call for the load; it is set from outside this class rather than in
     * onCreate.
     */
    @Inject
    GeofenceLoadDetailService service;

    /**
     * IntentService uses this name for its worker thread.
     */
    public GeofenceIntentService() {
        super("GeofenceIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        go99Application = (Go99Application) getApplicationContext();
        go99Application.setGeofenceIntentService(this);
        // execute() starts the read and get() waits for its result, so trackingLoadContext below
        // is taken from the loaded preferences.
        ReadTokenFromPreference readTokenFromPrefrence = new ReadTokenFromPreference(getBaseContext());
        readTokenFromPrefrence.execute();
        try {
            go99Preferences = readTokenFromPrefrence.get();
        } catch (InterruptedException | ExecutionException e) {
            Timber.e("Error in getting preferences"+e.getMessage());
        }

        // Kept for the pickup-enter check in getLoadDetails.
        trackingLoadContext = go99Preferences.getTrackingLoadContext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Created per intent with this service as context and passed down to the load callback.
        final NotificationUtils notificationUtils = new NotificationUtils(this);


        // All work happens in the success callback, so nothing is looked up until the application
        // configuration has loaded; a configuration failure is only logged and the intent is
        // dropped.
        Go99Application.getApplication().loadConfiguration().subscribe(new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
                SharedPreferences prefs = GeofenceIntentService.this.getSharedPreferences(SESSION_KEY_PERFERENCES,
                        Context.MODE_PRIVATE);
                String cont = prefs.getString("Go99Preferences", "");
                gson = new Gson();
                // A local copy that shadows the field set in onCreate, so a session saved after
                // the service started is still seen.
                Go99Preferences go99Preferences = gson.fromJson(cont, Go99Preferences.class);
                // No stored session: nothing to look up
                UserContext userContext = go99Preferences != null ? go99Preferences.getUserContext() : null;
                // A domain URL is required as well as a user context before the load is fetched.
                if(userContext!=null && userContext.getDomainURL()!=null) {
                    // These extras come from the PendingIntent built in
                    // GeofenceStore.createRequestPendingIntent; a missing isPickUp counts as
                    // drop-off.
                    boolean isPickUp = intent.getBooleanExtra("isPickUp", false);
                    Timber.e("IS pick up **: " + isPickUp);
                    String loadId = intent.getStringExtra("loadId");

                    getLoadDetails(service, userContext, loadId, geofencingEvent, notificationUtils, isPickUp);
                }

            }

            @Override
            public void onError(Throwable error) {
                Timber.e(error, "Error loading configuration for geofence event");
            }
        });



    }

    /**
     * Fetches the load with the driver's access token and user id, then routes the geofence
     * transition to a notification, a geofence removal or a GPSService stop.
     */
    private void getLoadDetails(GeofenceLoadDetailService service, UserContext userContext, String loadId, final GeofencingEvent geofencingEvent, final NotificationUtils notificationUtils, final boolean isPickUp) {
        Single<RestResponse> restResponseObservable = service.getLoadAsDriver(userContext.getAccessToken(), userContext.getUserId(), loadId);


        // The response data is turned into JSON and back to convert the generic payload into a
        // ShippingRequest; the call runs on the io scheduler and the result arrives on the main
        // thread.
        restResponseObservable

                .map(s -> s.getData())
                .map(i -> new Gson().toJson(i))
                .map(i -> new Gson().fromJson(i, ShippingRequest.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ShippingRequest>() {
                    @Override
                    public void onSuccess(ShippingRequest value) {
                        // Only the first load of the shipping request is examined; the supervisor
                        // names of its pickup and drop-off are passed to every notification below.
                        Load load = value.getLoads().get(0);
                        final String pickUpSupervisor = value.getLoads().get(0).getDelivery().getPickup().getSupervisor().getName();
                        final String dropOffSupervisor = value.getLoads().get(0).getDelivery().getDropOff().getSupervisor().getName();
                        Timber.e("Update load : " + gson.toJson(load));

                        // An event with an error is ignored entirely.
                        if (!geofencingEvent.hasError()) {
                            int transition = geofencingEvent.getGeofenceTransition();
                            // Copied so that the request id of the first triggering geofence can
                            // be passed to GeofenceStore for removal.
                            ArrayList<Geofence> geofences = new ArrayList<Geofence>(geofencingEvent.getTriggeringGeofences());
                            Timber.e("IS pick Up : " + isPickUp);

                            switch (transition) {
                                case Geofence.GEOFENCE_TRANSITION_ENTER:
                                    Timber.e("Geofence Entered");
                                    // Only the driver of the winning bid is notified; any other
                                    // user on the same load gets nothing.
                                    if (userContext.getUserId().equals(load.getWinningBid().getLoadDriver().getDriverProfile().getId())) {
                                        if (isPickUp) {

                                            Timber.e("Picking up load");

                                            // Notifies on entering only while the pickup timestamp
                                            // is still 0 and the tracking context says the driver
                                            // is not already at pickup.
                                            if (load.getDelivery().getPickup().getTimestamp() == 0 && trackingLoadContext != null && !trackingLoadContext.isAlreadyAtPickUp()) {
                                                // Passes true here and false in the drop-off
                                                // branches, matching isPickUp.
                                                notificationUtils.showNotificationWithActions("Haulway", "Location change detected. Please update status of load #" + load.getLoadNumber(), formatter.print(System.currentTimeMillis()), loadId, true, dropOffSupervisor, pickUpSupervisor);
                                            }
                                        } else {
                                            Timber.e("Dropping load");
                                            // A drop-off notification needs the load already in
                                            // the pickedUp status and a drop-off timestamp still
                                            // at 0.
                                            if (load.getDelivery().getPickupStatus().equals(PickupStatus.pickedUp) && load.getDelivery().getDropOff().getTimestamp() == 0) {
                                                notificationUtils.showNotificationWithActions("Haulway", "Location change detected. Please update status of load #" + load.getLoadNumber(), formatter.print(System.currentTimeMillis()), loadId, false, dropOffSupervisor, pickUpSupervisor);
                                            }

                                        }
                                    }

                                    break;
                                // Dwell transitions are only logged.
                                case Geofence.GEOFENCE_TRANSITION_DWELL:
                                    Timber.e("Dwelling in Geofence");
                                    break;
                                case Geofence.GEOFENCE_TRANSITION_EXIT:
                                    if(userContext.getUserId().equals(load.getWinningBid().getLoadDriver().getDriverProfile().getId())) {
                                        Timber.e("Geofence Exited");
                                        if (isPickUp) {

                                            Timber.e("Confirm Picking up load");
                                            // Unlike the enter case, leaving pickup has no
                                            // tracking-context check; after notifying, the
                                            // triggering geofence is removed.
                                            if (load.getDelivery().getPickup().getTimestamp() == 0) {
                                                notificationUtils.showNotificationWithActions("Haulway", "Location change detected. Please update status of load #" + load.getLoadNumber(), formatter.print(System.currentTimeMillis()), loadId, true, dropOffSupervisor, pickUpSupervisor);
                                                // With add false and no geofence list, GeofenceStore
                                                // connects and removes the geofence by this request
                                                // id; the instance is not kept because its own
                                                // callbacks finish the work.
                                                new GeofenceStore(GeofenceIntentService.this.getBaseContext(), null, false, isPickUp, loadId, 0, geofences.get(0).getRequestId());
                                            }
                                        } else {
                                            Timber.e("Confirm drop off load");
                                            if (load.getDelivery().getPickupStatus().equals(PickupStatus.pickedUp) && load.getDelivery().getDropOff().getTimestamp() == 0) {
                                                notificationUtils.showNotificationWithActions("Haulway", "Location change detected. Please update status of load #" + load.getLoadNumber(), formatter.print(System.currentTimeMillis()), loadId, false, dropOffSupervisor, pickUpSupervisor);
                                                new GeofenceStore(GeofenceIntentService.this.getBaseContext(), null, false, isPickUp, loadId, 0, geofences.get(0).getRequestId());
                                            }

                                        }

                                        // Leaving the geofence with request id dropOffGeofence
                                        // stops GPSService if it is running, the service that
                                        // GeofenceStore starts when it adds pickUpGeofence.
                                        if (geofencingEvent.getTriggeringGeofences().get(0).getRequestId().equals("dropOffGeofence") && CheckPermissions.isMyServiceRunning(GPSService.class, GeofenceIntentService.this.getBaseContext())) {
                                            Timber.e("Stop location service to register to server.");
                                            Intent intent = new Intent(GeofenceIntentService.this.getBaseContext(), GPSService.class);
                                            stopService(intent);
                                        }
                                    }


                                    break;
                            }
                        }
                    }


                    @Override
                    public void onError(Throwable error) {
                        Timber.e("Error : " + new Gson().toJson(error.getStackTrace()));

                        Timber.e("Error  message: " + new Gson().toJson(error.getMessage()));
                        // A null message stops here because the checks below call contains on it.
                        if (error.getMessage() == null) {
                            return;
                        }
                        // Errors are sorted by which status-code digits appear in the message
                        // text, tested in this order, so a message containing several codes takes
                        // the first branch that matches.
                        if (error.getMessage().contains("503") || error.getMessage().contains("504")) {

                            Timber.e("Error : " + new Gson().toJson(error.getStackTrace()));
                            toastError("Server Down!!!");
                        } else if (error.getMessage().contains("403")) {
                            Timber.e("Permission Denied!!!");
                        } else if (error.getMessage().contains("500")) {
                            Timber.e("Server error. Please call Haulway support team at 1-800-555-0100.");
                        } else if (error.getMessage().contains("400") && error instanceof HttpException) {

                            RestErrorResponse errorResponse;
                            HttpException et = (HttpException) error;
                            ResponseBody body = et.response().errorBody();
                            try {
                                // body.string() reads the error body; an IOException from it is
                                // printed and the error is otherwise dropped.
                                errorResponse = new Gson().fromJson(body.string(), RestErrorResponse.class);
                                GenericError genericError = errorResponse.getErrors().get(0);

                                String errorMessage = genericError.getMessage();
                                Timber.e(errorMessage);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }

                    }
                });
    }

    private void toastError(String message) {
    }


}
