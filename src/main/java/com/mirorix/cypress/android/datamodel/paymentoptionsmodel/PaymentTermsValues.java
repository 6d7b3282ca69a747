package com.mirorix.cypress.android.datamodel.paymentoptionsmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The values of one payment term: the key sent as paymentTerm, its description and the short
 * terms text. A missing key leaves its field null.
 */
public class PaymentTermsValues {

    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("terms")
    private String terms;

    public String getKey() {
        return key;
    }

    public String getDescription() {
        return description;
    }

    public String getTerms() {
        return terms;
    }
}
