/*
 * Small wrapper over one private SharedPreferences file that stores boolean flags: a granted value
 * per runtime permission name, and whether the acknowledgement dialog has been shown.
 */
package com.mirorix.cypress.android.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefUtils {
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    private Context mContext;
    // Shared preferences file name
    private String PREF_NAME = "Go99App";

    // Shared Preferences mode
    private int PRIVATE_MODE = 0;
    public SharedPrefUtils( Context context)
    {
        this.mContext = context;
        mSharedPreferences = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor is created here and reused by every setter; each setter commits synchronously
        // and ignores the boolean result.
        mEditor = mSharedPreferences.edit();
    }

    public void setRuntimePermission(String perm, boolean grantedValue)
    {
        mEditor.putBoolean(perm, grantedValue);
        mEditor.commit();
    }

    public boolean getRuntimePermission(String perm)
    {
        // Absent keys read as false, so an unrecorded permission counts as not granted.
        return mSharedPreferences.getBoolean(perm,false);
    }

    public boolean hasAcknowledgementDialogShown()
    {
        return mSharedPreferences.getBoolean("PreferenceKey_AcknowledgementDialog",false);
    }

    public void setAcknowledgementDialogShown(boolean dialogShown)
    {
        mEditor.putBoolean("PreferenceKey_AcknowledgementDialog",dialogShown);
        mEditor.commit();
    }
}
