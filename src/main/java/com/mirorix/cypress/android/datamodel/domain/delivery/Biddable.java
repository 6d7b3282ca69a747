package com.mirorix.cypress.android.datamodel.domain.delivery;

import com.mirorix.cypress.android.datamodel.frame.persistence.PrimaryDbObject;

import java.util.List;

/**
 * Something carriers bid on: the bids, their ids and the winning bid. A new instance gets a
 * random id. The lists stay null until set, and nothing keeps bidIds in step with bids.
 */
public class Biddable extends PrimaryDbObject {
    private List<Bid> bids;
    private List<String> bidIds;
    private Bid winningBid;
    /**
     * Epoch milliseconds, 0 until set.
     */
    private long createdOn;

    public void setBids(List<Bid> bids) {
        this.bids = bids;
    }

    public void setBidIds(List<String> bidIds) {
        this.bidIds = bidIds;
    }

    public Bid getWinningBid() {
        return winningBid;
    }

    public void setWinningBid(Bid winningBid) {
        this.winningBid = winningBid;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }
}
