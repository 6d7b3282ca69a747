/*
 * Holds the start and end Address of a route. main builds one from two sample addresses and prints
 * it as JSON through Gson, which shows the shape of the request.
 */
package com.mirorix.cypress.android.datamodel.model.profile;

import com.google.gson.Gson;
import com.mirorix.cypress.android.datamodel.domain.common.Address;

import java.io.Serializable;

public class DistancePricingRequest implements Serializable {
    private Address from;
    private Address to;

    public Address getFrom() {
        return from;
    }

    public void setFrom(Address from) {
        this.from = from;
    }

    public Address getTo() {
        return to;
    }

    public void setTo(Address to) {
        this.to = to;
    }

    /**
     * The null arguments leave those Address parts unset, and Gson by default leaves null fields
     * out of the printed JSON.
     */
    public static void main(String args[]) {
        DistancePricingRequest d = new DistancePricingRequest();
        d.setFrom(new Address(null, null, "Vancouver", "BC", null, "v6z2z2"));
        d.setTo(new Address(null, null, "Burnaby", "BC", null, "v5a0a5"));
        Gson gson = new Gson();
        System.out.println(gson.toJson(d));
    }

}
