/*
 * The contract the search screen offers its presenter: it reads the search criteria and gets
 * callbacks for sign-in, messages and filter coordinates.
 */
package com.mirorix.cypress.android.marketplacecriteria;

import com.mirorix.cypress.android.common.DisplayMessage;

public interface LoadFilterSearchView extends DisplayMessage {
    long getDate();

    String getDestinationCity();

    String getSourceCity();

    int getSearchRadius();

    void startLoginScreen();

    void getFilterParameters(String fromLat, String toLat, String fromLong, String toLong);


}
