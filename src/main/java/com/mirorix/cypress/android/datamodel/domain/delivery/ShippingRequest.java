/*
 * Models a shipping request with its loads, posting and allocation state, owning client and
 * creation time. Field defaults describe a fresh draft: draft status, automatic carrier selection,
 * zero km distance, not allocated, standard posting, a one-week bid window and the current time.
 * cleanFor turns an existing instance back into such a draft for another client and cleans each of
 * its loads. Identity rests on the id alone, with equals and hashCode comparing it exactly and
 * sameAs, notSameAs and belongsTo comparing strings case-insensitively.
 */
package com.mirorix.cypress.android.datamodel.domain.delivery;

import android.text.format.DateUtils;

import com.mirorix.cypress.android.datamodel.domain.common.Attachment;
import com.mirorix.cypress.android.datamodel.domain.common.measurement.Distance;

import java.util.ArrayList;
import java.util.List;

public class ShippingRequest extends ShippingRequestExtras {

    private boolean deleted;

    private PostingStatus postingStatus = PostingStatus.draft;

    private CarrierSelectionMode carrierSelectionMode = CarrierSelectionMode.auto;

    private Distance totalUserEstimatedDistance = new Distance(0f, "km");

    private ShippingRequestAllocationStatus shippingRequestAllocationStatus = ShippingRequestAllocationStatus.notAllocated;

    private PostingType postingType = PostingType.standard;

    /**
     * DateUtils.WEEK_IN_MILLIS is 7 × 24 × 3600 × 1000 = 604,800,000 ms. The boxed Long can hold
     * null. The openBidDuration text below is not derived from this value.
     */
    private Long openBidDurationMs = DateUtils.WEEK_IN_MILLIS;

    private String openBidDuration;

    private List<Attachment> attachments = new ArrayList<>();

    private String clientId;

    /**
     * Every instance, including one filled field by field through setters, starts with the time of
     * construction until setCreatedOn overwrites it.
     */
    private long createdOn = System.currentTimeMillis();

    public ShippingRequest(){}

    /**
     * Fields not passed in keep their declared defaults; the loads go through the superclass
     * setter.
     */
    public ShippingRequest(List<Load> loads, PostingStatus postingStatus, CarrierSelectionMode carrierSelectionMode, Distance totalUserEstimatedDistance) {
        setLoads(loads);
        this.postingStatus = postingStatus;
        this.carrierSelectionMode = carrierSelectionMode;
        this.totalUserEstimatedDistance = totalUserEstimatedDistance;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public Distance getTotalUserEstimatedDistance() {
        return totalUserEstimatedDistance;
    }

    public void setTotalUserEstimatedDistance(Distance totalUserEstimatedDistance) {
        this.totalUserEstimatedDistance = totalUserEstimatedDistance;
    }

    public CarrierSelectionMode getCarrierSelectionMode() {
        return carrierSelectionMode;
    }

    public void setCarrierSelectionMode(CarrierSelectionMode carrierSelectionMode) {
        this.carrierSelectionMode = carrierSelectionMode;
    }

    public PostingStatus getPostingStatus() {
        return postingStatus;
    }

    public void setPostingStatus(PostingStatus postingStatus) {
        this.postingStatus = postingStatus;
    }

    public ShippingRequestAllocationStatus getShippingRequestAllocationStatus() {
        return shippingRequestAllocationStatus;
    }

    public void setShippingRequestAllocationStatus(ShippingRequestAllocationStatus shippingRequestAllocationStatus) {
        this.shippingRequestAllocationStatus = shippingRequestAllocationStatus;
    }

    public PostingType getPostingType() {
        return postingType;
    }

    public void setPostingType(PostingType postingType) {
        this.postingType = postingType;
    }

    public Long getOpenBidDurationMs() {
        return openBidDurationMs;
    }

    public void setOpenBidDurationMs(Long openBidDurationMs) {
        this.openBidDurationMs = openBidDurationMs;
    }

    public String getOpenBidDuration() {
        return openBidDuration;
    }

    public void setOpenBidDuration(String openBidDuration) {
        this.openBidDuration = openBidDuration;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    /**
     * indexOf finds the first stored load that equals the argument, and set swaps in the passed
     * instance in that slot. If no stored load matches, the list is left unchanged.
     */
    public void replaceLoad(Load load) {
        int index = getLoads().indexOf(load);
        if (index > -1) {
            getLoads().set(index, load);
        }
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    /**
     * Ids are compared case-insensitively, unlike equals. A null argument gives false, but a null
     * own id throws NullPointerException.
     */
    public boolean sameAs(String shippingRequestId) {
        return getId().equalsIgnoreCase(shippingRequestId);
    }

    public boolean notSameAs(String shippingRequestId) {
        return !getId().equalsIgnoreCase(shippingRequestId);
    }

    /**
     * Mutates and returns this same instance rather than a copy. openBidDurationMs,
     * openBidDuration and attachments keep their current values.
     */
    public ShippingRequest cleanFor(String clientId) {
        deleted = false;
        postingStatus = PostingStatus.draft;
        carrierSelectionMode = CarrierSelectionMode.auto;
        totalUserEstimatedDistance = new Distance(0f, "km");
        // The id is cleared before the loop below reads getId back for each load, so the loads are
        // linked to the cleared id.
        setId(null);
        createdOn = System.currentTimeMillis();
        shippingRequestAllocationStatus = ShippingRequestAllocationStatus.notAllocated;
        postingType = PostingType.standard;
        this.clientId = clientId;
        createdOn = System.currentTimeMillis();
        for (Load load : getLoads()) {
            load.clean();
            load.setShippingRequestId(getId());
        }
        return this;
    }

    /**
     * Throws NullPointerException when clientId has not been set; otherwise the comparison is
     * case-insensitive.
     */
    public boolean belongsTo(String companyId) {
        return getClientId().equalsIgnoreCase(companyId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ShippingRequest)) {
            return false;
        } else {
            ShippingRequest that = (ShippingRequest) o;
            // Compares only ids, so any two requests whose ids are both null count as equal.
            // hashCode matches this, returning 0 for a null id.
            return getId() != null ? getId().equals(that.getId()) : that.getId() == null;
        }
    }

    @Override
    public int hashCode() {
        return getId() != null ? getId().hashCode() : 0;
    }
}
