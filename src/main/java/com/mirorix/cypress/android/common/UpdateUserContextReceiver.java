/*
 * Listens for broadcasts with the action USER_CONTEXT_ACTION and passes their "Go99Preferences"
 * string extra to a WriteTokenToSharedPreference task. That task stores the string in the
 * "SessionKey" shared preferences off the main thread.
 */
package com.mirorix.cypress.android.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

public class UpdateUserContextReceiver extends BroadcastReceiver {


    public static final String USER_CONTEXT_ACTION = "com.mirorix.cypress.userContext";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(USER_CONTEXT_ACTION)){
            String userContext = intent.getStringExtra("Go99Preferences");
            Gson gson = new Gson();
            WriteTokenToSharedPreference writeTokenToSharedPrefrence=new WriteTokenToSharedPreference(context);
            writeTokenToSharedPrefrence.execute(userContext);
        }
    }
}
