/*
 * Names where a search request came from, web or mobile, as carried by AbstractSearchCriteria.
 */
package com.mirorix.cypress.android.datamodel.domain.common.search;

public enum RequestSource {
	web, mobile

}
