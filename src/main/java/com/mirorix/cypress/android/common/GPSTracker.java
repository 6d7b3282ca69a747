/*
 * Takes a single snapshot of the position: the constructor queries LocationManager, and the
 * getters only return what that query found, with nothing refreshing it later. canGetLocation
 * reports whether a provider was on, not whether a fix was found, so a caller can see true
 * together with 0.0, 0.0. After the user turns location on through showSettingsAlert, only a new
 * GPSTracker reads the new state.
 */
package com.mirorix.cypress.android.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.mirorix.cypress.android.R;

import timber.log.Timber;

/**
 * Reads the device's last known position once, when built. GPS is preferred over the network
 * provider. Without a fix, or without location permission, both coordinates stay 0.0.
 */
public class GPSTracker {

    private final Context mContext;
    private boolean canGetLocation = false;
    private double latitude = 0.0;
    private double longitude = 0.0;

    public GPSTracker(Context context) {
        this.mContext = context;
        getLocation();
    }

    private void getLocation() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // With no LocationManager, canGetLocation stays false and both coordinates stay 0.0.
        if (locationManager == null) {
            return;
        }
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Set before any fix is read, so it is true whenever either provider is on, even if
        // neither holds a cached position.
        canGetLocation = isGPSEnabled || isNetworkEnabled;
        try {
            Location location = null;
            if (isGPSEnabled) {
                // getLastKnownLocation returns a cached fix without asking for updates, so it can
                // be old or null.
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            // The network provider is asked only when GPS is off or has no cached fix.
            if (location == null && isNetworkEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        } catch (SecurityException e) {
            // The coordinates stay 0.0 here, but canGetLocation may already be true from the
            // provider check above.
            Timber.e("No location permission: " + e.toString());
        }
    }

    /**
     * False when both the GPS and the network provider are off.
     */
    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Asks the user to turn location on, and opens the location settings if they agree.
     */
    public void showSettingsAlert() {
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.gps_settings_title)
                .setMessage(R.string.gps_settings_message)
                .setPositiveButton(R.string.gps_settings_open, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only opens the system screen; this object's coordinates are not read
                        // again when the user returns.
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(R.string.gps_settings_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Just closes the dialog; location stays off.
                        dialog.cancel();
                    }
                })
                .show();
    }
}
