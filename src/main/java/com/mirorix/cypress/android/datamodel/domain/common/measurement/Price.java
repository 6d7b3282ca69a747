package com.mirorix.cypress.android.datamodel.domain.common.measurement;

import java.io.Serializable;

/**
 * An amount of money in a currency code such as "CAD". No arithmetic is done here; a price per
 * kilometre is built by the caller as a new Price.
 */
public class Price implements Serializable {
    private float amount;
    private String currency;

    /**
     * Leaves the amount at 0 and the currency null.
     */
    public Price() {
    }

    public Price(float amount, String currency) {
        this.amount = amount;
        this.currency = currency;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
