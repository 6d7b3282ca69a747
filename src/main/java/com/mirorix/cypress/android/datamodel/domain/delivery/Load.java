/*
 * Holds a shipping load's identity, pricing, cargo measurements, dispute flags and posting status,
 * with its pickup and drop-off reached through a Delivery object. The validation helpers walk from
 * the load into the delivery's pickup and drop-off points and their schedules. The
 * price-per-kilometre helpers divide a price by the delivery's distance value once a positive
 * price and a distance text are present. Bid, note, carrier and id data come through inherited
 * methods, which clean resets together with this class's own status fields, and equality rests on
 * the id alone.
 */
package com.mirorix.cypress.android.datamodel.domain.delivery;

import com.mirorix.cypress.android.datamodel.domain.common.measurement.Dimension;
import com.mirorix.cypress.android.datamodel.domain.common.measurement.Price;
import com.mirorix.cypress.android.datamodel.domain.common.measurement.Weight;
import com.mirorix.cypress.android.datamodel.domain.common.note.Note;

import java.util.ArrayList;

/**
 * Representation of shipping load in the system
 */
public class Load extends LoadExtras {

    private String loadNumber;
    private String carrierInvoiceId;
    private String shipperInvoiceId;
    private String financialTransactionId;
    private Delivery delivery;
    private DeliveryScheduleState state;
    private Price price;
    private Price pricePerKilometer;
    private Weight weight;
    private Dimension dimension;
    private boolean isStandardDimension;
    private String description;
    private String shortDescription;
    private String reference;
    private String shippingRequestId;
    private PostingStatus postingStatus;
    private String carrierId;
    private boolean disputedOnPickup;
    private boolean disputedOnDropOff;
    /**
     * Stays 0 until set, and clean puts it back to 0.
     */
    private long expiration;
    private String trailerTypeId;
    private Price systemSuggestedPrice;
    private Price systemSuggestedPricePerKilometer;

    /**
     * A new load starts as a draft, on time, with standard dimensions and empty descriptions;
     * delivery, price and ids stay null until set.
     */
    public Load() {
        super();
        state = DeliveryScheduleState.onTime;
        isStandardDimension = true;
        description = "";
        shortDescription = "";
        postingStatus = PostingStatus.draft;
    }

    public String getCarrierInvoiceId() {
        return carrierInvoiceId;
    }

    public void setCarrierInvoiceId(String carrierInvoiceId) {
        this.carrierInvoiceId = carrierInvoiceId;
    }

    public String getShipperInvoiceId() {
        return shipperInvoiceId;
    }

    public void setShipperInvoiceId(String shipperInvoiceId) {
        this.shipperInvoiceId = shipperInvoiceId;
    }



    public String getFinancialTransactionId() {
        return financialTransactionId;
    }

    public void setFinancialTransactionId(String financialTransactionId) {
        this.financialTransactionId = financialTransactionId;
    }

    public Price getPricePerKilometer() {
        return pricePerKilometer;
    }

    public void setPricePerKilometer(Price pricePerKilometer) {
        this.pricePerKilometer = pricePerKilometer;
    }

    public String getLoadNumber() {
        return loadNumber;
    }

    public void setLoadNumber(String loadNumber) {
        this.loadNumber = loadNumber;
    }

    public Delivery getDelivery() {
        return delivery;
    }

    public void setDelivery(Delivery delivery) {
        this.delivery = delivery;
    }

    public DeliveryScheduleState getState() {
        return state;
    }

    public void setState(DeliveryScheduleState state) {
        this.state = state;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public Weight getWeight() {
        return weight;
    }

    public void setWeight(Weight weight) {
        this.weight = weight;
    }

    public Dimension getDimension() {
        return dimension;
    }

    public void setDimension(Dimension dimension) {
        this.dimension = dimension;
    }

    public boolean isStandardDimension() {
        return isStandardDimension;
    }

    public void setStandardDimension(boolean standardDimension) {
        isStandardDimension = standardDimension;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getShippingRequestId() {
        return shippingRequestId;
    }

    public void setShippingRequestId(String shippingRequestId) {
        this.shippingRequestId = shippingRequestId;
    }

    public String getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(String carrierId) {
        this.carrierId = carrierId;
    }

    public PostingStatus getPostingStatus() {
        return postingStatus;
    }

    public void setPostingStatus(PostingStatus postingStatus) {
        this.postingStatus = postingStatus;
    }

    public long getExpiration() {
        return expiration;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public Price getSystemSuggestedPrice() {
        return systemSuggestedPrice;
    }

    public void setSystemSuggestedPrice(Price systemSuggestedPrice) {
        this.systemSuggestedPrice = systemSuggestedPrice;
    }

    public Price getSystemSuggestedPricePerKilometer() {
        return systemSuggestedPricePerKilometer;
    }

    public void setSystemSuggestedPricePerKilometer(Price systemSuggestedPricePerKilometer) {
        this.systemSuggestedPricePerKilometer = systemSuggestedPricePerKilometer;
    }

    /**
     * Finds the existing note with indexOf, which relies on Note.equals, and overwrites the first
     * match in place. A note with no match is ignored, not added.
     */
    public void replaceNote(Note newNote) {
        int i = getNotes().indexOf(newNote);
        if (i > -1) {
            getNotes().set(i, newNote);
        }
    }

    /**
     * Drops the reference entirely by nulling it; nothing is kept to restore it later.
     */
    public void maskReference() {
        setReference(null);
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    /**
     * Compares only getId(), so two loads with the same id are equal whatever else differs. When
     * this load's id is null, the call throws NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Load)) return false;
        Load load = (Load) o;
        return getId().equals(load.getId());
    }

    /**
     * Hashes the id alone to stay consistent with equals. A null id throws here too, so such a
     * load can't be used as a key in a hash-based set or map.
     */
    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    /**
     * True when the load was disputed at either the pickup or the drop-off end.
     */
    public boolean isDisputed() {
        return disputedOnDropOff || disputedOnPickup;
    }

    public boolean isDisputedOnPickup() {
        return disputedOnPickup;
    }

    public void setDisputedOnPickup(boolean disputedOnPickup) {
        this.disputedOnPickup = disputedOnPickup;
    }

    public boolean isDisputedOnDropOff() {
        return disputedOnDropOff;
    }

    public void setDisputedOnDropOff(boolean disputedOnDropOff) {
        this.disputedOnDropOff = disputedOnDropOff;
    }

    /**
     * Depends only on whether the inherited winning bid is non-null.
     */
    public boolean hasWinningBid() {
        return getWinningBid() != null;
    }

    /**
     * Returns false when there is no delivery; otherwise it delegates to the pickup point's
     * isValid, which for DeliveryPoint requires a valid, non-null address.
     */
    public boolean isPickupValid(){
        return getDelivery() != null && getDelivery().getPickup().isValid();
    }

    public boolean isDropOffValid(){
        return getDelivery() != null && getDelivery().getDropOff().isValid();
    }

    /**
     * Assumes the delivery, its pickup and the schedule are all set, with no null checks. It
     * counts as scheduled when either display bound is present, so after DeliverySchedule.clean
     * nulls both, it returns false.
     */
    public boolean isPickupScheduleValid(){
        return getDelivery().getPickup().getSchedule().getTo()!=null ||
                getDelivery().getPickup().getSchedule().getFrom()!=null;
    }

    public boolean isDropOffScheduleValid(){
        return getDelivery().getDropOff().getSchedule().getTo()!=null ||
                getDelivery().getDropOff().getSchedule().getFrom()!=null;
    }

    /**
     * Makes the same assumption of a set delivery and pickup. It is true once a time zone id is
     * stored, regardless of the zone name.
     */
    public boolean hasTimeZoneSetForPickupAddress(){
        return getDelivery().getPickup().getSchedule().getTimeZone()!=null;
    }

    public boolean hasTimeZoneSetForDropOffAddress(){
        return getDelivery().getDropOff().getSchedule().getTimeZone()!=null;
    }

    /**
     * All four conditions must hold before recalculatePricePerKilometer divides. The && order
     * checks the delivery before the distance, so the chain never dereferences a null delivery or
     * distance.
     */
    public boolean canCalculatePricePerUnit(){
        return priceIsSet() && getDelivery() != null &&
                getDelivery().getDistance() != null &&
                getDelivery().getDistance().getText()!=null;
    }

    public boolean canCalculateSuggestedPricePerUnit(){
        return suggestedPriceIsSet() && getDelivery() != null &&
                getDelivery().getDistance() != null &&
                getDelivery().getDistance().getText()!=null;
    }

    /**
     * A zero or negative amount counts as unset, the same rule priceIsSet applies to the agreed
     * price.
     */
    public boolean suggestedPriceIsSet(){
        return getSystemSuggestedPrice() != null && getSystemSuggestedPrice().getAmount() > 0;
    }

    public boolean priceIsSet(){
        return getPrice() != null && getPrice().getAmount() > 0;
    }

    /**
     * Divides the price amount by the distance value and keeps the price's currency; for example,
     * an amount of 1200 over a distance value of 600 gives 2. When the guard fails, the previous
     * pricePerKilometer stays in place rather than being cleared.
     */
    public void recalculatePricePerKilometer(){
        if(canCalculatePricePerUnit()){
            setPricePerKilometer(new Price(getPrice().getAmount() / getDelivery().getDistance().getValue(), getPrice().getCurrency()));
        }
    }

    /**
     * Applies the same calculation to the system-suggested price, storing it in its own field so
     * the agreed and suggested rates never overwrite each other.
     */
    public void recalculateSuggestedPricePerKilometer(){
        if(canCalculateSuggestedPricePerUnit()){
            setSystemSuggestedPricePerKilometer(
                    new Price(getSystemSuggestedPrice().getAmount() / getDelivery().getDistance().getValue(), getSystemSuggestedPrice().getCurrency()));
        }
    }

    public String getTrailerTypeId() {
        return trailerTypeId;
    }

    public void setTrailerTypeId(String trailerTypeId) {
        this.trailerTypeId = trailerTypeId;
    }

    /**
     * The delivery is cleaned in place, not replaced, while the bid, bid id and note lists are
     * swapped for fresh empty ArrayLists. The cargo and money fields are kept: price,
     * per-kilometre prices, weight, dimension, descriptions, reference, invoice and transaction
     * ids, and suggested prices. createdOn is reset to the current time.
     */
    public void clean(){
        loadNumber = null;
        if(delivery!=null) {
            delivery.clean();
        }
        state = DeliveryScheduleState.onTime;
        setId(null);
        carrierId = null;
        postingStatus = PostingStatus.draft;
        setBid(null);
        expiration = 0;
        disputedOnPickup = false;
        disputedOnDropOff = false;
        setBids(new ArrayList<>());
        setWinningBid(null);
        setBidIds(new ArrayList<>());
        setCreatedOn(System.currentTimeMillis());
        setShippingRequestId(null);
        setTrailerType(null);
        setTrailerTypeId(null);
        setQuotedPrice(null);
        setQuotedPricePerKilometer(null);
        setNotes(new ArrayList<>());
        setCarrier(null);
        setFormattedExpiration(null);
        setExpiringIn(0);
        setHasPendingQuotes(false);
    }
}
