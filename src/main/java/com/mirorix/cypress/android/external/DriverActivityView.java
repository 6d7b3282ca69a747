/*
 * Contract the presenter uses: the session context for requests, screen navigation and showing a
 * load, plus DisplayMessage for errors.
 */
package com.mirorix.cypress.android.external;

import com.mirorix.cypress.android.common.DisplayMessage;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.datamodel.domain.delivery.Load;

public interface DriverActivityView extends DisplayMessage {
    UserContext getUserContext();

    void driverActivityScreen();

    void updateUI(Load loadDetails);
}
