/*
 * Enumerates the two ordering directions, asscending and descending.
 */
package com.mirorix.cypress.android.datamodel.domain.common.search;

public enum DataOrder {

	asscending, descending

}
