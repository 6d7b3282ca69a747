/*
 * Lets each refinement kind supply a field name and a sort position, which
 * SearchRefinement.compareTo uses.
 */
package com.mirorix.cypress.android.datamodel.domain.common.search;

public interface RefinementType {

	public abstract int getOrder();

	public abstract String getFieldName();
}
