/*
 * Maps a JSON object with the keys NET30 and NEXT_DAY_PAY onto two fields through Gson's
 * SerializedName. Expose marks both fields for a Gson instance built to honor that annotation.
 */
package com.mirorix.cypress.android.datamodel.paymentoptionsmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Codes {

    @Expose
    @SerializedName("NET30")
    private Net30 net30;
    @Expose
    @SerializedName("NEXT_DAY_PAY")
    private NextDayPay nextDayPay;

    public Net30 getNet30() {
        return net30;
    }

    public void setNet30(Net30 net30) {
        this.net30 = net30;
    }

    public NextDayPay getNextDayPay() {
        return nextDayPay;
    }

    public void setNextDayPay(NextDayPay nextDayPay) {
        this.nextDayPay = nextDayPay;
    }
}
