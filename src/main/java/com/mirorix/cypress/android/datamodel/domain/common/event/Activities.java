/*
 * Holds, as one persistent record derived from PrimaryDbObject, six independent lists: activities
 * and string events that were published, and activities and string events that were received. Each
 * received list is paired with a separate read list. Nothing here moves entries between a received
 * list and its read counterpart or keeps the lists consistent with each other.
 */
package com.mirorix.cypress.android.datamodel.domain.common.event;

import com.mirorix.cypress.android.datamodel.frame.persistence.PrimaryDbObject;

import java.util.List;

public class Activities extends PrimaryDbObject {
    /**
     * None of the six lists is initialized, so each getter returns null until its setter runs.
     * Each setter stores the caller's list reference itself.
     */
    private List<Activity> publishedActivities;
    private List<String> publishedEvents;

    private List<Activity> receivedActivities;
    /**
     * Read entries live in their own list, not as a flag on the received entries.
     */
    private List<Activity> receivedActivitiesRead;

    private List<String> receivedEvents;
    private List<String> receivedEventsRead;

    public List<String> getPublishedEvents() {
        return publishedEvents;
    }

    public void setPublishedEvents(List<String> publishedEvents) {
        this.publishedEvents = publishedEvents;
    }

    public List<String> getReceivedEvents() {
        return receivedEvents;
    }

    public void setReceivedEvents(List<String> receivedEvents) {
        this.receivedEvents = receivedEvents;
    }

    public List<String> getReceivedEventsRead() {
        return receivedEventsRead;
    }

    public void setReceivedEventsRead(List<String> receivedEventsRead) {
        this.receivedEventsRead = receivedEventsRead;
    }

    public List<Activity> getPublishedActivities() {
        return publishedActivities;
    }

    public void setPublishedActivities(List<Activity> publishedActivities) {
        this.publishedActivities = publishedActivities;
    }

    public List<Activity> getReceivedActivities() {
        return receivedActivities;
    }

    public void setReceivedActivities(List<Activity> receivedActivities) {
        this.receivedActivities = receivedActivities;
    }

    public List<Activity> getReceivedActivitiesRead() {
        return receivedActivitiesRead;
    }

    public void setReceivedActivitiesRead(List<Activity> receivedActivitiesRead) {
        this.receivedActivitiesRead = receivedActivitiesRead;
    }
}
