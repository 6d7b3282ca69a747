package com.mirorix.cypress.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.home.HomeScreen;
import com.mirorix.cypress.android.signin.SignInScreen;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test support: starts the local servers (stubs/server) in their own JVM once per test run and
 * resets their data, and drives the app as its user does, from the launcher on.
 */
public final class App {
    private static Process server;
    private static final String ADMIN = "https://artifactory.config.example/__admin/";
    private static final OkHttpClient HTTP = new OkHttpClient();

    private App() {
    }

    /** Starts the servers unless they run, and gives them their seed data again. */
    public static synchronized void startServers() throws Exception {
        if (server == null) {
            ProcessBuilder builder = new ProcessBuilder("bash", "stubs/server/run.sh",
                    System.getProperty("stub.keystore"), "changeit",
                    "--host=" + System.getProperty("stub.address", "127.0.0.1"));
            builder.redirectErrorStream(true).redirectOutput(new File("target/stub-server.log"));
            server = builder.start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            long end = System.currentTimeMillis() + 60000;
            while (true) {
                try {
                    admin("POST", "clear-log");
                    break;
                } catch (IOException e) {
                    if (!server.isAlive() || System.currentTimeMillis() > end) throw e;
                    Thread.sleep(200);
                }
            }
        }
        admin("POST", "reset");
    }

    /** Stops the servers; the next startServers() starts them again. */
    public static synchronized void stopServers() throws Exception {
        if (server != null) {
            server.destroy();
            server.waitFor();
            server = null;
        }
    }

    /** Calls the servers' test hook: reset, state, token-lifetime?seconds=N, expire-tokens, drop-tickets. */
    public static String admin(String method, String what) throws IOException {
        RequestBody body = method.equals("GET") ? null : RequestBody.create(MediaType.parse("text/plain"), "");
        try (Response response = HTTP.newCall(new Request.Builder().url(ADMIN + what).method(method, body).build()).execute()) {
            return response.body().string();
        }
    }

    /** The servers' data as they hold it now, with the requests they answered. */
    public static JsonObject state() throws IOException {
        return new JsonParser().parse(admin("GET", "state")).getAsJsonObject();
    }

    /** Runs the main looper until the condition holds, waiting for background work in between. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next Activity the app starts, checks it is the expected one and shows it. */
    public static <A extends Activity> A next(Class<A> expected) {
        Intent[] started = new Intent[1];
        // intents with no component, such as the permission requests, are no screen of the app
        idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && started[0].getComponent() != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /** Launches the app as the launcher does. */
    public static SplashScreen launchWithoutWaiting() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(context, SplashScreen.class);
        return Robolectric.buildActivity(SplashScreen.class, intent).setup().get();
    }

    /** Launches the app as the launcher does and waits until the configuration is loaded. */
    public static SplashScreen launch() {
        SplashScreen splash = launchWithoutWaiting();
        idleUntil(() -> Go99Application.getApplication().getUrlDomain() != null);
        return splash;
    }

    /** Launches the app with no session and lets the splash time run out. */
    public static SignInScreen launchToSignIn() {
        launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        return next(SignInScreen.class);
    }

    /** Signs in from the app's start as the user does, and returns the home screen it reaches. */
    public static HomeScreen signIn(String user, String password) {
        SignInScreen signIn = launchToSignIn();
        type(signIn, R.id.email_field, user);
        type(signIn, R.id.password_field, password);
        click(signIn, R.id.login_button);
        return next(HomeScreen.class);
    }

    public static void type(Activity activity, int id, String text) {
        TextView view = activity.findViewById(id);
        assertNotNull(view);
        view.requestFocus();
        view.setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    /** The texts a user sees on the screen, top to bottom. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
