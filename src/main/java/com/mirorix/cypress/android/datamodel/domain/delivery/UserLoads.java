/*
 * Per-user record, keyed by the user id, that maps load ids to load assignment ids. When a load is
 * removed, its entry moves out of assignedLoads into removedLoads, so removals stay remembered.
 */
package com.mirorix.cypress.android.datamodel.domain.delivery;

import com.mirorix.cypress.android.datamodel.frame.persistence.RelatedDbObject;

import java.util.HashMap;
import java.util.Map;

public class UserLoads extends RelatedDbObject {

    private Map<String, String> assignedLoads = new HashMap<>();

    private Map<String, String> removedLoads = new HashMap<>();

    public UserLoads(){}

    public UserLoads(String userId) {
        setId(userId);
    }

    public Map<String, String> getAssignedLoads() {
        return assignedLoads;
    }

    public void setAssignedLoads(Map<String, String> assignedLoads) {
        this.assignedLoads = assignedLoads;
    }

    /**
     * put overwrites any earlier assignment id for the same load. It does not clear an earlier
     * entry for that load from removedLoads.
     */
    public void add(String loadId, String loadAssignmentId) {
        assignedLoads.put(loadId, loadAssignmentId);
    }

    /**
     * Only loads that are currently assigned get recorded. removedLoads stores the assignment id
     * passed in here, not the one that was held in assignedLoads.
     */
    public void remove(String loadId, String loadAssignmentId) {
        if (assignedLoads.containsKey(loadId)) {
            assignedLoads.remove(loadId);
            removedLoads.put(loadId, loadAssignmentId);
        }
    }
}
