/*
 * Builds and posts a high-priority notification whose body tap and action button both open
 * DriverActivityScreen. The intent carries the load id, stage and supervisor names as extras. On
 * Android O and later it first registers the load_status channel, which the builder also targets.
 * A request code derived from the load id and stage is used both as the PendingIntent request code
 * and as the notification id, so one posted notification is tied to one pending intent.
 */
package com.mirorix.cypress.android.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.external.DriverActivityScreen;

/**
 * Posts the "update the status of your load" prompt raised by a geofence transition. Tapping it
 * opens DriverActivityScreen for that load and stage, which reports the arrival itself.
 */
public class NotificationUtils {

    /**
     * Channel id that is registered on Android O and up and also passed to the builder; the two
     * must match for the notification to show on those versions.
     */
    private static final String CHANNEL_ID = "load_status";

    private final Context mContext;

    public NotificationUtils(Context context) {
        this.mContext = context;
    }

    /**
     * One notification per load and stage: a newer one for the same load and stage replaces the
     * older, while pick-up and drop-off keep their own extras.
     */
    public void showNotificationWithActions(String title, String message, String timeStamp, String loadId, boolean isPickUp,
                                            String dropOffSupervisor, String pickUpSupervisor) {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    mContext.getString(R.string.notification_channel_load_status), NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(mContext, DriverActivityScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("loadId", loadId);
        intent.putExtra("fromPickUp", isPickUp);
        intent.putExtra("fromAutoDetectNotifications", true);
        intent.putExtra("dropOffSupervisor", dropOffSupervisor);
        intent.putExtra("pickUpSupervisor", pickUpSupervisor);

        // For loadId 42 and a pick-up, the hashed string is "42:pickUp", while a drop-off of the
        // same load hashes "42:dropOff". The two stages therefore get separate pending intents and
        // notifications.
        int requestCode = (loadId + (isPickUp ? ":pickUp" : ":dropOff")).hashCode();
        // FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with the same
        // request code, so a repeated prompt carries the newest supervisors.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // One pending intent serves both the body tap and the action button; auto-cancel removes
        // the notification when its body is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setSubText(timeStamp)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .addAction(0, mContext.getString(R.string.notification_action_update_status), pendingIntent);

        notificationManager.notify(requestCode, builder.build());
    }
}
