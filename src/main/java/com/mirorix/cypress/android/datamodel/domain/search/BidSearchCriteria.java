/*
 * Search criteria for bids, built on the shared AbstractSearchCriteria fields (query text, paging
 * offset, origin, destination and sort) plus an assignment scope, a date and party ids. Both
 * constructors copy their arguments through setters. They also parse the date text into a long
 * with DateUtil.formatDate. The driver, client and carrier ids are filled only through their
 * setters.
 */
package com.mirorix.cypress.android.datamodel.domain.search;

import com.mirorix.cypress.android.datamodel.domain.common.DataOffset;
import com.mirorix.cypress.android.datamodel.domain.common.Location;
import com.mirorix.cypress.android.datamodel.domain.common.search.AbstractSearchCriteria;
import com.mirorix.cypress.android.datamodel.utils.DateUtil;

import java.text.ParseException;

public class BidSearchCriteria extends AbstractSearchCriteria {

	public enum AssignmentScope {
		  all, assignedAsDriver, assignedAsCarrier, revoked, cancelled
	}
	
	/**
	 * Boxed so it can stay null when no date text was given or the text failed to parse.
	 */
	private Long date;
	private String driverId;
	private String clientId;
	private String userProfileId;
	private String companyId;
	private String carrierId;
	private AssignmentScope scope;
	

	
	/**
	 * Also stores the user profile and company ids, which the shorter constructor leaves null.
	 */
	public BidSearchCriteria(String q, DataOffset dataOffset,
			Location originLocation, Location destLocation,
			AssignmentScope scope, String userProfileId, String companyId, String date, String sort) {
		super();
		this.userProfileId = userProfileId;
		this.companyId = companyId;
		this.setQ(q);
		this.setDataOffset(dataOffset);
		this.setOriginLocation(originLocation);
		this.setDestLocation(destLocation);
		this.setScope(scope);
		this.setSort(sort);
		
		// Null text skips parsing. Text that fails to parse also sets null, so a missing date and
		// a bad one look the same in this field.
		if (date != null) {
			try {
				long dateInMilli = DateUtil.formatDate(date);
				this.setDate(dateInMilli);
			} catch (ParseException e) {
				this.setDate(null);
				//TODO; Log error
			}
		}
	}
	
	/**
	 * Same steps as the first constructor, but without the user profile and company ids.
	 */
	public BidSearchCriteria(String q, DataOffset dataOffset,
			Location originLocation, Location destLocation,
			AssignmentScope scope, String date, String sort) {
		

		super();
		this.setQ(q);
		this.setDataOffset(dataOffset);
		this.setOriginLocation(originLocation);
		this.setDestLocation(destLocation);
		this.setScope(scope);
		this.setSort(sort);
		
		if (date != null) {
			try {
				long dateInMilli = DateUtil.formatDate(date);
				this.setDate(dateInMilli);
			} catch (ParseException e) {
				this.setDate(null);
				//TODO; Log error
			}
		}
	}	
	
	
	public String getCarrierId() {
		return carrierId;
	}
	public void setCarrierId(String carrierId) {
		this.carrierId = carrierId;
	}
	public String getClientId() {
		return clientId;
	}
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
	public String getDriverId() {
		return driverId;
	}
	public void setDriverId(String driverId) {
		this.driverId = driverId;
	}
	public AssignmentScope getScope() {
		return scope;
	}
	public void setScope(AssignmentScope scope) {
		this.scope = scope;
	}
	public Long getDate() {
		return date;
	}
	public void setDate(Long date) {
		this.date = date;
	}
	
}
