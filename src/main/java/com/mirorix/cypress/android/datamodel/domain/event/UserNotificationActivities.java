/*
 * Persistent per-user record, through PrimaryDbObject, of event ids kept as four string lists:
 * published, received, received in order, and received and read. The class only stores the lists;
 * it does not add, order or cross-check entries, and every list is null until set.
 */
package com.mirorix.cypress.android.datamodel.domain.event;

import com.mirorix.cypress.android.datamodel.frame.persistence.PrimaryDbObject;

import java.util.List;

/**
 * Encapsulates notifications published and received by a user, and which of
 * the received ones have been read.
 */
public class UserNotificationActivities extends PrimaryDbObject {

	private List<String> orderedReceivedEvents;
	private List<String> publishedEvents;
	private List<String> receivedEvents;
	/**
	 * Nothing here checks that these ids also appear in receivedEvents, or that ids are unique.
	 */
	private List<String> receivedEventsRead;

	public List<String> getOrderedReceivedEvents() {
		return orderedReceivedEvents;
	}

	public void setOrderedReceivedEvents(List<String> orderedReceivedEvents) {
		this.orderedReceivedEvents = orderedReceivedEvents;
	}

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

}
