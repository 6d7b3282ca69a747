/*
 * Serializable holder for the data of one load assignment request: who assigns, the assignee and
 * its registration type, the load, the bid, and the action. It has only plain getters and setters
 * with no validation, so any field may be null or left unset.
 */
package com.mirorix.cypress.android.datamodel.assignmentmodel;

import com.mirorix.cypress.android.datamodel.domain.delivery.AssignmentStatus;
import com.mirorix.cypress.android.datamodel.domain.user.RegistrationType;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so the JVM derives one from the class's shape. Adding or
 * removing a field changes it, and reading older serialized instances would then fail.
 */
public class LoadAssignmentRequest implements Serializable {

    private String assigner;
    private RegistrationType assigneeType;
    private String assignee;
    private String loadId;
    /**
     * The requested action is given as an AssignmentStatus value rather than free text.
     */
    private AssignmentStatus action;
    private String bidId;


    public RegistrationType getAssigneeType() {
        return assigneeType;
    }

    public void setAssigneeType(RegistrationType assigneeType) {
        this.assigneeType = assigneeType;
    }

    public String getAssignee() {
        return assignee;
    }

    public void setAssignee(String assignee) {
        this.assignee = assignee;
    }

    public String getLoadId() {
        return loadId;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    public AssignmentStatus getAction() {
        return action;
    }

    public void setAction(AssignmentStatus action) {
        this.action = action;
    }

    public String getAssigner() {
        return assigner;
    }

    public void setAssigner(String assigner) {
        this.assigner = assigner;
    }

    public String getBidId() {
        return bidId;
    }

    public void setBidId(String bidId) {
        this.bidId = bidId;
    }
}
