/*
 * Drives the signed-in home screen and the screens reached from it under Robolectric, against the
 * servers that App.startServers brings up before each test. Each test signs in through home(),
 * which turns the sign-in screen's next started intent into a live HomeScreen controller. The test
 * then waits on visible texts through App.idleUntil before asserting. Server-side effects are read
 * from the JSON that App.state returns: lastRequest scans its "requests" log and find scans its
 * "db" tables. The stored session is read back from the "SessionKey" shared preferences, where it
 * is held as Gson JSON under "Go99Preferences".
 */
package com.mirorix.cypress.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirorix.cypress.android.account.AccountScreen;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.UpdateUserContextReceiver;
import com.mirorix.cypress.android.common.Utils;
import com.mirorix.cypress.android.home.HomeScreen;
import com.mirorix.cypress.android.marketplaceloaddetails.MarketPlaceLoadDetailScreen;
import com.mirorix.cypress.android.notification.NotificationListScreen;
import com.mirorix.cypress.android.reset.ResetPasswordScreen;
import com.mirorix.cypress.android.settings.SettingsScreen;
import com.mirorix.cypress.android.signin.SignInScreen;
import com.mirorix.cypress.android.terms.TermsScreen;

import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Home (header, load tabs, row refresh), notifications, settings, account and the session receiver. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void servers() throws Exception {
        // Called before every test and ahead of any sign-in, since home() talks to these servers
        // from its first click.
        App.startServers();
    }

    @Test
    public void driverHomeShowsNameUnreadCountAndAssignedLoads() {
        HomeScreen home = home("driver@example.com", "driver123").get();
        // the header and the list arrive by separate requests
        App.idleUntil(() -> App.visibleTexts(home).containsAll(Arrays.asList("Dan Driver", "2 unread notifications", "# LN-1002", "IN-TRANSIT")));
        // Each load section wraps its own RecyclerView, reached through list(). The adapter count
        // of 2 counts every item, not only those laid out.
        assertEquals(2, list(home, R.id.assigned_loads_container).getAdapter().getItemCount());
    }

    @Test
    public void driverWithNoAssignedLoadsSeesThePlaceholder() {
        HomeScreen home = home("dora@example.com", "dora1234").get();
        // This waits only for the placeholder to exist. The assertion then needs isShown, which is
        // false if the view or any of its ancestors is hidden.
        App.idleUntil(() -> home.findViewById(R.id.no_load_text_holder) != null);
        assertTrue(home.findViewById(R.id.no_load_text_holder).isShown());
    }

    @Test
    public void carriersEmployeeSeesMyLoadsWithPricesInTheStoredUnits() {
        HomeScreen home = home("carrier@example.com", "carrier123").get();
        App.idleUntil(() -> App.visibleTexts(home).contains("# LN-1002"));
        // The expected price is built from the currency units stored in the session rather than
        // from a fixed symbol, so units "$" and 900 give "$" followed by Utils.formatAmount(900).
        String units = session().getCurrencyUnits();
        assertTrue(App.visibleTexts(home).contains("My loads"));
        assertTrue(App.visibleTexts(home).contains(units + Utils.formatAmount(900)));
        assertEquals(2, list(home, R.id.my_loads_container).getAdapter().getItemCount());
    }

    @Test
    public void openingAndLeavingALoadRefreshesItsCard() throws Exception {
        ActivityController<HomeScreen> controller = home("driver@example.com", "driver123");
        HomeScreen home = controller.get();
        App.idleUntil(() -> App.visibleTexts(home).contains("IN-TRANSIT"));
        // findViewHolderForAdapterPosition returns null for a position that is not bound, so the
        // first card must already be on screen, which the wait above provides.
        list(home, R.id.assigned_loads_container).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.load_element_layout).performClick();
        // Pausing stands in for leaving home. The intent that was started is then checked for the
        // load's id.
        controller.pause();
        assertEquals("l-1002", App.next(MarketPlaceLoadDetailScreen.class).getIntent().getStringExtra("loadId"));
        // meanwhile the load is delivered
        post("v1/drivers/u-100/loads/l-1002/dropped", session().getUserContext().getAccessToken());
        controller.resume();
        App.idleUntil(() -> App.visibleTexts(home).contains("DELIVERED"));
        // The refresh is a search narrowed to the card's load number with an offset window of 0 to
        // 1, meaning that one row only. The query values arrive as strings.
        JsonObject query = lastRequest("GET", "/api/v1/drivers/u-100/search/loads").getAsJsonObject("query");
        assertEquals("LN-1002", query.get("q").getAsString());
        assertEquals("0", query.get("offsetStart").getAsString());
        assertEquals("1", query.get("offsetEnd").getAsString());
    }

    @Test
    public void markingANotificationReadLowersTheCount() throws Exception {
        ActivityController<HomeScreen> controller = home("driver@example.com", "driver123");
        HomeScreen home = controller.get();
        App.idleUntil(() -> App.visibleTexts(home).contains("2 unread notifications"));
        App.click(home, R.id.home_notification_counter);
        controller.pause();
        NotificationListScreen notifications = App.next(NotificationListScreen.class);
        RecyclerView rows = notifications.findViewById(R.id.notification_list_view);
        // The list holds three notifications. The first row's unread marker must show before the
        // click and vanish after it.
        App.idleUntil(() -> rows.getChildCount() == 3);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(row.findViewById(R.id.read_status_notification).isShown());
        row.performClick();
        App.idleUntil(() -> !rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.read_status_notification).isShown());
        // The server stores notification nt-3 with messageStatus "read", which ties the first row
        // to nt-3.
        assertEquals("read", find("notifications", "nt-3").get("messageStatus").getAsString());
        controller.resume();
        // Resuming home refetches the header, and the count drops from 2 to 1.
        App.idleUntil(() -> App.visibleTexts(home).contains("1 unread notifications"));
    }

    @Test
    public void settingsShowTheTermsDateAndOpenTheTerms() {
        HomeScreen home = home("driver@example.com", "driver123").get();
        // clickMenuItem fires the options item directly, without opening the menu.
        shadowOf(home).clickMenuItem(R.id.action_settings);
        SettingsScreen settings = App.next(SettingsScreen.class);
        TextView date = settings.findViewById(R.id.date_terms_condition);
        // the terms' timestamp is 2018-03-01T10:00:00
        App.idleUntil(() -> "Mar-01-2018 10:00".equals(date.getText().toString()));
        App.click(settings, R.id.terms_and_condition_layout);
        assertTrue(App.next(TermsScreen.class).getIntent().getStringExtra("url").contains("Terms of use"));
    }

    @Test
    public void accountSaveIsEnabledByAChangeAndReachesTheServer() throws Exception {
        HomeScreen home = home("driver@example.com", "driver123").get();
        shadowOf(home).clickMenuItem(R.id.action_settings);
        App.click(App.next(SettingsScreen.class), R.id.account_layout);
        AccountScreen account = App.next(AccountScreen.class);
        App.idleUntil(() -> account.findViewById(R.id.content_account_screen).isShown());
        // Save starts disabled because nothing has changed yet.
        assertFalse(account.findViewById(R.id.add_button).isEnabled());
        shadowOf(account).clickMenuItem(1); // Resend Verification Email
        App.idleUntil(() -> "Verification email sent. Please check your inbox.".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(account).clickMenuItem(2); // Reset Password
        App.next(ResetPasswordScreen.class);
        Switch push = account.findViewById(R.id.receive_push_notifications);
        assertTrue(push.isChecked());
        // Turning push notifications off is the change that enables save.
        push.setChecked(false);
        assertTrue(account.findViewById(R.id.add_button).isEnabled());
        App.click(account, R.id.add_button);
        // Saving finishes the account screen. The toast and the server's stored profile are
        // checked after it closes, and the email must be unchanged.
        App.idleUntil(account::isFinishing);
        assertEquals("Account information has been updated.", ShadowToast.getTextOfLatestToast());
        JsonObject profile = find("users", "u-100").getAsJsonObject("profile");
        assertFalse(profile.get("pushNotificationsEnabled").getAsBoolean());
        assertEquals("driver@example.com", profile.get("email").getAsString());
    }

    @Test
    public void theUserContextBroadcastReplacesTheStoredSession() {
        HomeScreen home = home("driver@example.com", "driver123").get();
        // home stores the profile with the session once it arrives
        App.idleUntil(() -> App.visibleTexts(home).contains("2 unread notifications"));
        // session() returns a fresh copy decoded from preferences, so editing it changes nothing
        // stored until the broadcast carries it in.
        Go99Preferences replacement = session();
        replacement.getUserContext().setAccessToken("AT-from-broadcast");
        replacement.setDistanceUnits("MI");
        String json = new Gson().toJson(replacement);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(UpdateUserContextReceiver.USER_CONTEXT_ACTION)
                .putExtra("Go99Preferences", json));
        // The receiver must store the exact JSON string it was given. The string is compared
        // character for character before it is decoded again.
        App.idleUntil(() -> json.equals(preferences().getString("Go99Preferences", null)));
        assertEquals("AT-from-broadcast", session().getUserContext().getAccessToken());
    }

    /** Signs in from the app's start, as App.signIn does, and keeps the home screen's controller. */
    private static ActivityController<HomeScreen> home(String user, String password) {
        SignInScreen signIn = App.launchToSignIn();
        App.type(signIn, R.id.email_field, user);
        App.type(signIn, R.id.password_field, password);
        App.click(signIn, R.id.login_button);
        // A one-element array holds the intent because a lambda can only assign to effectively
        // final locals. The condition also skips started intents without a component.
        Intent[] started = new Intent[1];
        App.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && started[0].getComponent() != null);
        assertEquals(HomeScreen.class.getName(), started[0].getComponent().getClassName());
        // setup() takes the home screen through create, start and resume. The controller is
        // returned so callers can pause and resume it later.
        return Robolectric.buildActivity(HomeScreen.class, started[0]).setup();
    }

    private static RecyclerView list(HomeScreen home, int container) {
        // Each section reuses the id list for its RecyclerView, so the lookup is scoped to the
        // container first.
        return home.findViewById(container).findViewById(R.id.list);
    }

    private static SharedPreferences preferences() {
        // Mode 0 is Context.MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("SessionKey", 0);
    }

    private static Go99Preferences session() {
        // The session is decoded anew on each call rather than cached, so it reflects what is
        // stored at that moment.
        return new Gson().fromJson(preferences().getString("Go99Preferences", null), Go99Preferences.class);
    }

    private static void post(String path, String token) throws Exception {
        Request request = new Request.Builder().url("https://dev1-web.nonprod.example/api/" + path)
                .header("access_token", token).post(RequestBody.create(MediaType.parse("text/plain"), "")).build();
        // Any non-2xx answer fails the test here.
        assertTrue(new OkHttpClient().newCall(request).execute().isSuccessful());
    }

    private static JsonObject lastRequest(String method, String path) throws Exception {
        JsonObject last = null;
        // The whole log is scanned and each match overwrites the last, so the latest matching
        // entry wins. Null means no such request was logged.
        for (JsonElement e : App.state().getAsJsonArray("requests")) {
            JsonObject r = e.getAsJsonObject();
            if (method.equals(r.get("method").getAsString()) && path.equals(r.get("path").getAsString())) last = r;
        }
        return last;
    }

    private static JsonObject find(String table, String id) throws Exception {
        // Returns the first row whose id matches, and each row must carry a string id. An unknown
        // id fails the test with an AssertionError instead of returning null.
        for (JsonElement e : App.state().getAsJsonObject("db").getAsJsonArray(table)) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no " + id);
    }
}
