/*
 * Connects to Google Play services on construction and, once connected, removes geofences and
 * location updates registered with a PendingIntent that targets GeofenceIntentService. Two removal
 * results are expected: onResult counts them down and disconnects the client after the last one,
 * while a failed connection disconnects at once. Apart from its callbacks the class has no methods
 * of its own, so creating an instance is what starts the work.
 */
package com.mirorix.cypress.android.geofence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.mirorix.cypress.android.location.GeofenceIntentService;

import java.util.ArrayList;

import timber.log.Timber;

public class RemoveGeofences implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ResultCallback<Status> {

    private final String TAG = getClass().getSimpleName();
    private boolean add = false;

    private GoogleApiClient mGoogleApiClient;
    private GeofencingRequest mGeofencingRequest;
    private ArrayList<Geofence> mGeofences;
    private Context mContext;
    private boolean isPickUp = false;
    private PendingIntent mPendingIntent;
    private LocationRequest mLocationRequest;
    /**
     * Number of removal results still awaited; onConnected sets it to 2.
     */
    private int mPendingResults = 0;



    public RemoveGeofences(Context context, ArrayList<Geofence> geo) {
        mContext = context;
        // Copies the list, so later changes by the caller don't affect this object.
        mGeofences = new ArrayList<>(geo);
        mPendingIntent = null;

        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(100);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Connection is asynchronous, and the callbacks registered above must be in place before
        // onConnected or onConnectionFailed can fire.
        mGoogleApiClient.connect();
    }


    // Called with the result of the geofence and location update removal requests.
    @Override
    public void onResult(Status result) {

        if (result.isSuccess()) {
            Timber.e( "Success!" );

        } else if (!result.hasResolution()) {
            if(result.isCanceled()) {
                Timber.e( "Canceled" );
            } else if(result.isInterrupted()) {
                Timber.e( "Interrupted" );
            }

        }

        // Counts down on success and failure alike. Example: onConnected sets 2, the first result
        // leaves 1 and keeps the client connected, and the second leaves 0 and disconnects.
        mPendingResults--;
        if (mPendingResults <= 0 && mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Timber.e( "Connection failed." );
        mGoogleApiClient.disconnect();
    }


    /**
     * Runs when a GoogleApiClient object successfully connects.
     */
    @Override
    public void onConnected(Bundle connectionHint) {

        Timber.e("REMOVONG GEOFENCING");

        // The count is set before either request is issued, so an early result decrements from 2
        // and not from a leftover value.
        mPendingResults = 2;

        LocationServices.GeofencingApi.removeGeofences(mGoogleApiClient, createRequestPendingIntent()).setResultCallback(this);

        // flushLocations has no result callback attached here, so it is not counted among the
        // pending results.
        LocationServices.FusedLocationApi.flushLocations(mGoogleApiClient);
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, createRequestPendingIntent()).setResultCallback(this);
        
    }




    @Override
    public void onConnectionSuspended(int cause) {
        // The connection to Google Play services was lost for some reason.
        Timber.e( "Connection suspended." );
    }

    private PendingIntent createRequestPendingIntent() {

        Timber.e("Creating PendingIntent");

        Intent intent = new Intent(mContext, GeofenceIntentService.class);
        intent.putExtra("isPickUp", isPickUp);
        // Removal matches PendingIntents by target component and request code 0, not by extras.
        // FLAG_UPDATE_CURRENT reuses any existing match and only replaces its isPickUp extra, so
        // both requests in onConnected refer to the same intent.
        mPendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        return mPendingIntent;
    }




}
