/*
 * Groups bid ids under one related-record id, together with the role those bids were made as. The
 * two-argument constructor starts with an empty id list.
 */
package com.mirorix.cypress.android.datamodel.domain.delivery;

import com.mirorix.cypress.android.datamodel.domain.user.RegistrationType;
import com.mirorix.cypress.android.datamodel.frame.persistence.RelatedDbObject;

import java.util.ArrayList;
import java.util.List;

public class BidList extends RelatedDbObject {

	private List<String> bidIds;
	private RegistrationType bidAs;

	public RegistrationType getBidAs() {
		return bidAs;
	}

	public void setBidAs(RegistrationType bidAs) {
		this.bidAs = bidAs;
	}

	/**
	 * Leaves bidIds null, so a list must be set before any ids are added.
	 */
	public BidList() {
	}

	public BidList(String id, RegistrationType allowedRole) {
		setId(id);
		setBidIds(new ArrayList<String>());
		setBidAs(allowedRole);
	}

	public List<String> getBidIds() {
		return bidIds;
	}

	public void setBidIds(List<String> bidIds) {
		this.bidIds = bidIds;
	}

}
