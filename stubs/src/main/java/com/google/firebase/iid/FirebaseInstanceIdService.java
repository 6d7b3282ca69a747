/*
 * Stand-in for com.google.firebase.iid.FirebaseInstanceIdService, which no served firebase-iid
 * version has (it was removed in 18.0.0; 20.0.1 is the one used here). It is a plain Service that
 * binds to nothing; subclasses override onTokenRefresh(). Nothing calls onTokenRefresh() here: a
 * test or run hands a token to the app's subclass by calling it directly.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    /**
     * Called when the instance token changes.
     */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
