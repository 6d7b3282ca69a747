/*
 * Adds or removes geofences through Google Play services. The constructor stores the request,
 * builds a GoogleApiClient with this object as every callback, and connects, so constructing an
 * instance is enough to start the work. In onConnected, add true registers the given geofences
 * with a PendingIntent that starts GeofenceIntentService carrying isPickUp and loadId, and add
 * false removes the single request id in removalId. onResult logs the outcome and disconnects, so
 * each instance is used once.
 */
package com.mirorix.cypress.android.location;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class GeofenceStore implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,ResultCallback<Status> {
    private final String TAG = getClass().getSimpleName();
    private Context mContext;
    private GoogleApiClient mGoogleApiClient;
    private PendingIntent mPendingIntent;
    private ArrayList<Geofence> mGeofences;
    private boolean add = false;
    private final String removalId;
    private final String loadId;
    private final int requestCode;
    private boolean isPickUp;
    private LocationRequest mLocationRequest;
    private GeofencingRequest mGeofencingRequest ;

    /**
     * geofences is read only when add is true, and removalList only when add is false.
     */
    public GeofenceStore(Context context, ArrayList<Geofence> geofences, boolean add,boolean isPickUp, String loadId, int requestCode, String removalList) {
        mPendingIntent = null;
        this.isPickUp = isPickUp;
        mContext = context;

        if(geofences!=null)
            mGeofences = new ArrayList<Geofence>(geofences);
        this.add=add;
        this.loadId = loadId;
        this.requestCode=requestCode;
        Timber.e("IS pick up : "+isPickUp);
        this.removalId = removalList;


        // create GoogleApiClient
        mGoogleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(100);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // connect() returns at once; onConnected or onConnectionFailed runs later.
        mGoogleApiClient.connect();
    }
    /**
     * Logs the outcome of adding or removing geofences.
     */
    @Override
    public void onResult(Status status) {
        if (status.isSuccess()) {
            Timber.e("Success!");
        } else {
            Timber.e("Geofence request failed: " + status);
            if (!status.hasResolution()) {
                if (status.isCanceled()) {
                    Timber.e("Canceled");
                }else if (status.isInterrupted()) {
                    Timber.e("Interrupted");
                }
            }
        }
        // Disconnects after either outcome, so each add or remove uses one connection.
        mGoogleApiClient.disconnect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Timber.e("Connection failed.");
    }

    @Override
    public void onConnected(Bundle bundle) {
        if (add) {
            mGeofencingRequest = new GeofencingRequest.Builder().addGeofences(mGeofences).build();

            // The request code decides which PendingIntent is created or updated; see
            // createRequestPendingIntent.
            mPendingIntent = createRequestPendingIntent(requestCode);

            // Reading get(0) assumes at least one geofence. When the first one has request id
            // pickUpGeofence, GPSService is started with the loadId before any geofence is added.
            if(mGeofences.get(0).getRequestId().equals("pickUpGeofence")){
                Timber.e("Starting location service to register to server.");
                Intent intent = new Intent(mContext,GPSService.class);
                intent.putExtra("loadId",loadId);
                mContext.startService(intent);
            }

            if(mPendingIntent!=null){

                // Without fine-location permission the client disconnects and nothing is added,
                // though GPSService may already have been started above.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    mGoogleApiClient.disconnect();
                    return;
                }
                // The result goes to onResult, which disconnects.
                LocationServices.GeofencingApi.addGeofences(mGoogleApiClient, mGeofencingRequest, mPendingIntent).setResultCallback(this);

            }
        }else{

            Timber.e("Removing geofences : "+removalId);
            List<String> removalList = new ArrayList<String>();
            // Only one id is removed per instance.
            removalList.add(removalId);
            LocationServices.GeofencingApi.removeGeofences(mGoogleApiClient, removalList).setResultCallback(this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Timber.e("Connection suspended.");
    }

    /**
     * Builds the intent that GeofenceIntentService reads, with isPickUp and loadId as its extras.
     * FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same request
     * code and intent, so distinct request codes keep loads apart.
     */
    private PendingIntent createRequestPendingIntent(int requestCode) {
        Timber.e("IS pick up creating intent: "+isPickUp +" "+ requestCode);
        Timber.e("Creating PendingIntent");
        // Start service supplied in intent to handle callbacks for registered geofences.
        Intent intent = new Intent(mContext, GeofenceIntentService.class);

        intent.putExtra("isPickUp", isPickUp);
        intent.putExtra("loadId",loadId);
        mPendingIntent = PendingIntent.getService(mContext,requestCode, intent,PendingIntent.FLAG_UPDATE_CURRENT);

        return mPendingIntent;
    }
}
