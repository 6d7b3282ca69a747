package com.mirorix.cypress.android.location;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import timber.log.Timber;

/**
 * Reports the driver's position while a load is driven. It keeps the loadId it was started with
 * and, for every fix, sends "com.mirorix.cypress.Go99LocationUpdates" to
 * UpdateServerLocationReceiver, which posts it to the server. Stopping the service stops the
 * updates.
 */
public class GPSService extends Service implements LocationListener {

    public static final String ACTION_LOCATION_UPDATES = "com.mirorix.cypress.Go99LocationUpdates";
    /**
     * Minimum time between two fixes, in milliseconds.
     */
    private static final long MIN_TIME_BETWEEN_UPDATES = 60 * 1000;
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 0;

    private LocationManager locationManager;
    private String loadId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A second start for another load switches the reports to that load.
        if (intent != null && intent.getStringExtra("loadId") != null) {
            loadId = intent.getStringExtra("loadId");
        }
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // A provider turned on later also starts delivering fixes.
            try {
                if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                            MIN_TIME_BETWEEN_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                }
                if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                            MIN_TIME_BETWEEN_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                }
            } catch (SecurityException e) {
                Timber.e("No location permission, no location updates: " + e.toString());
                locationManager = null;
            }
        }
        Timber.e("Location updates started for load " + loadId);
        // Restarted with its last intent, so the loadId survives a restart.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onLocationChanged(Location location) {
        Intent intent = new Intent(ACTION_LOCATION_UPDATES);
        // Addressed to this app, so the manifest receiver gets it.
        intent.setPackage(getPackageName());
        intent.putExtra("latitude", location.getLatitude());
        intent.putExtra("longitude", location.getLongitude());
        intent.putExtra("loadId", loadId);
        sendBroadcast(intent);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        Timber.e("Location updates stopped for load " + loadId);
        super.onDestroy();
    }
}
