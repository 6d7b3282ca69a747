/*
 * Persistent record of a dispute raised on one load. It links the load and its shipping request to
 * the driver, carrier and client ids, and its status is pending or resolved. It also holds a
 * resolve comment, a list of LoadDisputeComment entries and a list of Note entries. Every field
 * starts null and is set through plain setters.
 */
package com.mirorix.cypress.android.datamodel.domain.common.dispute;

import com.mirorix.cypress.android.datamodel.domain.common.note.Note;
import com.mirorix.cypress.android.datamodel.frame.persistence.RelatedDbObject;

import java.util.List;

public class LoadDispute extends RelatedDbObject {
    private String loadId;
    private String shippingRequestId;
    private String driverId;
    private String carrierId;
    private String clientId;
    private LoadDisputeStatus status;
    private String resolveComment;
    /**
     * Starts null, unlike the id list in LoadDisputes, so callers must set it before adding to it.
     */
    private List<LoadDisputeComment> loadDisputeComments;
    private List<Note> disputeNotes;

    public String getLoadId() {
        return loadId;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    public String getShippingRequestId() {
        return shippingRequestId;
    }

    public void setShippingRequestId(String shippingRequestId) {
        this.shippingRequestId = shippingRequestId;
    }

    public List<Note> getDisputeNotes() {
        return disputeNotes;
    }

    public void setDisputeNotes(List<Note> disputeNotes) {
        this.disputeNotes = disputeNotes;
    }

    public List<LoadDisputeComment> getLoadDisputeComments() {
        return loadDisputeComments;
    }

    public void setLoadDisputeComments(List<LoadDisputeComment> loadDisputeComments) {
        this.loadDisputeComments = loadDisputeComments;
    }

    public String getResolveComment() {
        return resolveComment;
    }

    public void setResolveComment(String resolveComment) {
        this.resolveComment = resolveComment;
    }

    public LoadDisputeStatus getStatus() {
        return status;
    }

    public void setStatus(LoadDisputeStatus status) {
        this.status = status;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(String carrierId) {
        this.carrierId = carrierId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoadDispute)) return false;

        LoadDispute that = (LoadDispute) o;

        // Equality rests on loadId alone, not the inherited id. Two disputes for the same load are
        // therefore equal even when their status or comments differ, and a HashSet keeps only one
        // of them. Two disputes with null loadIds are also equal.
        return getLoadId() != null ? getLoadId().equals(that.getLoadId()) : that.getLoadId() == null;

    }

    @Override
    public int hashCode() {
        // Hashes loadId and gives 0 when it is null, so it agrees with equals.
        return getLoadId() != null ? getLoadId().hashCode() : 0;
    }
}
