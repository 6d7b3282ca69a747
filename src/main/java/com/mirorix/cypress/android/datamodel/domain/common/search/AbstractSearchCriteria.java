/*
 * Holds the shared parameters of a search request: a free-text query, a sort key, the request
 * source, a paging window, three optional locations, and the requesting user and company ids.
 * Subclasses set the query, sort, paging and destination through protected setters, while the
 * other fields have public setters. Reading the paging window never returns null, because the
 * getter creates a default the first time.
 */
package com.mirorix.cypress.android.datamodel.domain.common.search;

import com.mirorix.cypress.android.datamodel.domain.common.DataOffset;
import com.mirorix.cypress.android.datamodel.domain.common.Location;

import java.io.Serializable;

public class AbstractSearchCriteria implements Serializable {

	private String q;
	private String sort;
	private RequestSource source;

	private DataOffset dataOffset;
	private Location originLocation;
	private Location destLocation;
	private Location location;

	private String userProfileId;
	private String companyId;

	public RequestSource getSource() {
		return source;
	}

	public void setSource(RequestSource source) {
		this.source = source;
	}

	public String getQ() {
		return q;
	}

	protected void setQ(String q) {
		// Removes every character that is neither a word character nor whitespace, so "a-b!"
		// becomes "ab". A null query throws NullPointerException here.
		String result = q.replaceAll("[^\\w\\s]", "");
		this.q = result;
	}

	public DataOffset getDataOffset() {
		// Creates DataOffset.subset(0, 1000) on first read and stores it, so later calls return
		// that same object until a subclass replaces it.
		if (dataOffset == null) {
			dataOffset = DataOffset.subset(0, 1000);
		}
		return dataOffset;
	}

	protected void setDataOffset(DataOffset dataOffset) {
		this.dataOffset = dataOffset;
	}

	public Location getOriginLocation() {
		return originLocation;
	}

	public void setOriginLocation(Location originLocation) {
		this.originLocation = originLocation;
	}

	public Location getDestLocation() {
		return destLocation;
	}

	protected void setDestLocation(Location destLocation) {
		this.destLocation = destLocation;
	}

	public String getSort() {
		return sort;
	}

	protected void setSort(String sort) {
		this.sort = sort;
	}

	public String getUserProfileId() {
		return userProfileId;
	}

	public void setUserProfileId(String userProfileId) {
		this.userProfileId = userProfileId;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

}
