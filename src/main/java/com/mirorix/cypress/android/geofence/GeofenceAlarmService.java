package com.mirorix.cypress.android.geofence;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.util.Pair;

import com.google.android.gms.location.Geofence;
import com.mirorix.cypress.android.location.GeofenceStore;

import java.util.ArrayList;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timber.log.Timber;

/**
 * Turns an alarm intent into one geofence around the given point and passes it to GeofenceStore.
 * Entry and exit are both reported.
 */
public class GeofenceAlarmService extends IntentService {

    private static final String TAG = "GeofenceAlarmService";
    public static final int intentCode = 12345678;
    private DateTimeFormatter formatter = DateTimeFormat.forPattern("MMM-dd-yyyy HH:mm");
    private Object userContext;
    private GeofenceStore mGeofenceStore;

    public GeofenceAlarmService() {
        super("GeofenceAlarmService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        synchronized (this) {

            boolean isPickUp = intent.getBooleanExtra("isPickUp", false);
            // Missing extras default to 0, so an intent without coordinates yields a fence at
            // latitude 0, longitude 0.
            Double latitude = intent.getDoubleExtra("latitude", 0);
            Double longitude = intent.getDoubleExtra("longitude", 0);
            String loadId = intent.getStringExtra("loadId");
            int alarmId = intent.getIntExtra("alarmId", 0);
            String requestId = intent.getStringExtra("requestId");
            int requestCodeForGeofencingTransitions = intent.getIntExtra("requestCodeForGeofencingTransitions", 0);
            // The default expiry is 1000*60*60*24 = 86,400,000 ms, which is one day. The product
            // fits in an int before it is widened to long.
            long expiryTime = intent.getLongExtra("expiryTime", 1000 * 60 * 60 * 24);

            Timber.e("Expiry Time for geofencing is " + expiryTime);

            startGeofencing(latitude, longitude, isPickUp, loadId, requestId, requestCodeForGeofencingTransitions, expiryTime);
        }
    }


    private void startGeofencing(double latitude, double longitude, boolean isPickUp, String loadId, String requestId, int requestCodeForGeofencingTransitions, long expirationTime) {

        ArrayList<Geofence> mGeofences = new ArrayList<>();
        ArrayList<Pair<Double, Double>> mGeofenceCoordinates = new ArrayList<>();
        ArrayList<Integer> mGeofenceRadius = new ArrayList<>();

        Pair<Double, Double> pair = new Pair<>(latitude, longitude);
        mGeofenceCoordinates.add(pair);
        // The radius is in meters. Only index 0 of these one-element lists is read below.
        mGeofenceRadius.add(200);

        // Build a list of geofences to add.
        mGeofences.add(new Geofence.Builder()
                // Set the request ID of the geofence. This is a string to identify this
                // geofence.
                .setRequestId(requestId)
                        // Set the circular region of this geofence.
                .setCircularRegion(
                        mGeofenceCoordinates.get(0).first,
                        mGeofenceCoordinates.get(0).second,
                        mGeofenceRadius.get(0)
                )
                        // Set the expiration duration of the geofence. This geofence gets automatically
                        // removed after this period of time.
                .setExpirationDuration(expirationTime)
                        // Set the transition types of interest. Alerts are only generated for these
                        // transitions. We track entry and exit transitions.
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                .build());

        // Each handled intent replaces the previous GeofenceStore field with one for the newest
        // fence.
        mGeofenceStore = new GeofenceStore(this, mGeofences, true, isPickUp, loadId, requestCodeForGeofencingTransitions, null);

    }
}
