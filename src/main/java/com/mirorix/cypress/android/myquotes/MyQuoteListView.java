package com.mirorix.cypress.android.myquotes;

import com.mirorix.cypress.android.common.DisplayMessage;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.datamodel.domain.delivery.Bid;

import java.util.ArrayList;

/**
 * View interface for the my quotes list screen.
 */
public interface MyQuoteListView extends DisplayMessage {
    /**
     * Updating UI once the list of bids is returned from service layer.
     *
     * @param bids the bids to add to the list
     */
    void updateUI(ArrayList<Bid> bids);


    /**
     * Returns the current user context to the caller.
     *
     * @return the current user context
     */
    UserContext getUserContext();

    /**
     * Receives a refreshed copy of a single bid so the view can replace the matching row.
     */
    void updateRowElement(Bid bidToBeUpdated);
}
