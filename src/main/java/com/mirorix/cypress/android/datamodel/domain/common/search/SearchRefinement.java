/*
 * Describes one search refinement: its keys, the values and keywords requested, and its
 * RefinementType. The three lists start empty rather than null, but the setters can replace them
 * with anything, including null. Refinements sort by their type's order value.
 */
package com.mirorix.cypress.android.datamodel.domain.common.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchRefinement implements Serializable,
		Comparable<SearchRefinement> {

	private List<RefinementKey> refinementKeys = new ArrayList<>();
	private List<String> requestedValues = new ArrayList<>();
	private List<String> requestedKeywords = new ArrayList<>();
	private RefinementType refinementType;

	public List<RefinementKey> getRefinementKeys() {
		return refinementKeys;
	}

	public void setRefinementKeys(List<RefinementKey> refinementKeys) {
		this.refinementKeys = refinementKeys;
	}

	public List<String> getRequestedValues() {
		return requestedValues;
	}

	public void setRequestedValues(List<String> requestedValues) {
		this.requestedValues = requestedValues;
	}

	public List<String> getRequestedKeywords() {
		return requestedKeywords;
	}

	public void setRequestedKeywords(List<String> requestedKeywords) {
		this.requestedKeywords = requestedKeywords;
	}

	public RefinementType getRefinementType() {
		return refinementType;
	}

	public void setRefinementType(RefinementType refinementType) {
		this.refinementType = refinementType;
	}

	@Override
	public int compareTo(SearchRefinement another) {
		// Subtracts the two order values, so orders 2 and 5 give -3 and this refinement sorts
		// first. When this refinement's type is null the pair counts as equal, but a null type on
		// the other side throws NullPointerException.
		if (getRefinementType() != null) {
			return getRefinementType().getOrder()
					- another.getRefinementType().getOrder();
		}
		return 0;
	}
}
