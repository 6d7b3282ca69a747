package com.mirorix.cypress.android.datamodel.domain.delivery;

import com.mirorix.cypress.android.datamodel.frame.persistence.PrimaryDbObject;

import java.util.List;

/**
 * Holds the loads of a shipping request. A new instance gets a random id. The list is null until
 * set, and the setter keeps the caller's list, so later changes to it show through.
 */
public class ShippingRequestExtras extends PrimaryDbObject {
    private List<Load> loads;

    public List<Load> getLoads() {
        return loads;
    }

    public void setLoads(List<Load> loads) {
        this.loads = loads;
    }
}
