/*
 * Exercises the sign-up screen reached from the sign-in screen's button, against servers started
 * before each test. Each test opens it through openSignUp, types fields in the order a user would
 * and checks the screen's errors, toasts and join button. Where a test needs it, it also reads
 * what the server recorded through App.state and counts answered calls with requests.
 */
package com.mirorix.cypress.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirorix.cypress.android.editprofile.EditProfileScreen;
import com.mirorix.cypress.android.signup.SignUpScreen;
import com.mirorix.cypress.android.terms.TermsScreen;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sign-up from the sign-in screen's Sign up button: field checks, terms and joining. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * Kept word for word as the app writes it, since it is compared with equals both as the field
     * error and as the toast.
     */
    private static final String SHORT = "Password must be a at least 6 characters long.";

    @Before
    public void servers() throws Exception {
        App.startServers();
    }

    private static SignUpScreen openSignUp() {
        App.click(App.launchToSignIn(), R.id.sign_up_button);
        return App.next(SignUpScreen.class);
    }

    /** Fills the form as a user does, field after field, so that each one loses focus to the next. */
    private static void fill(SignUpScreen s, String email, String password, String confirm) {
        // The confirmation is typed last, so the password's own checks have run before a test
        // reads the join button's state.
        App.type(s, R.id.signup_first_name_text, "Nora");
        App.type(s, R.id.signup_last_name_text, "Reyes");
        App.type(s, R.id.signup_fill_email_text, email);
        App.type(s, R.id.signup_fill_password, password);
        App.type(s, R.id.signup_fill_confirm_password, confirm);
    }

    private static long requests(String method, String path) throws IOException {
        long n = 0;
        for (JsonElement e : App.state().getAsJsonArray("requests")) {
            JsonObject r = e.getAsJsonObject();
            // Matches by path prefix, so a prefix such as "/api/v1/users/user" also counts longer
            // paths that begin with it.
            if (r.get("method").getAsString().equals(method) && r.get("path").getAsString().startsWith(path)) n++;
        }
        return n;
    }

    @Test
    public void aNewAccountJoinsSignsInAndOpensTheProfile() throws Exception {
        SignUpScreen s = openSignUp();
        // The mixed-case email is expected to be stored lowercased as the username found below.
        fill(s, "Nora.Reyes@Example.com", "nora1234", "nora1234");
        App.click(s, R.id.signup_join_button);
        EditProfileScreen profile = App.next(EditProfileScreen.class);
        assertEquals("You've successfully signed up. Please check your email to verify.", ShadowToast.getTextOfLatestToast());

        JsonObject db = App.state().getAsJsonObject("db");
        JsonObject created = null;
        // Looks up the new account by its lowercased username; created stays null if no user
        // matches.
        for (JsonElement u : db.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("username").getAsString().equals("nora.reyes@example.com")) created = u.getAsJsonObject();
        }
        assertEquals("nora1234", created.get("password").getAsString());
        assertEquals("Nora", created.getAsJsonObject("profile").get("firstName").getAsString());
        // the session the app opened is the new account's: the server's ids answer gave its id
        assertEquals(created.get("id").getAsString(), profile.getIntent().getStringExtra("userId"));
        // Joining must also record acceptance of the terms version named here and fetch the
        // business type configuration exactly once.
        assertTrue(db.getAsJsonArray("termsAcceptances").toString().contains("terms-2018-3"));
        assertEquals(1, requests("GET", "/api/v1/configurations/BUSINESS_TYPE"));
    }

    @Test
    public void theTermsRowOpensTheCurrentTerms() {
        SignUpScreen s = openSignUp();
        App.click(s, R.id.terms_and_condition_layout);
        TermsScreen terms = App.next(TermsScreen.class);
        assertTrue(((TextView) terms.findViewById(R.id.terms_text)).getText().toString().startsWith("Terms of use"));
    }

    @Test
    public void aTakenEmailShowsTheServersMessageWithoutACrash() {
        SignUpScreen s = openSignUp();
        // Typing the password moves focus off the email field, which is when the taken-email check
        // runs; the differently cased address must still match the existing account.
        App.type(s, R.id.signup_fill_email_text, "Driver@example.com");
        App.type(s, R.id.signup_fill_password, "x");
        App.idleUntil(() -> s.findViewById(R.id.email_already_exist).getVisibility() == View.VISIBLE);
        assertEquals("This email is already registered", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joinWaitsForAMatchingConfirmationAndRefusesAShortPassword() throws Exception {
        SignUpScreen s = openSignUp();
        // A five-character password with a different confirmation keeps join disabled and puts the
        // too-short error on the password field.
        fill(s, "short@example.com", "abc12", "abc1");
        View join = s.findViewById(R.id.signup_join_button);
        assertFalse(join.isEnabled());
        assertEquals(SHORT, ((EditText) s.findViewById(R.id.signup_fill_password)).getError().toString());

        // A matching confirmation enables join even though the password is still short; the click
        // then shows the same message as a toast and no create-user request is answered.
        App.type(s, R.id.signup_fill_confirm_password, "abc12");
        assertTrue(join.isEnabled());
        join.performClick();
        App.idleUntil(() -> SHORT.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, requests("POST", "/api/v1/users/user"));
    }
}
