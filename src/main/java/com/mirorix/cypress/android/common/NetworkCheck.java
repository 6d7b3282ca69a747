/*
 * Reports whether the device is online by asking ConnectivityManager about network type 0 and, if
 * that one is not connected, about type 1.
 */
package com.mirorix.cypress.android.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkCheck
{
    public static boolean isNetworkOnline(Context context)
    {
        boolean status = false;
        // Any exception, such as a missing service or permission, is printed and leaves the result
        // false.
        try
        {
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getNetworkInfo(0);
            if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED)
            {

                status = true;
            } else
            {
                netInfo = cm.getNetworkInfo(1);
                if (netInfo != null && netInfo.getState()==NetworkInfo.State.CONNECTED)
                    status = true;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return status;

    }
}
