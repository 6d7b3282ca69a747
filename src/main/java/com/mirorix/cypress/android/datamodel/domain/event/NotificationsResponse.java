/*
 * Serializable reply that carries two lists of PullInstruction, notifications and app
 * instructions, together with two counts. The constructors fill only the lists; the counts stay 0
 * until their setters are called, and with the no-argument constructor both lists stay null.
 * Nothing in the class links the counts to the lists.
 */
package com.mirorix.cypress.android.datamodel.domain.event;

import com.mirorix.cypress.android.datamodel.domain.common.notification.PullInstruction;

import java.io.Serializable;
import java.util.List;

/**
 * 
 *         A collection to wrap the notifications as PullInstructions together
 *         with their totals.
 * 
 */
public class NotificationsResponse implements Serializable {

	private List<PullInstruction> appInstructions;

	/**
	 * The one-argument constructor fills only this list, leaving appInstructions null.
	 */
	private List<PullInstruction> notifications;

	/**
	 * Set by the caller from the source collection and never computed from the lists here, so it
	 * need not equal the size of either list.
	 */
	private int total;// total from source collection

	/**
	 * Like total, this is set by the caller and is not counted from the read state of any
	 * instruction in the lists.
	 */
	private int totalUnread;// total from source collection

	public NotificationsResponse() {
		super();
	}

	public NotificationsResponse(List<PullInstruction> notifications) {
		super();
		this.notifications = notifications;
	}

	public NotificationsResponse(List<PullInstruction> notifications,
			List<PullInstruction> appInstructions) {
		super();
		this.notifications = notifications;
		this.appInstructions = appInstructions;
	}

	public List<PullInstruction> getNotifications() {
		return notifications;
	}

	public void setNotifications(List<PullInstruction> notifications) {
		this.notifications = notifications;
	}

	public List<PullInstruction> getAppInstructions() {
		return appInstructions;
	}

	public void setAppInstructions(List<PullInstruction> appInstructions) {
		this.appInstructions = appInstructions;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getTotalUnread() {
		return totalUnread;
	}

	public void setTotalUnread(int totalUnread) {
		this.totalUnread = totalUnread;
	}
}
