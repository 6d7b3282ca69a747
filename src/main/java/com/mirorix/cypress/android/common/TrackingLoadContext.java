/*
 * Serializable holder for one load's tracking state: the load and user ids, pick-up and drop-off
 * dates and coordinates, an interval value and flags for tracking and arrival. Being Serializable,
 * it can be passed through an Intent or Bundle as one object. Utils.setAlarmForPickUp reads the
 * load id, pick-up date and pick-up coordinates from it to schedule a pick-up geofence alarm.
 * WriteTokenToSharedPreference logs it as JSON through Go99Preferences.getTrackingLoadContext().
 */
package com.mirorix.cypress.android.common;

import java.io.Serializable;

public class TrackingLoadContext implements Serializable{
    /**
     * Starts false. Its getter is named wasTracking() rather than following the is/get pattern of
     * the other accessors.
     */
    boolean wasTracking = false;
    String loadId;
    /**
     * Utils.getPickUpAlarmTime parses this with Joda LocalDateTime.parse, so it must be ISO local
     * date-time text; for example "2018-05-01T10:00" gives an alarm at 09:30 device-local time,
     * 1,800,000 ms earlier.
     */
    String pickUpDate;
    /**
     * The coordinates are boxed Doubles, so unset values stay null rather than 0.0.
     */
    Double pickUpLat;
    Double pickUpLong;
    String dropOffDate;
    Double dropOffLat;
    Double dropOffLong;
    long intervalLoadTime;
    /**
     * Both arrival flags start false until their setters run.
     */
    boolean isAlreadyAtPickUp;
    boolean isAlreadyAtDropOff;
    String userIdForThisLoad;

    public String getUserIdForThisLoad() {

        return userIdForThisLoad;
    }

    public void setUserIdForThisLoad(String userIdForThisLoad) {
        this.userIdForThisLoad = userIdForThisLoad;
    }

    public boolean wasTracking() {
        return wasTracking;
    }

    public void setWasTracking(boolean wasTracking) {
        this.wasTracking = wasTracking;
    }

    public String getLoadId() {
        return loadId;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    public String getPickUpDate() {
        return pickUpDate;
    }

    public void setPickUpDate(String pickUpDate) {
        this.pickUpDate = pickUpDate;
    }

    public Double getPickUpLat() {
        return pickUpLat;
    }

    public void setPickUpLat(Double pickUpLat) {
        this.pickUpLat = pickUpLat;
    }

    public Double getPickUpLong() {
        return pickUpLong;
    }

    public void setPickUpLong(Double pickUpLong) {
        this.pickUpLong = pickUpLong;
    }

    public String getDropOffDate() {
        return dropOffDate;
    }

    public void setDropOffDate(String dropOffDate) {
        this.dropOffDate = dropOffDate;
    }

    public Double getDropOffLat() {
        return dropOffLat;
    }

    public void setDropOffLat(Double dropOffLat) {
        this.dropOffLat = dropOffLat;
    }

    public Double getDropOffLong() {
        return dropOffLong;
    }

    public void setDropOffLong(Double dropOffLong) {
        this.dropOffLong = dropOffLong;
    }

    public long getIntervalLoadTime() {
        return intervalLoadTime;
    }

    public void setIntervalLoadTime(long intervalLoadTime) {
        this.intervalLoadTime = intervalLoadTime;
    }

    public boolean isAlreadyAtPickUp() {
        return isAlreadyAtPickUp;
    }

    public void setAlreadyAtPickUp(boolean alreadyAtPickUp) {
        isAlreadyAtPickUp = alreadyAtPickUp;
    }

    public boolean isAlreadyAtDropOff() {
        return isAlreadyAtDropOff;
    }

    public void setAlreadyAtDropOff(boolean alreadyAtDropOff) {
        isAlreadyAtDropOff = alreadyAtDropOff;
    }
}
