/*
 * Carries four delivery status values (in-transit, drop-off, pickup and allocation) on top of
 * RefinementsModelAttribute, each read and written through a plain getter and setter pair.
 */
package com.mirorix.cypress.android.datamodel.domain.search;

import com.mirorix.cypress.android.datamodel.domain.delivery.DropOffStatus;
import com.mirorix.cypress.android.datamodel.domain.delivery.InTransitStatus;
import com.mirorix.cypress.android.datamodel.domain.delivery.PickupStatus;
import com.mirorix.cypress.android.datamodel.domain.delivery.ShippingRequestAllocationStatus;

/**
 * This class contains the refinements attributes related to the ShippingRequest model
 *
 */
public class ShippingRequestRefinements extends RefinementsModelAttribute {
    /**
     * No defaults are given, so each status stays null until its setter runs, unlike the matching
     * fields in QuoteSearchResult, which start at initial enum values.
     */
    private InTransitStatus inTransitStatus;
    private DropOffStatus dropOffStatus;

    private PickupStatus pickupStatus;

    private ShippingRequestAllocationStatus allocationStatus;

    public InTransitStatus getInTransitStatus() {
        return inTransitStatus;
    }

    public void setInTransitStatus(InTransitStatus inTransitStatus) {
        this.inTransitStatus = inTransitStatus;
    }

    public DropOffStatus getDropOffStatus() {
        return dropOffStatus;
    }

    public void setDropOffStatus(DropOffStatus dropOffStatus) {
        this.dropOffStatus = dropOffStatus;
    }

    public PickupStatus getPickupStatus() {
        return pickupStatus;
    }

    public void setPickupStatus(PickupStatus pickupStatus) {
        this.pickupStatus = pickupStatus;
    }

    public ShippingRequestAllocationStatus getAllocationStatus() {
        return allocationStatus;
    }

    public void setAllocationStatus(ShippingRequestAllocationStatus allocationStatus) {
        this.allocationStatus = allocationStatus;
    }
}
