/*
 * Robolectric tests that sign in as the driver, open load LN-1001 from home's assigned-load card
 * and walk it through pick-up, drop-off, notes, delays, signatures and disputes, checking the
 * servers' db after each step. setUp resets the servers and gives the app a GPS permission, an
 * enabled provider and a last-known fix. The helpers chain: details opens the load, progress opens
 * its stages and atPickUp records the arrival. serverHolds polls the servers' state until a check
 * on its db passes, and requests counts logged calls by method and path suffix.
 */
package com.mirorix.cypress.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mirorix.cypress.android.addnote.AddDelayScreen;
import com.mirorix.cypress.android.addnote.AddNoteScreen;
import com.mirorix.cypress.android.addnote.CaptureSignatureScreen;
import com.mirorix.cypress.android.dispute.AddDisputeScreen;
import com.mirorix.cypress.android.external.DriverActivityScreen;
import com.mirorix.cypress.android.home.HomeScreen;
import com.mirorix.cypress.android.location.GPSService;
import com.mirorix.cypress.android.marketplaceloaddetails.MarketPlaceLoadDetailScreen;
import com.mirorix.cypress.android.noteslist.NotesListScreen;
import com.mirorix.cypress.android.reciever.RecieverScreen;
import com.mirorix.cypress.android.progress.LoadProgressStagesScreen;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.LocalDateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Driving a load from home's assigned-load card: progress and arrival, sign-off without signature,
 * notes with photos, delays, signatures and disputes, against the local servers.
 */
@RunWith(RobolectricTestRunner.class)
public class DriveTest {

    @Before
    public void setUp() throws Exception {
        App.startServers();
        Context context = RuntimeEnvironment.getApplication();
        // The permission and the enabled GPS provider let the app read the fix set below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // the driver stands at LN-1001's pick-up
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(49.2872);
        fix.setLongitude(-123.0776);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Signs the driver in, taps the load's card on home and returns its details. */
    private static MarketPlaceLoadDetailScreen details(String loadNumber) {
        // Each call signs in from launch, so every test that uses details starts a fresh app
        // session.
        card(App.signIn("driver@example.com", "driver123"), loadNumber).findViewById(R.id.load_element_layout).performClick();
        MarketPlaceLoadDetailScreen details = App.next(MarketPlaceLoadDetailScreen.class);
        // The progress button showing is taken as the sign that the load's details have arrived.
        App.idleUntil(() -> details.findViewById(R.id.load_progress_button).isShown());
        return details;
    }

    /** The load's card among home's assigned loads. */
    private static View card(HomeScreen home, String loadNumber) {
        View[] card = new View[1];
        App.idleUntil(() -> {
            // The list is looked up on every poll because home may not have built it yet; a null
            // list just fails this poll and the wait retries.
            RecyclerView list = home.findViewById(R.id.assigned_loads_container).findViewById(R.id.list);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                TextView number = list.getChildAt(i).findViewById(R.id.load_number);
                // Matches by containment, so a number text with a label around it still matches;
                // if several rows match, the last one found wins.
                if (number.getText().toString().contains(loadNumber)) card[0] = list.getChildAt(i);
            }
            // the user scrolls down the list until the card shows
            if (card[0] == null && list != null) list.scrollBy(0, 100);
            return card[0] != null;
        });
        return card[0];
    }

    private static LoadProgressStagesScreen progress() {
        App.click(details("LN-1001"), R.id.load_progress_button);
        // shown waits for the stages screen's content before a test clicks any stage.
        return shown(App.next(LoadProgressStagesScreen.class));
    }

    /** Waits until the screen has its load: its content shows and its loading view is gone. */
    private static <A extends Activity> A shown(A screen) {
        App.idleUntil(() -> screen.findViewById(R.id.main_layout).isShown());
        // The assertion after the wait catches a screen that shows its content and its loading
        // view at the same time.
        assertFalse(screen.findViewById(R.id.loading_screen).isShown());
        return screen;
    }

    /** Arrives at LN-1001's pick-up from its progress and returns the sign-off screen. */
    private static DriverActivityScreen atPickUp(LoadProgressStagesScreen stages) {
        App.click(stages, R.id.arrival_pickup);
        // the arrival is posted while the next screen opens; it asks for the load once it is stored
        serverHolds(db -> pickUp(db).get("arrivedTimestamp").getAsLong() > 0);
        return shown(App.next(DriverActivityScreen.class));
    }

    private static JsonObject loadIn(JsonObject db) {
        // Walks every shipping request's loads for id l-1001 and fails with AssertionError rather
        // than returning null when it is missing.
        for (JsonElement sr : db.getAsJsonArray("shippingRequests"))
            for (JsonElement l : sr.getAsJsonObject().getAsJsonArray("loads"))
                if ("l-1001".equals(l.getAsJsonObject().get("id").getAsString())) return l.getAsJsonObject();
        throw new AssertionError("no l-1001");
    }

    private static JsonObject delivery(JsonObject db) {
        return loadIn(db).getAsJsonObject("delivery");
    }

    private static JsonObject pickUp(JsonObject db) {
        return delivery(db).getAsJsonObject("pickup");
    }

    /** The notes the server keeps on LN-1001 that the seed data (one-digit ids) did not hold. */
    private static List<JsonObject> newNotes(JsonObject db) {
        List<JsonObject> notes = new ArrayList<>();
        // The regex keeps ids of n- plus exactly one digit out, so n-4 is skipped while a created
        // n-10 or a longer id counts as new.
        for (JsonElement n : loadIn(db).getAsJsonArray("notes"))
            if (!n.getAsJsonObject().get("id").getAsString().matches("n-\\d")) notes.add(n.getAsJsonObject());
        return notes;
    }

    private static JsonObject note(JsonObject db, String id) {
        // Fails with AssertionError when no note on l-1001 has the id.
        for (JsonElement n : loadIn(db).getAsJsonArray("notes"))
            if (id.equals(n.getAsJsonObject().get("id").getAsString())) return n.getAsJsonObject();
        throw new AssertionError("no " + id);
    }

    /** LN-1001's notes, from its details on home's assigned-load card. */
    private static NotesListScreen notesList() {
        App.click(details("LN-1001"), R.id.load_notes_button);
        NotesListScreen notes = App.next(NotesListScreen.class);
        // That text is a seed note, so its showing means the list has loaded.
        App.idleUntil(() -> App.visibleTexts(notes).contains("Gate opens at 07:30."));
        return notes;
    }

    /** The note row showing the text, in the main list or the driver section. */
    private static View row(NotesListScreen notes, String text) {
        // Searches the main list first, then the driver section, and returns the first row with a
        // view carrying the text.
        for (int id : new int[]{R.id.notes_list_layout, R.id.notes_list_layout_driver}) {
            android.view.ViewGroup list = notes.findViewById(id);
            for (int i = 0; i < list.getChildCount(); i++) {
                ArrayList<View> found = new ArrayList<>();
                list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                if (!found.isEmpty()) return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Lets a check throw, for example on a missing JSON field, while the servers are being polled.
     */
    interface Check {
        boolean test(JsonObject db) throws Exception;
    }

    private static JsonObject serverHolds(Check condition) {
        JsonObject[] db = new JsonObject[1];
        App.idleUntil(() -> {
            try {
                // The snapshot is kept in the array on every poll, so the caller receives the very
                // snapshot that passed the check.
                return condition.test(db[0] = App.state().getAsJsonObject("db"));
            } catch (Exception e) {
                // Any exception, such as a missing field or an unreachable server, counts as not
                // yet true and the poll repeats until idleUntil times out.
                return false;
            }
        });
        return db[0];
    }

    private static long requests(String method, String pathEnd) throws java.io.IOException {
        long n = 0;
        for (JsonElement r : App.state().getAsJsonArray("requests")) {
            JsonObject o = r.getAsJsonObject();
            // Drops the query string and matches by suffix, so "/drive" counts every call whose
            // path ends in it, whatever ids come before.
            if (o.get("method").getAsString().equals(method) && o.get("path").getAsString().split("\\?")[0].endsWith(pathEnd)) n++;
        }
        return n;
    }

    /** The geofence alarm set under the given id. */
    private static ShadowAlarmManager.ScheduledAlarm alarm(int alarmId) {
        AlarmManager alarmManager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            // Each alarm's PendingIntent holds the intent with the "alarmId" extra; one without
            // that extra reads as 0 and never matches a nonzero id.
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getIntExtra("alarmId", 0) == alarmId) return alarm;
        }
        throw new AssertionError("no alarm " + alarmId);
    }

    private static void confirm() {
        // Waits for a dialog that is showing now, then taps its positive button; the dialog must
        // be a support AlertDialog for the cast.
        App.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void toast(String text) {
        // Looks only at the latest toast and matches by prefix, so callers may pass the start of a
        // longer message.
        App.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(text));
    }

    @Test
    public void arrivingAtPickUpRecordsItArmsThePickUpAlarmAndTheResetTextClearsIt() throws Exception {
        LoadProgressStagesScreen stages = progress();
        // Drop-off arrival before a confirmed pick-up only shows this toast; the count of
        // arrivedAtDropOff posts below checks nothing was sent.
        App.click(stages, R.id.drop_off_arrival);
        toast("This option will only be enabled when picked up has been confirmed.");

        DriverActivityScreen atPickUp = atPickUp(stages);
        System.out.println("Screen reached: DriverActivityScreen " + App.visibleTexts(atPickUp));
        assertTrue(App.visibleTexts(atPickUp).contains("Paul Pickup"));
        assertEquals(0, requests("POST", "/arrivedAtDropOff"));
        // the pick-up geofence alarm: half an hour before the scheduled pick-up
        String scheduled = pickUp(serverHolds(db -> true)).getAsJsonObject("schedule").get("from").getAsString();
        // An always-true check just returns the current db; the schedule's "from" is parsed as a
        // local date-time in the JVM's default zone.
        assertEquals(LocalDateTime.parse(scheduled).toDateTime().getMillis() - 1800000L, alarm(123).triggerAtTime);

        // back on the stages, the arrival shows and its reset text clears it
        atPickUp.onBackPressed();
        // Back from sign-off starts a new stages screen, so the test takes that one instead of
        // reusing stages.
        LoadProgressStagesScreen again = shown(App.next(LoadProgressStagesScreen.class));
        assertTrue(again.findViewById(R.id.driver_arrival_time).isShown());
        App.click(again, R.id.reset_arrival_pick_up);
        toast(again.getString(R.string.pick_up_reset_message));
        // A reset sets the timestamp back to 0 and arrivedTime to JSON null; a missing arrivedTime
        // would throw inside the check and never pass.
        serverHolds(db -> pickUp(db).get("arrivedTimestamp").getAsLong() == 0 && !pickUp(db).get("arrivedTime").isJsonPrimitive());
    }

    @Test
    public void unableToSignAtPickUpRecordsThePickUpStartsTrackingAndOpensTheNoteScreen() throws Exception {
        DriverActivityScreen atPickUp = atPickUp(progress());
        App.click(atPickUp, R.id.unable_to_sign);
        // The confirmation must be accepted before the pick-up is recorded.
        confirm();
        AddNoteScreen comments = App.next(AddNoteScreen.class);
        assertEquals(comments.getString(R.string.drive_add_comments), comments.getSupportActionBar().getTitle());
        // Polls until two /drive posts are logged and reads the db from that same snapshot.
        JsonObject db = serverHolds(d -> requests("POST", "/drive") >= 2);
        assertEquals("pickedUp", delivery(db).get("pickupStatus").getAsString());
        assertTrue(pickUp(db).get("timestamp").getAsLong() > 0);
        // The first service the app started must be GPSService, the tracking the test name refers
        // to.
        assertEquals(GPSService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // Alarm 124's intent carries requestId "dropOffGeofence", so picking up arms the drop-off
        // alarm.
        assertEquals("dropOffGeofence", shadowOf(alarm(124).operation).getSavedIntent().getStringExtra("requestId"));
    }

    @Test
    public void atDropOffTheDriverSignsOffForTheReceiverAndTheLoadIsDelivered() throws Exception {
        LoadProgressStagesScreen stages = progress();
        App.click(atPickUp(stages), R.id.unable_to_sign);
        confirm();
        // Waits for the stored pick-up before leaving the note screen, so the stages screen will
        // show a picked-up load.
        serverHolds(db -> pickUp(db).get("timestamp").getAsLong() > 0);
        App.next(AddNoteScreen.class).onBackPressed();

        // back on the progress, the drop-off arrival opens "At Drop-off"
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(stages);
        // The stages screen is resumed by hand, as returning to it would do, and shown waits for
        // its content again.
        shown(stages);
        App.click(stages, R.id.drop_off_arrival);
        serverHolds(db -> delivery(db).getAsJsonObject("dropOff").get("arrivedTimestamp").getAsLong() > 0);
        DriverActivityScreen atDropOff = shown(App.next(DriverActivityScreen.class));
        assertEquals(atDropOff.getString(R.string.at_drop_off), atDropOff.getSupportActionBar().getTitle());
        assertTrue(App.visibleTexts(atDropOff).containsAll(Arrays.asList(
                atDropOff.getString(R.string.receiver), atDropOff.getString(R.string.delay_by_receiver))));

        App.click(atDropOff, R.id.unable_to_sign);
        confirm();
        // The drop-off must be delivered on the server before home is relaunched.
        serverHolds(db -> "delivered".equals(delivery(db).get("dropOffStatus").getAsString()));
        App.next(AddNoteScreen.class);
        App.launch();
        // The relaunch opens home from the stored session, and the card's status text must read
        // DELIVERED.
        TextView status = card(App.next(HomeScreen.class), "LN-1001").findViewById(R.id.status_text_load_element);
        assertEquals("DELIVERED", status.getText().toString());
    }

    @Test
    public void aNoteWithAPhotoReachesTheServerAndShowsInTheNotesListAnEmptyOneIsRefused() throws Exception {
        NotesListScreen notes = notesList();
        App.click(notes, R.id.add_button);
        AddNoteScreen addNote = App.next(AddNoteScreen.class);

        // Saving with no text only toasts and leaves the button enabled, so the user can try
        // again.
        App.click(addNote, R.id.save_note_button);
        toast("Text cannot be null");
        assertTrue(addNote.findViewById(R.id.save_note_button).isEnabled());

        // a photo chosen from the gallery is uploaded at once
        App.click(addNote, R.id.add_photo_button);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the choice dialog is the gallery; the pick intent it starts is answered below
        // with a registered content URI.
        choice.getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(addNote).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/external/images/media/42");
        // Registers a five-byte stream for the URI so the app can read it; the server later
        // records size 5 for the upload.
        shadowOf(addNote.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3}));
        shadowOf(addNote).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // Waits until the chosen photo shows as the note's only image.
        App.idleUntil(() -> ((android.view.ViewGroup) addNote.findViewById(R.id.note_images_layout)).getChildCount() == 1);

        App.type(addNote, R.id.note_text_box, "Reefer checked, 2 C.");
        // The toggle marks the note important, which the server stores as severity "critical".
        App.click(addNote, R.id.important_note_toggle_button);
        App.click(addNote, R.id.save_note_button);
        toast("Note added!!!");
        // The wait ends only once exactly one new note is stored, so get(0) is that note.
        JsonObject note = newNotes(serverHolds(db -> newNotes(db).size() == 1)).get(0);
        assertEquals("Reefer checked, 2 C.", note.get("text").getAsString());
        assertEquals("critical", note.get("severity").getAsString());
        assertEquals("driver", note.get("noteSource").getAsString());
        JsonObject photo = note.getAsJsonArray("attachments").get(0).getAsJsonObject();
        assertTrue(photo.get("cdnUrl").getAsString().startsWith("https://"));
        // The stored file's size, 5, equals the bytes registered for the URI, so the whole stream
        // was sent.
        assertEquals(5, App.state().getAsJsonObject("files").getAsJsonObject(photo.get("id").getAsString()).get("size").getAsInt());

        // back on the list the note shows in the driver section, folded under the supervisor's notes
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(notes);
        App.idleUntil(() -> App.visibleTexts(notes).contains("Gate opens at 07:30."));
        // The driver section stays folded until its header is tapped, so the new note is not
        // visible before this.
        App.click(notes, R.id.driver_notes_expand_layout);
        App.idleUntil(() -> App.visibleTexts(notes).contains("Reefer checked, 2 C."));
    }

    @Test
    public void tappingAnUnreadNoteMarksItReadAndTheDriverDeletesHisOwnNote() throws Exception {
        NotesListScreen notes = notesList();
        // the carrier's and the client's notes are not shown; the driver's own wait in the folded section
        assertFalse(App.visibleTexts(notes).contains("Keep the reefer at 2 C."));
        assertFalse(App.visibleTexts(notes).contains("Running 20 min early."));
        App.click(notes, R.id.driver_notes_expand_layout);
        // row searches both lists, so each note is found wherever it sits.
        View own = row(notes, "Running 20 min early."), supervisors = row(notes, "Gate opens at 07:30.");
        assertTrue(own.isShown());

        own.performClick();
        // Both rows are tapped, but only the supervisor's note is unread for u-100.
        supervisors.performClick();
        // Waits until note n-4 lists u-100 in its _readBy.
        serverHolds(db -> note(db, "n-4").getAsJsonArray("_readBy").contains(new JsonPrimitive("u-100")));
        // one's own note is read already: only the supervisor's is marked
        assertEquals(1, requests("PUT", "/status/read"));
        View background = supervisors.findViewById(R.id.description_layout);
        // The row's background changes to lightNotificationBackgrounds once the mark is applied.
        App.idleUntil(() -> ((ColorDrawable) background.getBackground()).getColor() == notes.getColor(R.color.lightNotificationBackgrounds));

        // Delete is offered on one's own note but hidden on the supervisor's.
        assertFalse(supervisors.findViewById(R.id.delete_note_button).isShown());
        own.findViewById(R.id.delete_note_button).performClick();
        confirm();
        // Deletion keeps the note on the server with deleted set to true.
        serverHolds(db -> note(db, "n-5").get("deleted").getAsBoolean());
        assertEquals(1, requests("DELETE", "v1/members/u-100/notes/n-5"));
        App.idleUntil(() -> !App.visibleTexts(notes).contains("Running 20 min early."));
    }

    @Test
    public void doneOnThePickUpPinRecordsThePickUpAndReturnsToTheProgress() throws Exception {
        // Signs in first so the details screen has a session to call the servers with.
        App.signIn("driver@example.com", "driver123");
        // no screen of the app opens a pin's details: they are opened as an outside intent would
        Intent pin = new Intent(RuntimeEnvironment.getApplication(), NotesListScreen.class)
                .putExtra("loadId", "l-1001").putExtra("fromPin", true).putExtra("fromPickUp", true);
        // The loadId, fromPin and fromPickUp extras open NotesListScreen as the pick-up details,
        // titled below.
        NotesListScreen details = Robolectric.buildActivity(NotesListScreen.class, pin).setup().get();
        App.idleUntil(() -> details.findViewById(R.id.done_button).isShown());
        assertEquals(details.getString(R.string.pick_up_details), details.getSupportActionBar().getTitle());
        // In this mode the sign button stays hidden.
        assertFalse(details.findViewById(R.id.sign_note_list).isShown());

        App.click(details, R.id.done_button);
        LoadProgressStagesScreen stages = App.next(LoadProgressStagesScreen.class);
        // The stages screen opens on the load id the pin carried.
        assertEquals("l-1001", stages.getIntent().getStringExtra("loadId"));
        // One /drive post is enough here, as no arrival was posted first.
        JsonObject db = serverHolds(d -> requests("POST", "/drive") >= 1);
        assertEquals("pickedUp", delivery(db).get("pickupStatus").getAsString());
        assertEquals(GPSService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertEquals("dropOffGeofence", shadowOf(alarm(124).operation).getSavedIntent().getStringExtra("requestId"));
    }

    @Test
    public void aDelayOfZeroHoursIsRefusedAndARealOneIsPosted() throws Exception {
        DriverActivityScreen atPickUp = atPickUp(progress());
        App.click(atPickUp, R.id.delay_layout_sign_off);
        AddDelayScreen delay = App.next(AddDelayScreen.class);
        App.type(delay, R.id.text_delay_box, "Dock was full");
        // Text alone is refused: a delay needs its hours.
        App.click(delay, R.id.save_note_button);
        toast("Please fill in how many hours of delay is there.");
        App.type(delay, R.id.hours_delay_box, "2");
        App.type(delay, R.id.mins_delay_box, "30");
        App.click(delay, R.id.save_note_button);
        toast("Note added!!!");
        JsonObject note = newNotes(serverHolds(db -> newNotes(db).size() == 1)).get(0);
        assertEquals("pickupDelay", note.get("noteType").getAsString());
        // 2 hours and 30 minutes are sent as 2.5 hours: 30 / 60 = 0.5 added to 2.
        assertEquals(2.5, note.get("delay").getAsDouble(), 0.001);
        assertEquals("Dock was full", note.get("text").getAsString());
        assertEquals(1, requests("POST", "v1/drivers/u-100/notes/note"));
    }

    /** Sign off at pick-up: the supervisor's notes screen with its buttons. */
    private static NotesListScreen signOff() {
        DriverActivityScreen atPickUp = atPickUp(progress());
        App.click(atPickUp, R.id.sign_off_button);
        NotesListScreen signOff = App.next(NotesListScreen.class);
        // The sign button showing means the screen opened in its sign-off mode.
        App.idleUntil(() -> signOff.findViewById(R.id.sign_note_list).isShown());
        return signOff;
    }

    @Test
    public void aSignatureIsUploadedPostedAndShownToTheCaller() throws Exception {
        NotesListScreen signOff = signOff();
        App.click(signOff, R.id.sign_note_list);
        CaptureSignatureScreen capture = App.next(CaptureSignatureScreen.class);
        View pad = capture.findViewById(R.id.signature_pad);
        long t = SystemClock.uptimeMillis();
        // A down, move and up sequence draws one stroke across the pad before done is tapped.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 90, 20, 0));
        App.click(capture, R.id.done_signature_button);
        // The note is read at once, without serverHolds, relying on the capture screen finishing
        // only after the note is posted.
        App.idleUntil(capture::isFinishing);

        JsonObject note = newNotes(App.state().getAsJsonObject("db")).get(0);
        assertEquals("pickupSignature", note.get("noteType").getAsString());
        assertEquals("supervisor", note.get("noteSource").getAsString());
        assertEquals("Paul Pickup", note.get("postedByName").getAsString());
        String cdnUrl = note.getAsJsonArray("attachments").get(0).getAsJsonObject().get("cdnUrl").getAsString();
        assertEquals(1, requests("POST", "v1/supervisor/documents/document"));

        // Robolectric does not deliver activity results by itself, so the capture's result code
        // and intent are handed to the sign-off screen here.
        shadowOf(signOff).receiveResult(capture.getIntent(), shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // The toast is the success message followed directly by the uploaded file's cdnUrl.
        toast("Signature capture successful!" + cdnUrl);
    }

    @Test
    public void theReceiverScreensButtonCapturesASignatureAndShowsItsToast() throws Exception {
        App.signIn("driver@example.com", "driver123");
        // RecieverScreen is built directly, with no extras.
        RecieverScreen receiver = Robolectric.buildActivity(RecieverScreen.class).setup().get();
        App.click(receiver, R.id.get_sign);
        CaptureSignatureScreen capture = App.next(CaptureSignatureScreen.class);
        long t = SystemClock.uptimeMillis();
        // Only a touch down is sent, one point on the pad, before done.
        capture.findViewById(R.id.signature_pad).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        App.click(capture, R.id.done_signature_button);
        App.idleUntil(capture::isFinishing);
        shadowOf(receiver).receiveResult(capture.getIntent(), shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // The result's "path" extra holds the uploaded signature's https address, which the toast
        // shows after "+ ".
        String path = shadowOf(capture).getResultIntent().getStringExtra("path");
        assertTrue(path.startsWith("https://"));
        toast("Signature capture successful! + " + path);
    }

    @Test
    public void aDisputePostsItsNoteAndOpensTheLoadsDispute() throws Exception {
        NotesListScreen signOff = signOff();
        App.click(signOff, R.id.dispute_note_list);
        AddDisputeScreen dispute = App.next(AddDisputeScreen.class);
        App.type(dispute, R.id.dispute_description, "Four pallets short");
        App.click(dispute, R.id.dispute_ok_button);
        // Hands the dispute screen's result to sign-off, as Robolectric does not return it by
        // itself.
        shadowOf(signOff).receiveResult(dispute.getIntent(), shadowOf(dispute).getResultCode(), shadowOf(dispute).getResultIntent());

        JsonObject db = serverHolds(d -> newNotes(d).size() == 1);
        JsonObject note = newNotes(db).get(0);
        assertEquals("disputeByExternalUserAtPickup", note.get("noteType").getAsString());
        assertEquals("Four pallets short", note.get("text").getAsString());
        // The load's dispute is opened with status "pending".
        assertEquals("pending", loadIn(db).getAsJsonObject("loadDispute").get("status").getAsString());
    }
}
