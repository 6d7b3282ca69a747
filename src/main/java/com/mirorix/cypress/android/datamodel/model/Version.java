/*
 * Describes a version by id, status and optional message. Status defaults to candidate when a
 * constructor does not set it, so both new Version() and new Version(id) report candidate.
 */
package com.mirorix.cypress.android.datamodel.model;

import java.io.Serializable;

public class Version implements Serializable {
	private String message;
	private VersionStatus versionStatus = VersionStatus.candidate;
	private String id;

	public Version() {
	}

	public Version(String id) {
		this.id = id;
	}

	/**
	 * Passing null for versionStatus replaces the candidate default with null.
	 */
	public Version(String id, VersionStatus versionStatus) {
		this.id = id;
		this.versionStatus = versionStatus;
	}

	/**
	 * Builds through the two-argument constructor, then sets the message. The shorter create
	 * overload leaves message null.
	 */
	public static Version create(String id, VersionStatus versionStatus,
			String message) {
		Version version = new Version(id, versionStatus);
		version.setMessage(message);
		return version;
	}

	public static Version create(String id, VersionStatus versionStatus) {
		Version version = new Version(id, versionStatus);
		return version;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public VersionStatus getVersionStatus() {
		return versionStatus;
	}

	public void setVersionStatus(VersionStatus versionStatus) {
		this.versionStatus = versionStatus;
	}

}
