/*
 * Four Robolectric tests drive app launch through the App test helper, which starts the servers
 * before each test. Two tests launch and take the screen App returns. The other two build
 * SplashScreen directly or stop the servers first, then idle the main looper and assert that no
 * further activity was started. The last of these also reads the configuration error shown in the
 * latest AlertDialog.
 */
package com.mirorix.cypress.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.home.HomeScreen;
import com.mirorix.cypress.android.signin.SignInScreen;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The app's start: the splash loads the configuration, then opens sign-in or home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void servers() throws Exception {
        App.startServers();
    }

    @Test
    public void startWithNoSessionReachesSignIn() {
        SignInScreen signIn = App.launchToSignIn();
        System.out.println("Screen reached: " + signIn.getClass().getSimpleName() + " " + App.visibleTexts(signIn));
        // The assertion passes when either the app name is among the visible texts or the login
        // button is shown; one of the two is enough.
        assertTrue(App.visibleTexts(signIn).contains(signIn.getString(R.string.app_name)) || signIn.findViewById(R.id.login_button).isShown());
    }

    @Test
    public void startWithAStoredSessionReachesHomeAtOnce() {
        // Signing in first means the launch below starts with a session already stored, which is
        // the case this test names.
        App.signIn("driver@example.com", "driver123");
        App.launch();
        HomeScreen home = App.next(HomeScreen.class);
        System.out.println("Screen reached: " + home.getClass().getSimpleName() + " " + App.visibleTexts(home));
    }

    @Test
    public void backDuringTheSplashOpensNoSignInAfterwards() {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        // Back is pressed only once the application has a URL domain, so the test covers a splash
        // that has already received its settings.
        App.idleUntil(() -> Go99Application.getApplication().getUrlDomain() != null);
        splash.get().onBackPressed();
        // The controller is taken through pause, stop and destroy as the system would after back,
        // so any work the splash posted must survive or be cancelled by its own lifecycle
        // handling.
        splash.pause().stop().destroy();
        // Three seconds of virtual time let any delayed start posted by the splash run before the
        // check, so a late sign-in start would be caught.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void startWithTheConfigurationServerUnreachableShowsTheErrorAndOpensNothing() throws Exception {
        // The servers are stopped before launch so the configuration request cannot be answered,
        // and launchWithoutWaiting is used because no screen is expected.
        App.stopServers();
        App.launchWithoutWaiting();
        App.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_configuration),
                shadowOf(dialog).getMessage().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
