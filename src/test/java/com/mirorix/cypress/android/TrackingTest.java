/*
 * Robolectric tests that sign in through App and then run the app's background parts as the system
 * would. They fire scheduled alarms through the AlarmManager shadow, run each started service with
 * startNextService, send the geofence PendingIntent, simulate a location fix, pass RemoteMessages
 * to the messaging service and send broadcasts to receivers. Results are read back from the server
 * state that load() scans, from the session JSON that stored() parses, and from notifications,
 * toasts and Timber messages. The helpers build on each other: pollAsTheDriver fires the polling
 * alarm and returns the pick-up alarm, and armPickUpGeofence fires that alarm and connects the
 * resulting GeofenceStore.
 */
package com.mirorix.cypress.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.components.ComponentDiscoveryService;
import com.google.firebase.iid.Registrar;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirorix.cypress.android.common.CypressFireBaseInstanceIdService;
import com.mirorix.cypress.android.common.CypressFireBaseMessagingService;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.external.DriverActivityScreen;
import com.mirorix.cypress.android.geofence.GeofenceAlarmService;
import com.mirorix.cypress.android.home.PollingAssignedLoadListService;
import com.mirorix.cypress.android.location.GPSService;
import com.mirorix.cypress.android.location.GeoFenceIntentReceiver;
import com.mirorix.cypress.android.location.GeofenceStore;
import com.mirorix.cypress.android.location.RemoveGeofenceReceiver;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import timber.log.Timber;

/**
 * Background tracking after a real sign-in, each part started as the system starts it: the polling
 * alarm, the pick-up alarm, the geofence transition Play services would deliver, location fixes
 * and push messages.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The alarm manager whose shadow alarm() searches and fire() triggers.
     */
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

    @Before
    public void servers() throws Exception {
        App.startServers();
    }

    @Test
    public void pollingWithALoadDueLaterSetsThePickUpAlarmAndStoresTheTrackingContext() throws Exception {
        ScheduledAlarm pickUp = pollAsTheDriver();
        LocalDateTime from = LocalDateTime.parse(load("l-1001").getAsJsonObject("delivery").getAsJsonObject("pickup")
                .getAsJsonObject("schedule").get("from").getAsString());
        // The schedule's from value has no zone, so the expected trigger is built in the system
        // default zone. For example, a from of 08:00 expects a trigger of 07:30 local time, in
        // epoch milliseconds.
        assertEquals(from.minusMinutes(30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), pickUp.triggerAtTime);
        // The tracking and user contexts must be in the stored session after polling, not only on
        // the server.
        Go99Preferences stored = stored();
        assertEquals("l-1001", stored.getTrackingLoadContext().getLoadId());
        assertEquals("u-100", stored.getUserContext().getUserId());
        // the units stored at sign-in stay (My loads shows them before prices)
        assertEquals("$", stored.getCurrencyUnits());
        assertEquals("KM", stored.getDistanceUnits());
    }

    @Test
    public void firingThePickUpAlarmArmsTheGeofenceAndStartsGPSService() throws Exception {
        GeofenceStore store = armPickUpGeofence();
        // The request is read from the store's private field by reflection, and its first geofence
        // must be the pick-up fence.
        Geofence fence = ReflectionHelpers.<GeofencingRequest>getField(store, "mGeofencingRequest").getGeofences().get(0);
        assertEquals("pickUpGeofence", fence.getRequestId());
        // The next started service must be GPSService, with the load id as its extra.
        Intent gps = shadowOf(app).getNextStartedService();
        assertEquals(GPSService.class.getName(), gps.getComponent().getClassName());
        assertEquals("l-1001", gps.getStringExtra("loadId"));
    }

    @Test
    public void aPickUpEntryShowsTheNotificationAndItsTapRecordsTheArrival() throws Exception {
        GeofenceStore store = armPickUpGeofence();
        // This consumes the GPSService start so that startNextService below runs the service
        // started by the geofence event, not GPSService.
        shadowOf(app).getNextStartedService(); // GPSService
        // what Play services adds to the registered PendingIntent when the driver enters the fence
        Geofence fence = ReflectionHelpers.<GeofencingRequest>getField(store, "mGeofencingRequest").getGeofences().get(0);
        // The fence is serialized to the byte form the geofence-list extra carries, so the event
        // reads it as a triggering geofence.
        ArrayList<byte[]> fences = new ArrayList<>(Collections.singletonList(SafeParcelableSerializer.serializeToBytes((AbstractSafeParcelable) fence)));
        Intent event = new Intent().putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
                .putExtra("com.google.android.location.intent.extra.geofence_list", fences);
        // Sending the store's own PendingIntent with the event as the fill-in intent delivers the
        // transition to the component the app registered, which is expected to start a service.
        ReflectionHelpers.<PendingIntent>getField(store, "mPendingIntent").send(app, 0, event);
        startNextService();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The test waits until exactly one notification exists and then checks its text, which
        // includes the load number.
        App.idleUntil(() -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Location change detected. Please update status of load #LN-1001", shadowOf(notification).getContentText());

        // Sending the content intent acts as a tap: the driver activity screen must open, and the
        // server's pick-up status must become driverArrived.
        notification.contentIntent.send();
        App.next(DriverActivityScreen.class);
        App.idleUntil(() -> pickUpStatus().equals("driverArrived"));
    }

    @Test
    public void aLocationFixReachesTheServerAsTheLoadsPosition() throws Exception {
        App.signIn("driver@example.com", "driver123");
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // GPSService is started directly with a load id, as the pick-up alarm starts it, once fine
        // location has been granted.
        app.startService(new Intent(app, GPSService.class).putExtra("loadId", "l-1001"));
        startNextService();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(49.2872);
        fix.setLongitude(-123.0776);
        fix.setTime(System.currentTimeMillis());
        // The shadow passes the fix to registered listeners, and the test waits until the server's
        // delivery for l-1001 carries a currentLocation.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        App.idleUntil(() -> load("l-1001").getAsJsonObject("delivery").has("currentLocation"));
        JsonObject position = load("l-1001").getAsJsonObject("delivery").getAsJsonObject("currentLocation");
        // The coordinates pass through JSON as doubles, so they are compared within 1e-9.
        assertEquals(49.2872, position.get("latitude").getAsDouble(), 1e-9);
        assertEquals(-123.0776, position.get("longitude").getAsDouble(), 1e-9);
    }

    @Test
    public void aPushMessageShowsItsNotificationBodyAndADataMessageShowsNothing() {
        App.signIn("driver@example.com", "driver123");
        CypressFireBaseMessagingService service = Robolectric.buildService(CypressFireBaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        data.putString("loadId", "l-1001");
        // A data-only message with no gcm.n.e flag goes first; the check for exactly one toast
        // shows that it displayed nothing.
        service.onMessageReceived(new RemoteMessage(data));
        Bundle push = new Bundle();
        // A gcm.n.e value of 1 marks the bundle as a notification message, and gcm.n.body becomes
        // its notification body.
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.body", "Load LN-1001 was assigned to you");
        service.onMessageReceived(new RemoteMessage(push));
        App.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Load LN-1001 was assigned to you", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTokenRefreshLogsTheTokenFirebaseGives() throws Exception {
        // what the build's merged manifest and google-services.json give: firebase-iid's registrar, the app's options
        ServiceInfo discovery = new ServiceInfo();
        discovery.packageName = app.getPackageName();
        discovery.name = ComponentDiscoveryService.class.getName();
        discovery.metaData = new Bundle();
        // The metadata key is the component prefix plus the registrar class name, and its value
        // names the ComponentRegistrar interface, which is the form component discovery reads.
        discovery.metaData.putString("com.google.firebase.components:" + Registrar.class.getName(), "com.google.firebase.components.ComponentRegistrar");
        shadowOf(app.getPackageManager()).addOrUpdateService(discovery);
        // Only the application id is set; the number inside it matches the sender id in the token
        // key written below.
        FirebaseApp.initializeApp(app, new FirebaseOptions.Builder().setApplicationId("1:998877665544:android:0a1b2c3d4e5f").build());
        // the token Google's server gave, stored where firebase-iid keeps it (sender id, scope "*"), after start-up as
        // on a phone: a store that finds tokens when first opened takes the app as restored and clears them
        app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit().putString("|T|998877665544|*",
                new JSONObject().put("token", "push-token-42").put("appVersion", "1").put("timestamp", System.currentTimeMillis()).toString()).commit();
        List<String> logged;
        try {
            // Every Timber message logged during onTokenRefresh is collected, and the finally
            // block deletes the default FirebaseApp even if the call throws.
            logged = logged(() -> Robolectric.buildService(CypressFireBaseInstanceIdService.class).create().get().onTokenRefresh());
        } finally {
            // FirebaseApp's instances are static: later tests see an app with no Firebase set up
            FirebaseApp.getInstance().delete();
        }
        // background work left from earlier tests may log to the same tree
        assertTrue(logged.contains("New Token from FireBase : push-token-42"));
    }

    @Test
    public void aGeofenceEventWithNoSessionStoredIsDropped() {
        // There is no sign-in before this broadcast, so no session is stored; after idling, no
        // notification may exist.
        app.sendBroadcast(new Intent(app, GeoFenceIntentReceiver.class).putExtra("isPickUp", true).putExtra("loadId", "l-1001")
                .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void aRemovalListIsReadForTheRequestIdsOfItsGeofences() {
        List<String> logged = logged(() -> {
            // The removal list is a JSON array string of objects with a requestId, and the
            // receiver must log each id after the prefix checked below.
            app.sendBroadcast(new Intent(RemoveGeofenceReceiver.ACTION).setPackage(app.getPackageName())
                    .putExtra("removalList", "[{\"requestId\":\"pickUpGeofence\"}]"));
            shadowOf(Looper.getMainLooper()).idle();
        });
        assertTrue(logged.contains("REquest Ids : pickUpGeofence"));
    }

    /** What Timber logged while the action ran. */
    private static List<String> logged(Runnable action) {
        List<String> logged = new ArrayList<>();
        // The tree records each message and drops the priority, tag and throwable.
        Timber.Tree tree = new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                logged.add(message);
            }
        };
        Timber.plant(tree);
        try {
            action.run();
        } finally {
            // Uprooting in finally means a failing action never leaves the tree planted for later
            // tests.
            Timber.uproot(tree);
        }
        return logged;
    }

    /** Signs the driver in, fires the polling alarm home set and waits for the pick-up alarm. */
    private ScheduledAlarm pollAsTheDriver() {
        App.signIn("driver@example.com", "driver123");
        // No pick-up alarm may exist right after sign-in, so the one found later must come from
        // the poll.
        assertNull(alarm(GeofenceAlarmService.class));
        fire(alarm(PollingAssignedLoadListService.class));
        // The test waits for both the alarm and the stored tracking context, because the first
        // test reads both once this returns.
        App.idleUntil(() -> alarm(GeofenceAlarmService.class) != null && stored().getTrackingLoadContext() != null);
        return alarm(GeofenceAlarmService.class);
    }

    /**
     * Fires the pick-up alarm and hands the connection Play services would report to the
     * GeofenceStore that the alarm's service built.
     */
    private GeofenceStore armPickUpGeofence() {
        // The service started by the pick-up alarm is cast to GeofenceAlarmService, and its store
        // is then taken by reflection.
        GeofenceAlarmService service = (GeofenceAlarmService) fire(pollAsTheDriver());
        GeofenceStore store = ReflectionHelpers.getField(service, "mGeofenceStore");
        // onConnected is called directly with a null hint, as Play services would call it after
        // connecting; after this, the store's request holds the fence the tests read.
        store.onConnected(null);
        return store;
    }

    private ScheduledAlarm alarm(Class<?> target) {
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // The first alarm whose PendingIntent's saved intent names the target class wins, and
            // null means none is scheduled. Every operation intent must name a component, or
            // getComponent() here is null.
            if (target.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                return alarm;
            }
        }
        return null;
    }

    private Service fire(ScheduledAlarm alarm) {
        // Firing sends the alarm's PendingIntent, which starts a service here, so the next started
        // service is run and returned.
        shadowOf(alarms).fireAlarm(alarm);
        return startNextService();
    }

    /** Runs the next service the app started, as the system runs it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Service startNextService() {
        // Each call consumes one started-service intent, so calls must follow the order in which
        // the app started services.
        Intent intent = shadowOf(app).getNextStartedService();
        try {
            Class type = Class.forName(intent.getComponent().getClassName());
            if (IntentService.class.isAssignableFrom(type)) {
                // An IntentService is run through handleIntent so its onHandleIntent runs; other
                // services get onStartCommand with flags 0 and start id 1.
                return (Service) Robolectric.buildIntentService(type, intent).create().handleIntent().get();
            }
            return (Service) Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
        } catch (ClassNotFoundException e) {
            // A component class that cannot be loaded fails the test instead of being skipped.
            throw new AssertionError(e);
        }
    }

    private Go99Preferences stored() {
        // The session is one JSON string under the Go99Preferences key in the SessionKey
        // preferences, parsed again on each call so it reflects the latest write.
        String json = app.getSharedPreferences("SessionKey", Context.MODE_PRIVATE).getString("Go99Preferences", "");
        return new Gson().fromJson(json, Go99Preferences.class);
    }

    private static JsonObject load(String id) {
        try {
            // Every shipping request's loads in the server state are scanned for the id; a failure
            // reading the state, or an unknown id, fails the test.
            for (JsonElement request : App.state().getAsJsonObject("db").getAsJsonArray("shippingRequests")) {
                for (JsonElement load : request.getAsJsonObject().getAsJsonArray("loads")) {
                    if (id.equals(load.getAsJsonObject().get("id").getAsString())) return load.getAsJsonObject();
                }
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no load " + id);
    }

    private static String pickUpStatus() {
        JsonElement status = load("l-1001").getAsJsonObject("delivery").get("pickupStatus");
        // A missing pickupStatus gives an empty string, so idleUntil conditions can call equals
        // without a null check.
        return status == null ? "" : status.getAsString();
    }
}
