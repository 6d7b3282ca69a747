/*
 * Maps a JSON object with a quotePrice object and a numeric successPrediction through Gson.
 */
package com.mirorix.cypress.android.datamodel.paymentoptionsmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuotePriceResponse {

    @Expose
    @SerializedName("quotePrice")
    private QuotePrice quotePrice;
    /**
     * A boxed Double rather than a double, so a missing or null successPrediction in the JSON
     * stays null instead of becoming 0.0.
     */
    @Expose
    @SerializedName("successPrediction")
    private Double successPrediction;

    public QuotePrice getQuotePrice() {
        return quotePrice;
    }

    public void setQuotePrice(QuotePrice quotePrice) {
        this.quotePrice = quotePrice;
    }

    public Double getSuccessPrediction() {
        return successPrediction;
    }

    public void setSuccessPrediction(Double successPrediction) {
        this.successPrediction = successPrediction;
    }
}
