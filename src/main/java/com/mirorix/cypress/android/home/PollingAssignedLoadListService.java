/*
 * A background service that, for each intent, loads the app configuration, fetches the user's
 * notification list and then schedules a geofence pick-up alarm for the earliest assigned load
 * that is not yet picked up. Session state is a Gson-serialized Go99Preferences string in the
 * "SessionKey" shared preferences: getPreferences reads it, and setNewAlarm writes back the user
 * context and a new tracking context. getAppMessages calls getLoadList only from the success
 * callback of the notification request. The service registers itself on the Go99Application in
 * onCreate and clears that reference in onDestroy.
 */
package com.mirorix.cypress.android.home;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.AlarmUtils;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.TrackingLoadContext;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.common.Utils;
import com.mirorix.cypress.android.common.WriteTokenToSharedPreference;
import com.mirorix.cypress.android.datamodel.domain.common.notification.MessageType;
import com.mirorix.cypress.android.datamodel.domain.common.notification.PullInstruction;
import com.mirorix.cypress.android.datamodel.domain.delivery.PickupStatus;
import com.mirorix.cypress.android.datamodel.domain.event.NotificationsResponse;
import com.mirorix.cypress.android.datamodel.domain.search.ShippingRequestSearchResult;
import com.mirorix.cypress.android.datamodel.model.RestResponse;
import com.mirorix.cypress.android.geofence.GeofenceAlarmService;
import com.mirorix.cypress.android.home.pollingService.PollingAssignedLoadService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import net.danlew.android.joda.JodaTimeAndroid;

import org.joda.time.LocalDateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class PollingAssignedLoadListService extends IntentService {

    /**
     * IntentService takes a name for its worker thread, which runs onHandleIntent.
     */
    public  PollingAssignedLoadListService() {
        super("PollingAssignedLoadListService");
    }

    /**
     * PollingAssignedLoadListService_MembersInjector assigns this field directly, so it must stay
     * visible within the package.
     */
    @Inject
    PollingAssignedLoadService service;

    private Go99Application go99Application;
    /**
     * Name of the shared preferences file that holds the serialized Go99Preferences under the key
     * "Go99Preferences".
     */
    private static final String SESSION_KEY_PERFERENCES = "SessionKey";

    @Override
    public void onCreate() {
        super.onCreate();
        // The cast throws ClassCastException unless the application object is a Go99Application.
        go99Application = (Go99Application) getApplicationContext();
        go99Application.setPollingAssignedLoadListService(this);
    }

    @Override
    public void onDestroy() {
        go99Application.setPollingAssignedLoadListService(null);
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Joda-Time needs its time-zone data initialized on Android before the LocalDateTime
        // parsing in getLoadList and setNewAlarm.
        JodaTimeAndroid.init(this);

        // The configuration string itself is not used; only a successful load leads on to
        // getAppMessages, and a failed one ends this run without any request.
        Go99Application.getApplication().loadConfiguration().subscribe(new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {

                getAppMessages();
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }


    /**
     * Starts the request chain: notifications first, then the load search that may reschedule the
     * pick-up alarm.
     */
    private void getAppMessages() {
        Go99Preferences go99Preferences = getPreferences();
        // getPreferences can return null, so both contexts fall back to null rather than throwing.
        final UserContext userContext = go99Preferences != null ? go99Preferences.getUserContext() : null;
        final TrackingLoadContext trackingLoadContext = go99Preferences != null ? go99Preferences.getTrackingLoadContext() : null;

        // Without a stored user context that has a domain URL, nothing is requested and the
        // current alarm and preferences stay as they are.
        if (userContext != null && userContext.getDomainURL() != null) {
            final int pageSize = 0;
            final int pageNumber = 1000;
            Single<RestResponse> notificationRequest =
                    service.getNotificationList(userContext.getAccessToken(), userContext.getUserId(), pageSize, pageNumber);

            // Network work runs on an IO thread, and both callbacks run on the Android main
            // thread.
            notificationRequest.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<RestResponse>() {

                        @Override
                        public void onSuccess(RestResponse value) {
                            Gson gson = new Gson();
                            Timber.e(gson.toJson(value));
                            try {
                                // The data object goes through Gson to JSON text and back so that
                                // it can be read as a typed NotificationsResponse.
                                JSONObject jsonObject = new JSONObject(gson.toJson(value.getData()));
                                NotificationsResponse notificationsResponse = gson.fromJson(jsonObject.toString(), NotificationsResponse.class);

                                ArrayList<PullInstruction> arrayList = new ArrayList<>(notificationsResponse.getAppInstructions());

                                for (PullInstruction message : arrayList) {
                                    if (message.getType().equals(MessageType.collectLoadAssignments)) {

                                        }
                                    }
                                } catch(JSONException e){
                                e.printStackTrace();
                            }

                            // This runs even when the parsing above threw, because the catch only
                            // logs it.
                            if(trackingLoadContext == null) {
                                getLoadList(service, userContext, null, 0, 2000);
                            } else {
                                getLoadList(service, userContext, trackingLoadContext, 0, 2000);
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            // A failed notification request is only logged, and getLoadList is not
                            // called, so the alarm is left unchanged this run.
                            Timber.e("Error******* : " + error.getMessage());
                            Timber.e("Error******* : " + new Gson().toJson(error.getStackTrace()));

                        }

        });
    }

}

    /**
     * Deserializes whatever JSON string is stored; getAppMessages treats a null result as "no
     * session".
     */
    private Go99Preferences getPreferences(){
        SharedPreferences prefs = getSharedPreferences(SESSION_KEY_PERFERENCES, Context.MODE_PRIVATE);
        String go99Preferences = prefs.getString("Go99Preferences", "");
        Gson gson = new Gson();
        return gson.fromJson(go99Preferences, Go99Preferences.class);
    }

    /**
     * Searches the driver's not-picked-up loads and compares the earliest pick-up with the tracked
     * load's date. For example, with a tracked date of 10:00, an earliest load at 09:00 gets a new
     * alarm through setNewAlarm, while one at 11:00 keeps the tracked load and only reschedules
     * its alarm if none is pending.
     */
    public void getLoadList(PollingAssignedLoadService service, final UserContext userContext, final TrackingLoadContext trackingLoadContext, int pageSize, int pageNum)
    {
        // The server is asked for "pickupTimeTo desc" order, but the list is sorted again by
        // pickupTimeFrom ascending below, so the server order does not affect which load is
        // chosen.
        Single<RestResponse> loadRequest = service.searchDriverLoads(userContext.getAccessToken(), userContext.getUserId(), true, "", pageSize, pageNum, 0L, "mobile", "pickupTimeTo desc", PickupStatus.notPickedUp.name());

        loadRequest.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<RestResponse>() {

                    @Override
                    public void onSuccess(RestResponse value) {
                        Gson gson = new Gson();
                        Object data = value.getData();

                        try {
                            JSONObject jsonObject = new JSONObject(gson.toJson(data));
                            // A response without a "result" array throws JSONException, which is
                            // caught below, and no alarm is changed.
                            JSONArray results = jsonObject.getJSONArray("result");
                            ShippingRequestSearchResult[] shippingRequestSearchResults = gson.fromJson(results.toString(), ShippingRequestSearchResult[].class);
                            ArrayList<ShippingRequestSearchResult> shippingRequestSearchResultsArrayList = new ArrayList<>(Arrays.asList(shippingRequestSearchResults));

                            if(shippingRequestSearchResultsArrayList.size() > 0) {
                            // find the earliest load to pick up; if it is earlier than the tracked load
                            // set up a new alarm, otherwise make sure the alarm for the tracked load
                            // is scheduled.

                            Collections.sort(shippingRequestSearchResultsArrayList, sortByPickUpDate());
                            // After the ascending sort, element 0 holds the smallest
                            // pickupTimeFrom.
                            Timber.e("Earliest Pick up time  : " + shippingRequestSearchResultsArrayList.get(0).getPickupTimeFrom());
                                String pickUpFromDate = null;
                                if(trackingLoadContext != null) { pickUpFromDate = trackingLoadContext.getPickUpDate(); }
                            // The tracked date may hold a suggested pick-up time, because
                            // setNewAlarm prefers it, whereas this side always uses
                            // pickupTimeFrom.
                            LocalDateTime pickUpDateSearch = new LocalDateTime(shippingRequestSearchResultsArrayList.get(0).getPickupTimeFrom());

                                if(pickUpFromDate != null) {
                                    // When both times are equal, isBefore is false, so the tracked
                                    // load is kept.
                                    LocalDateTime pickUpDateExisting    = new LocalDateTime(pickUpFromDate);
                                    //  compare existing with the new one; if the new one is earlier set up a new alarm
                                    if(pickUpDateSearch.isBefore(pickUpDateExisting)) {
                                        setNewAlarm(userContext, shippingRequestSearchResultsArrayList);
                                    } else {

                                        // FLAG_NO_CREATE makes getService return null instead of
                                        // creating a PendingIntent, so a non-null result means a
                                        // matching one already exists.
                                        boolean alarmUp = (PendingIntent.getService(getBaseContext(), 123, new Intent(getBaseContext(), GeofenceAlarmService.class),
                                                PendingIntent.FLAG_NO_CREATE) != null);
                                        if(!alarmUp){
                                            // schedule the pick-up alarm
                                            Utils.setAlarmForPickUp(getBaseContext(), trackingLoadContext);
                                            Timber.e("Setting alarm for refreshed load list from server.");
                                        } else {
                                            Timber.e("Alarm already scheduled for earliest load");
                                        }

                                    }
                                }   else {
                                    // With no tracked pick-up date, the earliest search result
                                    // always becomes the tracked load.
                                    setNewAlarm(userContext, shippingRequestSearchResultsArrayList);
                                    }
                            } else {
                                // An empty result leaves the existing alarm and the stored
                                // tracking context untouched.
                                Timber.e("No Loads to pick.");
                                        }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable error) {
                        // Failures are only logged, and the tracked load and its alarm stay as
                        // they are.
                        Timber.e("Error******* : " + error.getMessage());
                        Timber.e("Error******* : " + new Gson().toJson(error.getStackTrace()));

                    }

                });
    }

    /**
     * The caller must pass a non-empty list sorted earliest first; only element 0 is used. The
     * stored Go99Preferences get this user context and a fresh tracking context; their other
     * fields are kept.
     */
    private void setNewAlarm(UserContext userContext, List<ShippingRequestSearchResult> shippingRequestSearchResults) {
        // A fresh context, so earlier at-pick-up and at-drop-off flags are reset to false below.
        TrackingLoadContext trackingLoadContext = new TrackingLoadContext();
        trackingLoadContext.setUserIdForThisLoad(userContext.getUserId());
        trackingLoadContext.setLoadId(shippingRequestSearchResults.get(0).getLoadId());

        trackingLoadContext.setPickUpLat(shippingRequestSearchResults.get(0).getPickup().getLatitude());
        trackingLoadContext.setPickUpLong(shippingRequestSearchResults.get(0).getPickup().getLongitude());

        trackingLoadContext.setDropOffLat(shippingRequestSearchResults.get(0).getDropOff().getLatitude());
        trackingLoadContext.setDropOffLong(shippingRequestSearchResults.get(0).getDropOff().getLongitude());

        trackingLoadContext.setAlreadyAtPickUp(false);
        trackingLoadContext.setAlreadyAtDropOff(false);

        // The suggested time wins when present; the drop-off date and the alarm times use the same
        // preference.
        String pickUpDate = shippingRequestSearchResults.get(0).getSuggestedPickupTimeFrom() != null ?
                shippingRequestSearchResults.get(0).getSuggestedPickupTimeFrom() : shippingRequestSearchResults.get(0).getPickupTimeFrom();

        trackingLoadContext.setPickUpDate(pickUpDate);

        String dropOffDate = shippingRequestSearchResults.get(0).getSuggestedDropOffTimeFrom() != null ?
                shippingRequestSearchResults.get(0).getSuggestedDropOffTimeFrom() : shippingRequestSearchResults.get(0).getDropOffTimeFrom();

        trackingLoadContext.setDropOffDate(dropOffDate);

        // LocalDateTime.toDateTime uses the default time zone. For example, a pick-up at 10:00
        // gives an alarm time of 09:30 local time in milliseconds.
        long pickUpUTCms;

        // alarm goes off 30 minutes before the pick-up time
        if(shippingRequestSearchResults.get(0).getSuggestedPickupTimeFrom() != null) {
            LocalDateTime finalPickUpTime = LocalDateTime.parse(shippingRequestSearchResults.get(0).getSuggestedPickupTimeFrom());
            pickUpUTCms = finalPickUpTime.toDateTime().getMillis() - (30 * 60 * 1000);
            // Both branches make the same startAlarm call and differ only in which pick-up string
            // is parsed.
            AlarmUtils.startAlarm(getBaseContext(), pickUpUTCms, true, shippingRequestSearchResults.get(0).getPickup().getLatitude(), shippingRequestSearchResults.get(0).getPickup().getLongitude(), shippingRequestSearchResults.get(0).getLoadId(), 123, "pickUpGeofence", 1231, 86400000L);
        } else {
            LocalDateTime finalPickUpTime = LocalDateTime.parse(shippingRequestSearchResults.get(0).getPickupTimeFrom());
            pickUpUTCms = finalPickUpTime.toDateTime().getMillis() - (30 * 60 * 1000);
            AlarmUtils.startAlarm(getBaseContext(), pickUpUTCms, true, shippingRequestSearchResults.get(0).getPickup().getLatitude(), shippingRequestSearchResults.get(0).getPickup().getLongitude(), shippingRequestSearchResults.get(0).getLoadId(), 123, "pickUpGeofence", 1231, 86400000L);
        }


        LocalDateTime finalDropOffTime;

        if(shippingRequestSearchResults.get(0).getSuggestedDropOffTimeFrom() != null) {
            finalDropOffTime = LocalDateTime.parse(shippingRequestSearchResults.get(0).getSuggestedDropOffTimeFrom());
        } else {
            finalDropOffTime = LocalDateTime.parse(shippingRequestSearchResults.get(0).getDropOffTimeFrom());
        }

        long dropOffUTCms = finalDropOffTime.toDateTime().getMillis();
        // The interval is measured from the alarm time, not from the pick-up. For example, with
        // pick-up at 10:00 and drop-off at 14:00, the alarm is at 09:30 and the interval is
        // 16,200,000 ms, that is 4 h 30 min.
        long diffInMS = dropOffUTCms - pickUpUTCms;
        trackingLoadContext.setIntervalLoadTime(diffInMS);

        WriteTokenToSharedPreference writeTokenToSharedPreference = new WriteTokenToSharedPreference(getBaseContext());
        Go99Preferences go99Preferences = getPreferences();
        go99Preferences.setUserContext(userContext);
        go99Preferences.setTrackingLoadContext(trackingLoadContext);
        // The next getAppMessages run reads this tracking context back and compares later search
        // results against its pick-up date.
        writeTokenToSharedPreference.execute(new Gson().toJson(go99Preferences));
    }

    /**
     * Orders by parsed pickupTimeFrom, earliest first, and parses again on every comparison. A
     * string that Joda cannot parse throws IllegalArgumentException during the sort, which the
     * JSONException catch in getLoadList does not handle.
     */
    private Comparator<ShippingRequestSearchResult> sortByPickUpDate() {
        return (lhs, rhs) -> {
            LocalDateTime lhspickuptimeparse = LocalDateTime.parse(lhs.getPickupTimeFrom());
            LocalDateTime rhspickuptimeparse = LocalDateTime.parse(rhs.getPickupTimeFrom());

            // Ascending
            return lhspickuptimeparse.compareTo(rhspickuptimeparse);
        };
    }
}
