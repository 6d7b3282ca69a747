/*
 * Persisted record, keyed by id, that holds a user's shipping request ids alongside the resolved
 * ShippingRequest objects. Both lists start null, and nothing here keeps them in step.
 */
package com.mirorix.cypress.android.datamodel.domain.delivery;

import com.mirorix.cypress.android.datamodel.frame.persistence.RelatedDbObject;

import java.util.List;

public class UserShippingRequests extends RelatedDbObject {

    private List<String> shippingRequestIds;

    private List<ShippingRequest> shippingRequests;

    /**
     * The only constructor requires the id, which is handed to RelatedDbObject.
     */
    public UserShippingRequests(String id) {
        super(id);
    }

    public List<String> getShippingRequestIds() {
        return shippingRequestIds;
    }

    public void setShippingRequestIds(List<String> shippingRequestIds) {
        this.shippingRequestIds = shippingRequestIds;
    }

    public List<ShippingRequest> getShippingRequests() {
        return shippingRequests;
    }

    public void setShippingRequests(List<ShippingRequest> shippingRequests) {
        this.shippingRequests = shippingRequests;
    }
}
