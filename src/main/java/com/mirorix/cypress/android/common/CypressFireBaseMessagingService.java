/*
 * Shows the body of each incoming Firebase notification as a long Toast.
 */
package com.mirorix.cypress.android.common;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class CypressFireBaseMessagingService extends FirebaseMessagingService
{
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        // Data-only messages have no notification part and are ignored.
        if(remoteMessage.getNotification() != null)
            sendNotification(remoteMessage.getNotification().getBody());

        super.onMessageReceived(remoteMessage);
    }

    private void sendNotification(String messageBody)
    {
        // onMessageReceived runs off the main thread, so the Toast is posted through a handler on
        // the main looper.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post( () -> Toast.makeText(getApplicationContext(), messageBody, Toast.LENGTH_LONG).show());
    }
}
