/*
 * Time window for a delivery stop. It holds requested and accepted bounds as long values, display
 * strings for from, to and the actual time, and time zone and ETA details. The constructors chain,
 * so every instance starts with fixed flexibility; the two-argument form adds the requested window
 * and the four-argument form adds the time zone id and name. clean restores the no-argument
 * constructor's state, which Load.isPickupScheduleValid then reads as unscheduled because from and
 * to are null.
 */
package com.mirorix.cypress.android.datamodel.domain.delivery;

import java.io.Serializable;

public class DeliverySchedule implements Serializable {
    /**
     * Only the requested window is filled by a constructor; the accepted bounds stay 0 until their
     * setters are called.
     */
    private long requestedFrom;
    private long requestedTo;
    private long acceptedFrom;
    private long acceptedTo;
    private String timeZone;
    private Flexibility flexibility;
    /**
     * These display bounds are set separately and are never derived here from the long bounds.
     * Load's schedule checks test only these strings.
     */
    private String from;
    private String to;
    private String actual;
    private long actualTime;
    private long adjusted;
    private String etaNote;
    private String timeZoneName;


    /**
     * This is the only place flexibility gets its default; the other constructors reach it through
     * this(), so it is non-null after construction unless a setter clears it.
     */
    public DeliverySchedule() {
        flexibility = Flexibility.fixed;
    }

    public DeliverySchedule(long requestedFrom, long requestedTo) {
        this();
        this.requestedFrom = requestedFrom;
        this.requestedTo = requestedTo;

    }

    public DeliverySchedule(long requestedFrom, long requestedTo, String timeZone, String timeZoneName) {
        this(requestedFrom, requestedTo);
        this.timeZone = timeZone;
        this.timeZoneName = timeZoneName;
    }

    public Flexibility getFlexibility() {
        return flexibility;
    }

    public void setFlexibility(Flexibility flexibility) {
        this.flexibility = flexibility;
    }

    public long getAdjusted() {
        return adjusted;
    }

    public void setAdjusted(long adjusted) {
        this.adjusted = adjusted;
    }

    public String getEtaNote() {
        return etaNote;
    }

    public void setEtaNote(String etaNote) {
        this.etaNote = etaNote;
    }

    public long getActualTime() {
        return actualTime;
    }

    public void setActualTime(long actualTime) {
        this.actualTime = actualTime;
    }

    public long getRequestedFrom() {
        return requestedFrom;
    }

    public void setRequestedFrom(long requestedFrom) {
        this.requestedFrom = requestedFrom;
    }

    public long getRequestedTo() {
        return requestedTo;
    }

    public void setRequestedTo(long requestedTo) {
        this.requestedTo = requestedTo;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getActual() {
        return actual;
    }

    public void setActual(String actual) {
        this.actual = actual;
    }

    public String getTimeZoneName() {
        return timeZoneName;
    }

    public void setTimeZoneName(String timeZoneName) {
        this.timeZoneName = timeZoneName;
    }

    public long getAcceptedFrom() {
        return acceptedFrom;
    }

    public void setAcceptedFrom(long acceptedFrom) {
        this.acceptedFrom = acceptedFrom;
    }

    public long getAcceptedTo() {
        return acceptedTo;
    }

    public void setAcceptedTo(long acceptedTo) {
        this.acceptedTo = acceptedTo;
    }

    /**
     * Resets every long to 0 and every string to null, and sets flexibility back to fixed,
     * matching a freshly constructed default instance.
     */
    public void clean() {
        actualTime = 0;
        adjusted = 0;
        etaNote = null;
        requestedFrom = 0;
        requestedTo = 0;
        acceptedFrom = 0;
        acceptedTo = 0;
        timeZone = null;
        timeZoneName = null;
        flexibility = Flexibility.fixed;
        from = null;
        to = null;
        actual = null;
    }
}
