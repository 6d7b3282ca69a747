/*
 * Shows the splash layout, restores any saved session from shared preferences, and asks the
 * application to load its configuration. Navigation waits until that load succeeds. With no
 * restored user context it opens the sign-in screen after a 2500 ms delay. Otherwise it opens the
 * home screen at once in a cleared task. If loading fails, a dialog offers only to end the
 * process. The delayed sign-in callback lives on `splashHandler`, so `onDestroy` can drop it.
 */
package com.mirorix.cypress.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirorix.cypress.android.application.Go99Application;
import com.mirorix.cypress.android.common.Go99Preferences;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.home.HomeScreen;
import com.mirorix.cypress.android.signin.SignInScreen;

import net.danlew.android.joda.JodaTimeAndroid;

import rx.SingleSubscriber;

/**
 * Activity shown while the application configuration is being
 * loaded.
 *
 */
public class SplashScreen extends AppCompatActivity {

    /**
     * Duration of wait
     **/
    private final static int SPLASH_TIME_OUT = 2500;

    /**
     * Name of the private SharedPreferences file that holds the JSON-serialized Go99Preferences
     * under the key "Go99Preferences".
     */
    private static final String SESSION_KEY_PERFERENCES = "SessionKey";
    private UserContext userContext = null;
    private Go99Preferences go99Preferences = null;
    /**
     * Created on the UI thread, so posted callbacks run there. It holds only the delayed sign-in
     * navigation, which `onDestroy` cancels.
     */
    private final Handler splashHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        TextView environmentText = (TextView) findViewById(R.id.environment);
        environmentText.setText("cypress-2018.3.1b");
        JodaTimeAndroid.init(this);
        SharedPreferences sessionKeySharedPrefernces = getSharedPreferences(SESSION_KEY_PERFERENCES, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String data = sessionKeySharedPrefernces.getString("Go99Preferences", "");
        if (data != null) {
            go99Preferences = gson.fromJson(data, Go99Preferences.class);
        }
        // `userContext` ends up non-null only when saved preferences were parsed and carry a user
        // context. `startMainActivity` uses that to choose between sign-in and home.
        if (go99Preferences != null) {
            userContext = go99Preferences.getUserContext();
        }

        // The success value is ignored; navigation starts only once configuration has loaded, so
        // the splash stays visible at least until then.
        Go99Application.getApplication().loadConfiguration()
                .subscribe(new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String value) {
                        startMainActivity();
                    }

                    @Override
                    public void onError(Throwable error) {
                        showConfigurationServiceFailedDialog();
                    }
                });
    }

    /**
     * A missing session leads to sign-in after SPLASH_TIME_OUT, with `finish()` so Back does not
     * return here. A present session goes straight to home with `fromLogin` set to true.
     */
    private void startMainActivity() {
        if (userContext == null) {
            /* Open the sign-in screen after a short delay. */
            splashHandler.postDelayed(() -> {
                /* Create an Intent that will start the sign-in screen. */
                Intent i = new Intent(SplashScreen.this, SignInScreen.class);
                startActivity(i);
                finish();
            }, SPLASH_TIME_OUT);
        } else {
            final Intent intent = new Intent(SplashScreen.this, HomeScreen.class);
            intent.putExtra("fromLogin", true);
            // CLEAR_TASK together with NEW_TASK removes this splash and every other activity in
            // the task, so no explicit `finish()` is needed on this path.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }


    private void showConfigurationServiceFailedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.error_configuration);
        // Because the dialog is cancelable, Back dismisses it without reaching the OK handler that
        // exits.
        builder.setCancelable(true);
        builder.setPositiveButton("Ok", (di, id) -> {
            di.cancel();
            finish();
            // Terminates the whole process after finishing, so the app restarts fresh on next
            // launch.
            System.exit(0);
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message. This stops the delayed sign-in
        // from starting an activity after this one is destroyed.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_splash_screen, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is reported as handled without any other action; all other items go to
        // the superclass.
        return id == R.id.action_settings || super.onOptionsItemSelected(item);

    }
}
