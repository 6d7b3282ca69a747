/*
 * Receives Firebase's callback when the device's registration token changes and logs the new token
 * at error level; the token is neither stored nor sent anywhere here.
 */
package com.mirorix.cypress.android.common;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import timber.log.Timber;

public class CypressFireBaseInstanceIdService extends FirebaseInstanceIdService
{
    public String TAG = "CypressFireBaseInstanceIdService" ;

    @Override
    public void onTokenRefresh()
    {
        super.onTokenRefresh();

        String refreshToken = FirebaseInstanceId.getInstance().getToken();

        Timber.e("New Token from FireBase : " + refreshToken);
    }
}
