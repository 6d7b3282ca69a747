/*
 * Callbacks the market-list presenter uses to drive the screen: bulk list updates keyed by the
 * start offset, single-row replacement, and access to the user context.
 */
package com.mirorix.cypress.android.marketplacelist;

import com.mirorix.cypress.android.common.DisplayMessage;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.datamodel.domain.search.ShippingRequestSearchResult;

import java.util.ArrayList;

public interface MarketPlaceListView extends DisplayMessage {
    void updateUI(int start, ArrayList<ShippingRequestSearchResult> response);
    void updateRowElement(ArrayList<ShippingRequestSearchResult> response);
    UserContext getUserContext();
}
