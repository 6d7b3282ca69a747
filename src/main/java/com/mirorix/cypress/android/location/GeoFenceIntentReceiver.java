/*
 * Reacts to geofence broadcasts. onReceive restores the stored session from shared preferences,
 * builds a network client for the user's domain, and passes the load id and pick-up flag from the
 * intent to getLoadDetails. That method fetches the load on an IO thread and converts it into a
 * ShippingRequest. On the main thread it uses the transition type and the first load's pickup and
 * drop-off state to decide whether to post an actionable notification. Failures go to onError,
 * which logs them and sorts them by status codes found in the message, using the gson field set in
 * onReceive.
 */
package com.mirorix.cypress.android.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.gson.Gson;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.NetworkService;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.datamodel.domain.delivery.Load;
import com.mirorix.cypress.android.datamodel.domain.delivery.PickupStatus;
import com.mirorix.cypress.android.datamodel.domain.delivery.ShippingRequest;
import com.mirorix.cypress.android.datamodel.domain.validation.RestErrorResponse;
import com.mirorix.cypress.android.datamodel.model.RestResponse;
import com.mirorix.cypress.android.notification.NotificationUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.adapter.rxjava.HttpException;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GeoFenceIntentReceiver extends BroadcastReceiver {

    private final String TAG = this.getClass().getCanonicalName();
    /**
     * Formats the current time in milliseconds as year-month-day and hour:minute:second on a
     * 24-hour clock, for the time text shown in notifications.
     */
    private DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * This field is assigned in onReceive and read inside onError, so the error path relies on
     * onReceive having run first on the same instance.
     */
    private Gson gson;

    /**
     * Name of the private SharedPreferences file that holds the session, serialized as one JSON
     * string.
     */
    private static final String SESSION_KEY_PERFERENCES = "SessionKey";


    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.e("onReceive GeoFenceIntentReceiver");

        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        NotificationUtils notificationUtils = new NotificationUtils(context);

        SharedPreferences sharedPref = context.getSharedPreferences(SESSION_KEY_PERFERENCES, Context.MODE_PRIVATE);
        // Gson.fromJson returns null for an empty string, and the null check below relies on that.
        String cont = sharedPref.getString("Go99Preferences", "");

        gson = new Gson();
        Go99Preferences go99Preferences = gson.fromJson(cont, Go99Preferences.class);
        // No stored session, e.g. after logout: nothing to look up
        UserContext userContext = go99Preferences != null ? go99Preferences.getUserContext() : null;

        // Without a user context and domain URL no Retrofit can be built, so the event is dropped.
        if (userContext != null && userContext.getDomainURL() != null) {
            NetworkService networkService = new NetworkService();
            // The API must be created on this NetworkService before getLoadDetails calls
            // getRetroApis on it.
            networkService.createRetroApi(networkService.getRetrofitObject(userContext));

            // A missing extra defaults to false, so the receiver then treats the fence as a
            // drop-off fence.
            boolean isPickUp = intent.getBooleanExtra("isPickUp", false);
            Timber.e("IS pick up **: "+isPickUp);
            String loadId = intent.getStringExtra("loadId");

            getLoadDetails(context, networkService, userContext, loadId, geofencingEvent, notificationUtils, isPickUp);
        }

    }

    private void getLoadDetails(Context context, NetworkService networkService, UserContext userContext,
                                String loadId, GeofencingEvent geofencingEvent, NotificationUtils notificationUtils,
                                boolean isPickUp) {

        Single<RestResponse> restGetLoadResponseSingle2 = networkService.getRetroApis()
                .getLoad(userContext.getAccessToken(), loadId);

        // The data field is serialized back to JSON and parsed again as ShippingRequest, which
        // turns Gson's generic form into the typed model. The request runs on the IO scheduler,
        // and the result is delivered on the main thread, where the notification is posted.
        restGetLoadResponseSingle2
                .map(data->data.getData())
                .map(data -> new Gson().toJson(data))
                .map(data -> new Gson().fromJson(data, ShippingRequest.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ShippingRequest>() {
                    @Override
                    public void onSuccess(ShippingRequest shippingRequest) {

                        // The lookups below read only the first load and expect it to carry a
                        // delivery with pickup and drop-off supervisors.
                        Load load = shippingRequest.getLoads().get(0);
                        String pickupSupervisorName = shippingRequest.getLoads().get(0).getDelivery().getPickup().getSupervisor().getName();
                        String dropOffSupervisorName = shippingRequest.getLoads().get(0).getDelivery().getDropOff().getSupervisor().getName();

                        // If the event has an error, no notification is posted.
                        if (!geofencingEvent.hasError()) {

                            // Get the transition type - detected change
                            int geoFenceTransition = geofencingEvent.getGeofenceTransition();
                            Timber.e("IS pick Up : "+isPickUp);

                            switch (geoFenceTransition) {
                                case Geofence.GEOFENCE_TRANSITION_ENTER:

                                    Timber.e("Geofence Entered");
                                    // On entry at a pick-up fence, the prompt appears only while
                                    // the pickup timestamp is still 0. At a drop-off fence, it
                                    // needs status pickedUp and a drop-off timestamp of 0.
                                    if (isPickUp) {
                                        Timber.e("Picking up load");

                                        if (load.getDelivery().getPickup().getTimestamp() == 0) {
                                            // The fifth argument follows the branch: it is true in
                                            // the pick-up prompts and false in the drop-off ones.
                                            notificationUtils.showNotificationWithActions("Go99", "Are you at Pick Up?",
                                                    formatter.print(System.currentTimeMillis()), loadId, true, dropOffSupervisorName, pickupSupervisorName);
                                        }
                                    } else {
                                        Timber.e("Dropping load");
                                        if (load.getDelivery().getPickupStatus().equals(PickupStatus.pickedUp) &&
                                                load.getDelivery().getDropOff().getTimestamp() == 0) {
                                            notificationUtils.showNotificationWithActions("Go99", "Are you at DropOff?",
                                                    formatter.print(System.currentTimeMillis()), loadId, false, dropOffSupervisorName, pickupSupervisorName);
                                        }
                                    }
                                    break;

                                case Geofence.GEOFENCE_TRANSITION_EXIT:

                                    Timber.e("Geofence Exited");

                                    if (isPickUp) {
                                        Timber.e("Confirm Picking up load");
                                    }

                                    // On exit, the choice does not depend on isPickUp. A load
                                    // whose pickup timestamp is 0 gets the pick-up confirmation,
                                    // and only a picked-up load with a drop-off timestamp of 0
                                    // gets the drop-off one. For example, leaving a drop-off fence
                                    // before the pickup is recorded still asks about the pick-up.
                                    if (load.getDelivery().getPickup().getTimestamp() == 0) {

                                        notificationUtils.showNotificationWithActions("Go99", "Have you confirmed the Pick Up?",
                                                formatter.print(System.currentTimeMillis()), loadId, true, dropOffSupervisorName, pickupSupervisorName);
                                    } else {
                                        Timber.e("Confirm drop off load");
                                        if (load.getDelivery().getPickupStatus().equals(PickupStatus.pickedUp) &&
                                                load.getDelivery().getDropOff().getTimestamp() == 0) {
                                            notificationUtils.showNotificationWithActions("Go99", "Have you confirmed the Drop Off?",
                                                    formatter.print(System.currentTimeMillis()), loadId, false, dropOffSupervisorName, pickupSupervisorName);
                                        }
                                    }

                                    break;

                                // Dwell is only logged, and any other transition value passes
                                // through the switch with no action.
                                case Geofence.GEOFENCE_TRANSITION_DWELL:

                                    Timber.e("Dwelling in Geofence");
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    Timber.e("Error : " + gson.toJson(e.getStackTrace()));
                    Timber.e("Error  message: " + gson.toJson(e.getMessage()));
                        // A throwable with no message cannot be sorted, so it is dropped after
                        // logging.
                        if (e.getMessage() == null) {
                            return;
                        }
                        // Matching is by substring of the message, and the branches are tested in
                        // order. A message containing both 503 and 400 therefore takes this
                        // branch.
                        if (e.getMessage().contains("503") || e.getMessage().contains("504")) {
                            Timber.e("Error : " + gson.toJson(e.getStackTrace()));
                            toastError(context, "Server Down!!!");
                        } else if (e.getMessage().contains("403")) {
                            Timber.e("Permission Denied!!!");

                        } else if (e.getMessage().contains("500")) {
                            Timber.e("Server error. Please call Go99 support team at 1-800-555-0199.");
                        } else if (e.getMessage().contains("400") && e instanceof HttpException) {
                            RestErrorResponse restErrors = null;
                            HttpException httpException = (HttpException) e;
                            ResponseBody responseBody = httpException.response().errorBody();
                            try {
                                restErrors = new Gson().fromJson(responseBody.string(), RestErrorResponse.class);
                                restErrors.getErrors();
                            } catch (IOException e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void toastError(Context mContext, String error) {
    }
}
