/*
 * Activity that sets up its layout and toolbar, then builds two circular geofences in memory from
 * parallel lists of coordinates and radii.
 */
package com.mirorix.cypress.android.location;

import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.location.Geofence;
import com.mirorix.cypress.android.R;

import java.util.ArrayList;

public class Main2Activity extends AppCompatActivity {

    private GeofenceStore mGeofenceStore;
    ArrayList<Geofence> mGeofences ;
    /**
     * Index 0 holds the first geofence's latitude and longitude, and index 1 holds the second's;
     * mGeofenceRadius follows the same order.
     */
    ArrayList<Pair<Double,Double>> mGeofenceCoordinates ;
    ArrayList<Integer> mGeofenceRadius ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mGeofences = new ArrayList<Geofence>();
        mGeofenceCoordinates = new ArrayList<Pair<Double, Double>>();
        mGeofenceRadius = new ArrayList<Integer>();
        Pair<Double,Double> p1 = new Pair(49.315717, -123.094331);
        Pair<Double,Double> p2 = new Pair(49.318752, -123.081523);
        mGeofenceCoordinates.add(p1);
        mGeofenceCoordinates.add(p2);
        // Radii are in meters, so 5000 gives each point a circle 10 km across.
        mGeofenceRadius.add(5000);
        mGeofenceRadius.add(5000);



        // Never expires and reports enter, dwell and exit; the loitering delay of 30000 ms means a
        // dwell is reported after 30 seconds inside.
        mGeofences.add(new Geofence.Builder()
                .setRequestId("Performing Arts Center")
                .setCircularRegion(mGeofenceCoordinates.get(0).first, mGeofenceCoordinates.get(0).second, mGeofenceRadius.get(0))
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setLoiteringDelay(30000)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_DWELL
                        | Geofence.GEOFENCE_TRANSITION_EXIT)
                .build());
        // Same settings as the first geofence, built from the coordinate and radius at index 1.
        mGeofences.add(new Geofence.Builder()
                .setRequestId("Starbucks")
                .setCircularRegion(mGeofenceCoordinates.get(1).first, mGeofenceCoordinates.get(1).second, mGeofenceRadius.get(1))
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setLoiteringDelay(30000)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_DWELL
                        | Geofence.GEOFENCE_TRANSITION_EXIT)
                .build());
    }


}
