/*
 * Persistent per-user collection of disputes. It holds their ids and, separately, the LoadDispute
 * objects themselves, and nothing keeps the two lists in step.
 */
package com.mirorix.cypress.android.datamodel.domain.common.dispute;

import com.mirorix.cypress.android.datamodel.frame.persistence.RelatedDbObject;

import java.util.ArrayList;
import java.util.List;

public class LoadDisputes extends RelatedDbObject {
    private String userId;
    /**
     * Starts empty so ids can be added at once, while loadDisputes stays null until it is set.
     */
    private List<String> loadDisputeIds = new ArrayList<>();
    private List<LoadDispute> loadDisputes;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<String> getLoadDisputeIds() {
        return loadDisputeIds;
    }

    public void setLoadDisputeIds(List<String> loadDisputeIds) {
        this.loadDisputeIds = loadDisputeIds;
    }

    public List<LoadDispute> getLoadDisputes() {
        return loadDisputes;
    }

    public void setLoadDisputes(List<LoadDispute> loadDisputes) {
        this.loadDisputes = loadDisputes;
    }
}
