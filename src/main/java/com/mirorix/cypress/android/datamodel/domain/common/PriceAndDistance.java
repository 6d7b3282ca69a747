/*
 * Mutable triple pairing a load id with a Distance and a Price. It is built in one step by the
 * constructor and can be changed later through setters. It has no no-argument constructor and
 * defines no equals or hashCode, so instances compare by identity.
 */
package com.mirorix.cypress.android.datamodel.domain.common;

import com.mirorix.cypress.android.datamodel.domain.common.measurement.Distance;
import com.mirorix.cypress.android.datamodel.domain.common.measurement.Price;

public class PriceAndDistance {
    private String loadId;
    private Distance distance;
    private Price price;

    public PriceAndDistance(String loadId, Distance distance, Price price) {
        this.loadId = loadId;
        this.distance = distance;
        this.price = price;
    }

    public String getLoadId() {
        return loadId;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    public Distance getDistance() {
        return distance;
    }

    public void setDistance(Distance distance) {
        this.distance = distance;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }
}
