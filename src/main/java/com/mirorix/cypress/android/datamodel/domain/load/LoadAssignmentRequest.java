/*
 * Carries a load assignment request (who assigns, who is assigned, which load and bid, and what
 * status action) and turns it into a LoadAssignment. Callers fill the fields through setters and
 * then call getLoadAssignment. That method maps the assigner and assignee onto client, carrier or
 * driver ids according to assigneeType.
 */
package com.mirorix.cypress.android.datamodel.domain.load;

import com.mirorix.cypress.android.datamodel.domain.delivery.AssignmentStatus;
import com.mirorix.cypress.android.datamodel.domain.delivery.LoadAssignment;
import com.mirorix.cypress.android.datamodel.domain.user.RegistrationType;

import java.io.Serializable;

public class LoadAssignmentRequest implements Serializable {

	private String assignee;
	/**
	 * Decides in getLoadAssignment which id fields assigner and assignee fill. It must be non-null
	 * before that call, since equals is called on it.
	 */
	private RegistrationType assigneeType;
	private String assigner;
	
	private String loadId;
	private String bidId;
	private AssignmentStatus action;
	
	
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

	
	/**
	 * Builds a new LoadAssignment on each call. For a carrier assignee, the assigner becomes the
	 * client id and the assignee the carrier id. For a driver assignee, the assigner becomes the
	 * carrier id and the assignee the driver id. Any other type leaves all three ids unset. For
	 * example, assigner c1, assignee d7 and type driver give carrierId c1 and driverId d7. The
	 * second setAssignedOn call overwrites the first, so the stored time is read just before
	 * returning.
	 */
	public LoadAssignment getLoadAssignment() {

        LoadAssignment loadAssignment = new LoadAssignment();
        loadAssignment.setLoadId(loadId);
        // TODO: Why set with the current time if it will get set later?
        loadAssignment.setAssignedOn(System.currentTimeMillis());
        // TODO CRITICAL - verify carrier and driver
        if (assigneeType.equals(RegistrationType.carrier)) {
            loadAssignment.setClientId(assigner);
            loadAssignment.setCarrierId(assignee);
        }
        // Both checks run, but one enum value can match at most one of them, so only one pair of
        // ids is ever set.
        if (assigneeType.equals(RegistrationType.driver)) {
            loadAssignment.setCarrierId(assigner);
            loadAssignment.setDriverId(assignee);
        }
        loadAssignment.setAssignmentStatus(action);
        loadAssignment.setBidId(bidId);
        loadAssignment.setAssignedOn(System.currentTimeMillis());
        return loadAssignment;

    }
	
}
