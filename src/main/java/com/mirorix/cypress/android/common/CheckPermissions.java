/*
 * Static helpers ask for storage or location runtime permissions in one call and test whether a
 * given service class is running. An instance runs a fuller storage-permission flow and reports
 * its outcome through OnRuntimePermissionListener. The request calls only open the system dialog;
 * the user's answer comes back later to the activity's permission-result callback with the request
 * code used. checkForStoragePermission records in SharedPrefUtils that each permission has been
 * asked for, and reads that record back on the next call to tell a first request from a later
 * refusal.
 */
package com.mirorix.cypress.android.common;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class CheckPermissions
{
    /**
     * Request codes let the activity's result callback tell a storage request (1) from a location
     * request (2).
     */
    private static final int REQUEST_EXTERNAL_STORAGE    = 1 ;
    private static final int REQUEST_LOCATION_STORAGE    = 2 ;

    /**
     * Only checkForStoragePermission uses the listener; the static helpers work without an
     * instance.
     */
    private final OnRuntimePermissionListener onPermissionListener;

    private static String[] PERMISSIONS_STORAGE             = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE} ;

    public CheckPermissions(OnRuntimePermissionListener onPermissionListener)
    {
        super();
        this.onPermissionListener   = onPermissionListener ;
    }

    public static void verifyStoragePermissions(Activity activity)
    {
        // Check if we have read or write permission
        int writePermission     = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ;
        int readPermission      = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) ;

        // If either permission is missing, both are requested together under code 1; nothing is
        // returned, so the caller learns the answer only from the result callback.
        if (writePermission != PackageManager.PERMISSION_GRANTED || readPermission!= PackageManager.PERMISSION_GRANTED)
        {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    public static boolean verifyLocationPermissions(Activity activity)
    {
        int coarseLocationPermission   = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) ;
        int fineLocationPermission     = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) ;
        // Fine location is checked on every SDK level and coarse location only on 23 and up;
        // either one missing asks for both under code 2 and returns true, so true means a request
        // is pending, not that access is granted.
        boolean hasNoPermission        = ((Build.VERSION.SDK_INT >= 23) && (coarseLocationPermission!= PackageManager.PERMISSION_GRANTED))
                                                        || fineLocationPermission!= PackageManager.PERMISSION_GRANTED ;

        if (hasNoPermission)
        {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION_STORAGE);
            return true;
        }
        else
            return false;
    }

    public static boolean isMyServiceRunning(Class<?> serviceClass, Context context)
    {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the platform will report, and a match
        // is by fully qualified class name; from API 26 the platform lists only the caller's own
        // services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
        {
            if (serviceClass.getName().equals(service.service.getClassName()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the first two entries of permissionReuested are read, so the array needs at least two,
     * and the stored flag is keyed by the first one.
     */
    public void checkForStoragePermission(Activity activity, String[] permissionReuested)
    {
        SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(activity) ;

        if (ActivityCompat.checkSelfPermission(activity, permissionReuested[0])== PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(activity, permissionReuested[1])== PackageManager.PERMISSION_GRANTED
                )
        {
            onPermissionListener.proceedAfterPermission() ;
        }
        else
        {
            // A rationale is due after a plain refusal, so the user gets the explanation dialog
            // before being prompted again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionReuested[0]) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionReuested[1]))
            {
                onPermissionListener.showNeedPermissionsDialog() ;
            }
            else
            {
                // With no rationale due, a stored true flag means the permission was asked for
                // before and the platform will no longer prompt, so the user is sent to Settings
                // instead.
                if (sharedPrefUtils.getRuntimePermission(permissionReuested[0]))//helps to decide to show or not to show at first time(It return false if app request runtime permission for the first time for 'READ_STORAGE' permission)
                {
                    onPermissionListener.showGoToSettingsDialog() ;
                }
                else
                {
                    // Below SDK 23 nothing is requested and no listener method is called.
                    if (Build.VERSION.SDK_INT >= 23)
                    {
                        activity.requestPermissions(permissionReuested, AppConstant.PERMISSION_CALLBACK_CONSTANT);
                    }
                }
            }

            // Both flags are set after every pass that finds a permission missing, so a later call
            // with no rationale due takes the Settings branch instead of prompting again.
            sharedPrefUtils.setRuntimePermission(permissionReuested[0], true);
            sharedPrefUtils.setRuntimePermission(permissionReuested[1], true);
        }
    }

    public interface OnRuntimePermissionListener
    {
        public void showGoToSettingsDialog() ;

        public void proceedAfterPermission() ;

        public void showNeedPermissionsDialog() ;
    }
}
