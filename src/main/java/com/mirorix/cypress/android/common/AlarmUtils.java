package com.mirorix.cypress.android.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.mirorix.cypress.android.geofence.GeofenceAlarmService;

import timber.log.Timber;

/**
 * Alarms that start GeofenceAlarmService. The PendingIntent's request code is the alarm id, so an
 * alarm is found again, or cancelled, by that id and the service class alone.
 */
public class AlarmUtils {

    /**
     * At triggerAtMillis (at once if that is past) GeofenceAlarmService arms a geofence around the
     * given point, with the extras it reads.
     */
    public static void startAlarm(Context context, long triggerAtMillis, boolean isPickUp, Double latitude, Double longitude,
                                  String loadId, int alarmId, String requestId, int requestCodeForGeofencingTransitions, long expiryTime) {
        Intent intent = new Intent(context, GeofenceAlarmService.class);
        intent.putExtra("isPickUp", isPickUp);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("loadId", loadId);
        intent.putExtra("alarmId", alarmId);
        intent.putExtra("requestId", requestId);
        intent.putExtra("requestCodeForGeofencingTransitions", requestCodeForGeofencingTransitions);
        intent.putExtra("expiryTime", expiryTime);
        PendingIntent pendingIntent = PendingIntent.getService(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        Timber.e("Alarm " + alarmId + " set for load " + loadId + " at " + triggerAtMillis);
    }

    /**
     * Cancels the alarm and its PendingIntent, so a later FLAG_NO_CREATE lookup finds nothing.
     */
    public static void cancelAlarm(Context context, int requestCode, Class<?> serviceClass) {
        Intent intent = new Intent(context, serviceClass);
        PendingIntent pendingIntent = PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent != null) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }
}
