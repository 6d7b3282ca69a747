/*
 * Background task that loads the saved Go99Preferences object, stored as JSON in a private
 * preferences file, and returns it as the task result. The string params are ignored.
 */
package com.mirorix.cypress.android.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.gson.Gson;

public class ReadTokenFromPreference extends AsyncTask<String, Void, Go99Preferences>
{
    private Context context = null;
    private final static String SESSION_KEY_PERFERENCES = "SessionKey";
    private final static String TAG = "ReadTokenFromPreference";
    private Gson gson = new Gson();
    public ReadTokenFromPreference(Context context){
        super();
        this.context = context;
    }

    @Override
    protected Go99Preferences doInBackground(String... params) {

        SharedPreferences pref = context.getSharedPreferences(SESSION_KEY_PERFERENCES, 0); // 0 - for private mode
        String goPreferences = pref.getString("Go99Preferences", "");

        // With nothing saved the default is an empty string, and Gson returns null for empty
        // input, so the task result is null.
        Go99Preferences go99Preferences = gson.fromJson(goPreferences, Go99Preferences.class);

        return go99Preferences;
    }

    @Override
    protected void onPostExecute(Go99Preferences go99Preferences) {
        super.onPostExecute(go99Preferences);
    }
}
