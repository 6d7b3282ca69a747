package com.mirorix.cypress.android.datamodel.model;

/**
 * Constant names are lowercase and spelled as they stand; name() and valueOf() match them exactly.
 */
public enum DataOrder {
	/*
	 * optional parameter that specifies order in which to sort response, 
	 * values: Asscending, Descending
	 */
	asscending,
	descending
}
