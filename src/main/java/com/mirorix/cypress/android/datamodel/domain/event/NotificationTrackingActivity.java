package com.mirorix.cypress.android.datamodel.domain.event;

/**
 *         Keeps track of the instructions from notifications that have been
 *         received, whether they have been read and how they were responded to.
 * 
 */
public class NotificationTrackingActivity extends Activity {

	private String actedOn; // these maybe sub ids of the event notified on.
	
	private boolean read;
	
	/**
	 * Stays 0 until set. setRead never touches it, so whoever marks a notification read must set
	 * readOn as well.
	 */
	private long readOn;

	private Status status;

	private String supplementaryId;

	public String getActedOn() {
		return actedOn;
	}

	public void setActedOn(String actedOn) {
		this.actedOn = actedOn;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public String getSupplementaryId() {
		return supplementaryId;
	}

	public void setSupplementaryId(String supplementaryId) {
		this.supplementaryId = supplementaryId;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public long getReadOn() {
		return readOn;
	}

	public void setReadOn(long readOn) {
		this.readOn = readOn;
	}

	/**
	 * Lowercase constant names are what name() and valueOf() use, so renaming one changes any text
	 * that holds it.
	 */
	public static enum Status {
		confirmed, declined, pending
	}

}
