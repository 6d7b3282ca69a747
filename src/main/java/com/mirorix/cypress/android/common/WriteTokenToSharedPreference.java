package com.mirorix.cypress.android.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.gson.Gson;

import timber.log.Timber;

public class WriteTokenToSharedPreference extends AsyncTask<String, Void, String> {


  private static final String TAG = "WriteTokenToShared";
  private static final String SESSION_KEY_PERFERENCES = "SessionKey";

  /*The first param is the data type for the incoming values, the second param is for progress updates during the background work and the last param is the
   return type of the doInBackground()*/
  private Context context=null;

  public WriteTokenToSharedPreference(Context c){
    context = c;
  }

  @Override
  protected String doInBackground(String... params) {
    String preferences=null;
    if (params.length > 0) {
      preferences = params[0];
    }

    Gson gson = new Gson();
    Go99Preferences go99Preferences = gson.fromJson(preferences,Go99Preferences.class);
    // the user context holds tokens, so only the tracking context is logged
    Timber.e("Tracking Context : "+gson.toJson(go99Preferences.getTrackingLoadContext()));

    SharedPreferences sharedPreferences = context.getSharedPreferences(SESSION_KEY_PERFERENCES, context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putString("Go99Preferences", preferences);
    editor.commit(); // commit changes

    return gson.toJson(preferences);
  }

  @Override
  protected void onPostExecute(String result) {
    super.onPostExecute(result);
  }
}
