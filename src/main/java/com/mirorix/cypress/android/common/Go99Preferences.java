/*
 * Holds session-wide settings in memory: the signed-in user's context, the load being tracked, the
 * distance and currency unit names, whether the notes help was shown, and a list of permission
 * names. Every field has a plain getter and setter with no checks or persistence here. The units
 * and both contexts start null until set, and the notes flag starts false.
 */
package com.mirorix.cypress.android.common;

import java.util.ArrayList;
import java.util.List;

public class Go99Preferences
{
    private String distanceUnits                = null ;
    private String currencyUnits                = null ;
    private UserContext userContext             = null ;
    private TrackingLoadContext trackingLoadContext   = null ;
    private boolean notesHelpShown              = false ;
    /**
     * Starts as an empty list, and the getter returns that same list, so callers can add to it
     * directly; the setter can replace it with null.
     */
    private List<String> permissionList = new ArrayList<>() ;

    public UserContext getUserContext()
    {
        return userContext;
    }

    public void setUserContext(UserContext userContext)
    {
        this.userContext = userContext;
    }

    public TrackingLoadContext getTrackingLoadContext() {
        return trackingLoadContext;
    }

    public void setTrackingLoadContext(TrackingLoadContext trackingLoadContext) {
        this.trackingLoadContext = trackingLoadContext;
    }

    public boolean isNotesHelpShown() {
        return notesHelpShown;
    }

    public void setNotesHelpShown(boolean notesHelpShown) {
        this.notesHelpShown = notesHelpShown;
    }

    public String getDistanceUnits() {
        return distanceUnits;
    }

    public void setDistanceUnits(String distanceUnits) {
        this.distanceUnits = distanceUnits;
    }

    public String getCurrencyUnits() {
        return currencyUnits;
    }

    public void setCurrencyUnits(String currencyUnits) {
        this.currencyUnits = currencyUnits;
    }

    public List<String> getPermissionList() {
        return permissionList;
    }

    public void setPermissionList(List<String> permissionList) {
        this.permissionList = permissionList;
    }

}
