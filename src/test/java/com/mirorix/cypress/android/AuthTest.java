/*
 * Robolectric tests that drive the app through sign-in, password reset, token expiry, ticket loss
 * and logout against the local stub servers, then check the app's stored session, the server's
 * data and its request log. @Before resets the servers' seed data before each test. The helpers
 * read the session as Gson JSON from the "SessionKey" preferences and filter the request log by
 * method and exact path.
 */
package com.mirorix.cypress.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.home.HomeScreen;
import com.mirorix.cypress.android.reset.ResetPasswordScreen;
import com.mirorix.cypress.android.signin.SignInScreen;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in, forgotten password, the session refresh on 401 and logout. */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    @Before
    public void servers() throws Exception {
        // startServers launches the server process once per JVM but resets its data on every call,
        // so no test sees another's users, tokens or notes.
        App.startServers();
    }

    @Test
    public void signInReachesHomeAndStoresTheSessionWithTheIds() throws Exception {
        App.signIn("owner@example.com", "owner123");
        UserContext user = session().getUserContext();
        assertEquals("u-300", user.getUserId());
        assertEquals("c-300", user.getCompanyId());
        assertEquals("both", user.getProfileType());
        JsonObject server = App.state();
        // The stored ticket and token must both be live on the server, which shows the session
        // holds the credentials the server itself granted.
        assertTrue(server.getAsJsonObject("tickets").has(user.getTicket()));
        assertTrue(server.getAsJsonObject("tokens").has(user.getAccessToken()));
        // the background jobs reach the server through these
        assertEquals(Go99Application.getApplication().getUrlDomain(), user.getDomainURL());
        assertEquals(Go99Application.getApplication().getUrlSecurity(), user.getSecurityURL());
    }

    @Test
    public void refusedSignInsShowTheirMessageAndStay() throws Exception {
        SignInScreen signIn = App.launchToSignIn();
        assertRefused(signIn, "", "driver123", "Username cannot be empty");
        assertRefused(signIn, "driver@example.com", "", "Password cannot be empty");
        // Empty fields are refused by the app itself: neither of the first two attempts sends a
        // ticket request.
        assertTrue(requests("POST", "/cas/v1/tickets").isEmpty());
        assertRefused(signIn, "nobody@example.com", "driver123", signIn.getString(R.string.sign_in_no_user_exist_text));
        assertRefused(signIn, "driver@example.com", "wrong-password", "Wrong username or password");
        // Only the unknown-user and wrong-password attempts reach the server, one ticket request
        // each.
        assertEquals(2, requests("POST", "/cas/v1/tickets").size());
    }

    @Test
    public void forgottenPasswordSendsTheAddressAndShowsTheSuccess() throws Exception {
        App.click(App.launchToSignIn(), R.id.forgot_password_button);
        ResetPasswordScreen reset = App.next(ResetPasswordScreen.class);
        App.type(reset, R.id.reset_email_field, "dora@example.com");
        App.click(reset, R.id.reset_send_button);
        App.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please check your email to reset your password", ShadowToast.getTextOfLatestToast());
        // get(0) reads the first entry of the reset list, which holds because the servers were
        // reset before this test.
        assertEquals("dora@example.com", App.state().getAsJsonObject("db").getAsJsonArray("passwordResets")
                .get(0).getAsJsonObject().get("email").getAsString());
        App.type(reset, R.id.reset_email_field, "nobody@example.com");
        App.click(reset, R.id.reset_send_button);
        // Waits for a second toast rather than any toast, because the success toast of the first
        // send is still the latest.
        App.idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("No account is registered with nobody@example.com", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExpiredTokenIsRefreshedWithTheTicketAndTheCallRepeated() throws Exception {
        signInAsDriver();
        String oldToken = session().getUserContext().getAccessToken();
        // Invalidates the stored access token on the server while the ticket stays valid, so the
        // relaunched app has to recover through the ticket.
        App.admin("POST", "expire-tokens");
        App.launch();
        HomeScreen home = App.next(HomeScreen.class);
        App.idleUntil(() -> App.visibleTexts(home).contains("Dan Driver"));
        List<JsonObject> profile = requests("GET", "/api/v1/members/u-100/profile");
        // In log order, the first profile call carries the stale token and gets 401.
        assertEquals(401, profile.get(0).get("status").getAsInt());
        assertEquals(oldToken, profile.get(0).get("token").getAsString());
        // the same call again, with the token the sign-in server gave for the stored ticket
        assertEquals(200, profile.get(1).get("status").getAsInt());
        String newToken = profile.get(1).get("token").getAsString();
        JsonObject granted = App.state().getAsJsonObject("tokens").getAsJsonObject(newToken);
        assertEquals(session().getUserContext().getTicket(), granted.get("ticket").getAsString());
        assertTrue(granted.get("expiresAt").getAsLong() > System.currentTimeMillis());
        // Exactly two profile calls: the refused one and the repeat after the refresh, with no
        // further retry.
        assertEquals(2, profile.size());
    }

    @Test
    public void withTheTicketGoneTheSessionEndsAndSignInOpens() throws Exception {
        signInAsDriver();
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Sign-in has scheduled at least one alarm; the end of the test checks that losing the
        // session cancels every one.
        assertFalse(shadowOf(alarms).getScheduledAlarms().isEmpty());
        // With the ticket dropped as well as the token expired, the refresh has nothing left to
        // use.
        App.admin("POST", "drop-tickets");
        App.admin("POST", "expire-tokens");
        App.launch();
        // Home opens first from the stored session, and only after its calls fail does the app
        // move on to sign-in.
        App.next(HomeScreen.class);
        App.next(SignInScreen.class);
        App.idleUntil(() -> session().getUserContext() == null);
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void logoutDeletesTheTicketAndReturnsToSignIn() throws Exception {
        HomeScreen home = signInAsDriver();
        String ticket = session().getUserContext().getTicket();
        shadowOf(home).clickMenuItem(R.id.action_logout);
        App.next(SignInScreen.class);
        // The ticket is gone on the server and exactly one DELETE for it is logged since
        // signInAsDriver cleared the log.
        assertFalse(App.state().getAsJsonObject("tickets").has(ticket));
        assertEquals(1, requests("DELETE", "/cas/v1/tickets/" + ticket).size());
        App.idleUntil(() -> session().getUserContext() == null);
    }

    @Test
    public void logoutRemovesAStoredPushTokenFirst() throws Exception {
        signInAsDriver();
        Go99Preferences stored = session();
        stored.getUserContext().setFireBaseToken("push-1");
        // Rewrites the stored session JSON with a push token, so the relaunched app loads it as if
        // it had been registered.
        preferences().edit().putString("Go99Preferences", new Gson().toJson(stored)).commit();
        App.launch();
        HomeScreen home = App.next(HomeScreen.class);
        shadowOf(home).clickMenuItem(R.id.action_logout);
        App.next(SignInScreen.class);
        // get(0) is the only deletion of that push token, as the log was cleared after sign-in.
        assertEquals(200, requests("DELETE", "/api/v1/mobiles/Android/push-1").get(0).get("status").getAsInt());
        assertEquals(1, requests("DELETE", "/cas/v1/tickets/" + stored.getUserContext().getTicket()).size());
    }

    /** Signs in as the driver and waits until home has shown the profile and the loads, so no call of it is still out. */
    private static HomeScreen signInAsDriver() throws Exception {
        HomeScreen home = App.signIn("driver@example.com", "driver123");
        App.idleUntil(() -> App.visibleTexts(home).contains("Dan Driver") && App.visibleTexts(home).contains("# LN-1002"));
        // Clearing the log lets each test count only the requests made after this point.
        App.admin("POST", "clear-log");
        return home;
    }

    private static void assertRefused(SignInScreen signIn, String user, String password, String message) {
        // The count is taken before the attempt, so the wait below ends only on a toast this
        // attempt produced.
        int toasts = ShadowToast.shownToastCount();
        App.type(signIn, R.id.email_field, user);
        App.type(signIn, R.id.password_field, password);
        App.click(signIn, R.id.login_button);
        App.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // No open dialog and an activity that is not finishing: the refused attempt leaves the
        // user on sign-in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(signIn.isFinishing());
        Intent started;
        // Drains every started intent; one with a component would mean the app opened a screen,
        // which a refused sign-in must not do.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNull(started.getComponent());
        }
    }

    private static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SessionKey", Context.MODE_PRIVATE);
    }

    private static Go99Preferences session() {
        // Gson returns null for a null string, so this is null when no "Go99Preferences" entry is
        // stored.
        return new Gson().fromJson(preferences().getString("Go99Preferences", null), Go99Preferences.class);
    }

    /** The requests the servers answered with this method and path, oldest first. */
    private static List<JsonObject> requests(String method, String path) throws Exception {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : App.state().getAsJsonArray("requests")) {
            JsonObject r = e.getAsJsonObject();
            // Method and path must both match exactly; a longer or shorter path is not counted.
            if (method.equals(r.get("method").getAsString()) && path.equals(r.get("path").getAsString())) found.add(r);
        }
        return found;
    }
}
