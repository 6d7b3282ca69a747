/*
 * Holds a quote's price as Gson reads it from the "amount" key; a missing key leaves it null.
 */
package com.mirorix.cypress.android.datamodel.paymentoptionsmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuotePrice {

    @Expose
    @SerializedName("amount")
    private Double amount;

    public Double getAmount() {
        return amount;
    }
}
