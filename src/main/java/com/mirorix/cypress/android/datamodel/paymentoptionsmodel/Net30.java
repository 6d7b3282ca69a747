/*
 * Maps the codeName and values keys of one payment code entry, the shape Codes expects under
 * NET30. NextDayPay declares the same two fields with the same keys.
 */
package com.mirorix.cypress.android.datamodel.paymentoptionsmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Net30 {

    @Expose
    @SerializedName("codeName")
    private String codeName;
    @Expose
    @SerializedName("values")
    private PaymentTermsValues values;

    public PaymentTermsValues getValues() {
        return values;
    }

    public void setValues(PaymentTermsValues values) {
        this.values = values;
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }
}
