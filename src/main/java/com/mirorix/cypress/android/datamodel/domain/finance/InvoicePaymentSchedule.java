/*
 * Holds a scheduled and a paid amount as longs, each next to a display string that is set
 * separately. The two-argument constructor sets only the numbers, so both strings stay null until
 * their setters run.
 */
package com.mirorix.cypress.android.datamodel.domain.finance;

import java.io.Serializable;

public class InvoicePaymentSchedule implements Serializable {

    private long scheduled;
    private long paid;
    /**
     * Not derived from scheduled: it stays null unless setFormattedScheduled is called, and
     * setScheduled does not update it.
     */
    private String formattedScheduled;
    private String formattedPaid;

    public InvoicePaymentSchedule() {
    }

    public InvoicePaymentSchedule(long scheduled, long paid) {
        this.scheduled = scheduled;
        this.paid = paid;
    }

    public long getScheduled() {
        return scheduled;
    }

    public void setScheduled(long scheduled) {
        this.scheduled = scheduled;
    }

    public long getPaid() {
        return paid;
    }

    public void setPaid(long paid) {
        this.paid = paid;
    }

    public String getFormattedScheduled() {
        return formattedScheduled;
    }

    public void setFormattedScheduled(String formattedScheduled) {
        this.formattedScheduled = formattedScheduled;
    }

    public String getFormattedPaid() {
        return formattedPaid;
    }

    public void setFormattedPaid(String formattedPaid) {
        this.formattedPaid = formattedPaid;
    }
}
