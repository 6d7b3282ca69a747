/*
 * Top level of the payment options JSON: its codes key holds the Codes object, which in turn holds
 * the NET30 and NEXT_DAY_PAY entries.
 */
package com.mirorix.cypress.android.datamodel.paymentoptionsmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentOptionsResponse {

    @Expose
    @SerializedName("codes")
    private Codes codes;

    public Codes getCodes() {
        return codes;
    }

    public void setCodes(Codes codes) {
        this.codes = codes;
    }

}
