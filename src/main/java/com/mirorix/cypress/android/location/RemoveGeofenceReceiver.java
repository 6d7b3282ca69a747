package com.mirorix.cypress.android.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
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
        // A TypeToken is needed because List<JsonObject> loses its element type at runtime. The
        // "removalList" extra must be a JSON array of geofences; Gson can't build the Geofence
        // interface, so each one is read as JSON and only its requestId is taken.
        Type listType = new TypeToken<List<JsonObject>>(){}.getType();
        List<JsonObject> yourClassList = g.fromJson(removalList, listType);

        List<String> listOfIds = new ArrayList<>();

        for (JsonObject geofence : yourClassList) {
            Timber.e("REquest Ids : "+geofence.get("requestId").getAsString());
            listOfIds.add(geofence.get("requestId").getAsString());
        }
    }
}
