/*
 * Holds the extra per-load data kept beside what Biddable provides, such as the accepted bid,
 * quoted prices, notes, the carrier, expiry, dispute, both parties' invoices and the trailer type.
 * Every member is a plain getter or setter with no validation or derived values, so callers are
 * responsible for keeping related fields consistent.
 */
package com.mirorix.cypress.android.datamodel.domain.delivery;

import com.mirorix.cypress.android.datamodel.domain.common.dispute.LoadDispute;
import com.mirorix.cypress.android.datamodel.domain.common.measurement.Price;
import com.mirorix.cypress.android.datamodel.domain.common.note.Note;
import com.mirorix.cypress.android.datamodel.domain.finance.Invoice;
import com.mirorix.cypress.android.datamodel.domain.user.CompanyProfile;

import java.util.ArrayList;
import java.util.List;

public class LoadExtras extends Biddable {

    private Bid bid;

    private Price quotedPrice;

    private Price quotedPricePerKilometer;

    /**
     * Starts as an empty mutable list, so getNotes never returns null unless setNotes(null) is
     * called. The getter hands out this same list, so callers that add to it change this object.
     * The setter replaces the reference without copying it.
     */
    private List<Note> notes = new ArrayList<>();

    private CompanyProfile carrier;

    /**
     * The display text and the expiringIn count are stored separately, and nothing here keeps the
     * two in step when one of them changes.
     */
    private String formattedExpiration;

    private long expiringIn;

    /**
     * This is a stored flag set by callers, not something computed from the bid or notes.
     */
    private boolean hasPendingQuotes;

    private LoadDispute loadDispute;

    /**
     * The carrier and shipper invoices are independent fields and may be null on their own.
     */
    private Invoice carrierInvoice;

    private Invoice shipperInvoice;

    private TrailerType trailerType;

    public Bid getBid() {
        return bid;
    }

    public void setBid(Bid bid) {
        this.bid = bid;
    }

    /**
     * Only the getter is marked deprecated; setQuotedPrice still writes the same field.
     */
    @Deprecated
    public Price getQuotedPrice() {
        return quotedPrice;
    }

    public void setQuotedPrice(Price quotedPrice) {
        this.quotedPrice = quotedPrice;
    }

    public Price getQuotedPricePerKilometer() {
        return quotedPricePerKilometer;
    }

    public void setQuotedPricePerKilometer(Price quotedPricePerKilometer) {
        this.quotedPricePerKilometer = quotedPricePerKilometer;
    }

    public List<Note> getNotes() {
        return notes;
    }

    public void setNotes(List<Note> notes) {
        this.notes = notes;
    }

    public CompanyProfile getCarrier() {
        return carrier;
    }

    public void setCarrier(CompanyProfile carrier) {
        this.carrier = carrier;
    }

    public String getFormattedExpiration() {
        return formattedExpiration;
    }

    public void setFormattedExpiration(String formattedExpiration) {
        this.formattedExpiration = formattedExpiration;
    }

    public long getExpiringIn() {
        return expiringIn;
    }

    public void setExpiringIn(long expiringIn) {
        this.expiringIn = expiringIn;
    }

    public boolean isHasPendingQuotes() {
        return hasPendingQuotes;
    }

    public void setHasPendingQuotes(boolean hasPendingQuotes) {
        this.hasPendingQuotes = hasPendingQuotes;
    }

    public LoadDispute getLoadDispute() {
        return loadDispute;
    }

    public void setLoadDispute(LoadDispute loadDispute) {
        this.loadDispute = loadDispute;
    }

    public Invoice getCarrierInvoice() {
        return carrierInvoice;
    }

    public void setCarrierInvoice(Invoice carrierInvoice) {
        this.carrierInvoice = carrierInvoice;
    }

    public Invoice getShipperInvoice() {
        return shipperInvoice;
    }

    public void setShipperInvoice(Invoice shipperInvoice) {
        this.shipperInvoice = shipperInvoice;
    }

    public TrailerType getTrailerType() {
        return trailerType;
    }

    public void setTrailerType(TrailerType trailerType) {
        this.trailerType = trailerType;
    }
}
