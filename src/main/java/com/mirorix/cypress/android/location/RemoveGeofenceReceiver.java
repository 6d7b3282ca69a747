package com.mirorix.cypress.android.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class RemoveGeofenceReceiver extends BroadcastReceiver {

    public static String ACTION = "com.mirorix.remove.geofence";
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isPickUp = intent.getBooleanExtra("isPickUp", false);
        String removalList = intent.getStringExtra("removalList");

        Gson g = new Gson();
        // A TypeToken is needed because List<Geofence> loses its element type at runtime. The
        // "removalList" extra must be a JSON array of geofences.
        Type listType = new TypeToken<List<Geofence>>(){}.getType();
        List<Geofence> yourClassList = g.fromJson(removalList, listType);

        List<String> listOfIds = new ArrayList<>();

        for (Geofence geofence : yourClassList) {
            Timber.e("REquest Ids : "+geofence.getRequestId());
            listOfIds.add(geofence.getRequestId());
        }
    }
}
