/*
 * Holds one load or shipping request as a search result: its identifiers, pickup and drop-off
 * locations and time windows, delivery and posting status values, prices, ratings, note counts,
 * bid references, and carrier and client payment figures. An instance is built in one of two ways.
 * The no-argument constructor keeps the field defaults. The long positional constructor sets most
 * fields, and setters then fill the ones it does not take, such as quotedPrice, winningBid, the
 * suggested time windows and formattedExpiration. A few accessors derive or guard a value:
 * isDisputed combines the two dispute flags, isHasPendingQuotes reads the bid lists, and
 * setBstatus turns null into pending.
 */
package com.mirorix.cypress.android.datamodel.domain.search;

import com.mirorix.cypress.android.datamodel.domain.common.Location;
import com.mirorix.cypress.android.datamodel.domain.common.dispute.LoadDisputeStatus;
import com.mirorix.cypress.android.datamodel.domain.common.measurement.Distance;
import com.mirorix.cypress.android.datamodel.domain.common.measurement.Price;
import com.mirorix.cypress.android.datamodel.domain.delivery.Bid;
import com.mirorix.cypress.android.datamodel.domain.delivery.BidStatus;
import com.mirorix.cypress.android.datamodel.domain.delivery.DropOffStatus;
import com.mirorix.cypress.android.datamodel.domain.delivery.InTransitStatus;
import com.mirorix.cypress.android.datamodel.domain.delivery.PickupStatus;
import com.mirorix.cypress.android.datamodel.domain.delivery.PostingStatus;
import com.mirorix.cypress.android.datamodel.domain.delivery.ShippingRequestAllocationStatus;
import com.mirorix.cypress.android.datamodel.domain.finance.InvoicePaymentStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable so a whole result can be written as one object, including its Location, Price,
 * Distance, Bid and status references; each of those referenced types must itself be serializable
 * whenever the field is non-null, or writing fails.
 */
public class QuoteSearchResult implements Serializable {

    private String loadId;
    private String shippingRequestId;
    private String companyId;

    private String loadNumber;

    private Location pickup;
    private Location dropOff;
    /**
     * Times and time zones are kept as raw strings; nothing here parses or checks them, so a
     * malformed or inverted window is stored exactly as given.
     */
    private String pickupTimeFrom;
    private String pickupTimeTo;
    /**
     * Time zone that pairs with pickupTimeFrom and pickupTimeTo; it has no setter, so only the
     * full constructor fills it, the same as dropOffTimeZone.
     */
    private String pickOffTimeZone;
    private String dropOffTimeFrom;
    private String dropOffTimeTo;
    private String dropOffTimeZone;

    private String carrierName;

    private String shortDescription;

    /**
     * The four delivery status fields and postingStatus start at notInTransit, notDelivered,
     * notPickedUp, notAllocated and draft for the no-argument constructor; the full constructor
     * overwrites all five with whatever it receives, null included.
     */
    private InTransitStatus inTransitStatus = InTransitStatus.notInTransit;

    private DropOffStatus dropOffStatus = DropOffStatus.notDelivered;

    private PickupStatus pickupStatus = PickupStatus.notPickedUp;

    private ShippingRequestAllocationStatus allocationStatus = ShippingRequestAllocationStatus.notAllocated;
    private PostingStatus postingStatus = PostingStatus.draft;

    private Price price;

    private float progress;

    /**
     * Of these counters, the full constructor fills only unreadNotes (from its numberOfNotes
     * argument) and unreadCriticalNotes; allNotes and criticalNotes stay 0 until their setters
     * run, and nothing checks the four against each other.
     */
    private int allNotes;
    private int unreadNotes;
    private int unreadCriticalNotes;
    private int criticalNotes;

    private String driverName;

    private String pickupSupervisor;
    private String dropOffSupervisor;

    private String creationDate;

    private String dateOnAfter;

    private float ratingShipper;
    private float ratingCarrier;

    private float ratingDriver;
    private float unitPrice;
    private String unitPricePer;

    private String shipperName;

    private String driverId;
    private String carrierId;
    /**
     * expiration and formattedExpiration are independent: the constructor sets only the number,
     * and nothing here derives the text from it, so callers must keep them in step through
     * setFormattedExpiration.
     */
    private long expiration;
    private String formattedExpiration;
    // Bid related information
    private List<String> bidIds = new ArrayList<>();
    /**
     * Both bid lists start empty and have no setters, and the constructor replaces them only with
     * non-null arguments, so they are never null and isHasPendingQuotes can call size() without a
     * check. The getters hand out these same list objects, and the constructor stores the caller's
     * lists directly, so changes on either side show through.
     */
    private List<String> bidderIds = new ArrayList<>();
    /**
     * Not taken by the full constructor; stays null until setQuotedPrice is called.
     */
    private Price quotedPrice;
    // end Bid related information

    private String pickupName;
    private String dropOffName;

    /**
     * Neither constructor sets this; it starts as pending and setBstatus maps null back to
     * pending, so getBstatus never returns null.
     */
    private BidStatus bstatus = BidStatus.pending;

    private boolean disputedOnPickup;
    private boolean disputedOnDropOff;

    private String userId;

    /**
     * Only setHasPendingQuotes writes this and only getHasPendingQuotes reads it;
     * isHasPendingQuotes ignores it and works from the bid lists, so the two accessors can
     * disagree.
     */
    private boolean hasPendingQuotes;

    private float unitQuotedPrice;
    private String unitQuotedPricePer;

    /**
     * The full constructor always builds this from a float in kilometres; only setDistance can
     * make it null or replace it with a different Distance.
     */
    private Distance distance;

    /**
     * The suggested pickup and drop-off windows and zones are filled only through their setters
     * and stay null otherwise.
     */
    private String suggestedPickupTimeFrom;
    private String suggestedPickupTimeTo;
    private String suggestedPickUpTimeZone;
    private String suggestedDropOffTimeFrom;
    private String suggestedDropOffTimeTo;
    private String suggestedDropOffTimeZone;

    private Bid winningBid;


    /**
     * Payment amounts, statuses and references come only from the full constructor and have no
     * setters, so a result from the no-argument constructor keeps 0 and null for all of them.
     */
    private long carrierScheduledPayment;
    private long carrierActualPaid;
    private InvoicePaymentStatus carrierLoadPaymentStatus;
    private long clientScheduledPayment;
    private long clientActualPaid;
    private InvoicePaymentStatus clientLoadPaymentStatus;

    // Payment references for the carrier and the client

    private String carrierPaymentReference;

    private String clientPaymentReference;

    /**
     * Kept apart from disputedOnPickup and disputedOnDropOff; isDisputed does not read it.
     */
    private LoadDisputeStatus loadDisputeStatus;

    /**
     * Leaves every field at its declared default: status enums at their initial values, empty bid
     * lists, bstatus pending, and null or 0 elsewhere, including distance.
     */
    public QuoteSearchResult() {
        super();
    }


    /**
     * Arguments are positional and many share a type, so swapping two Strings or floats compiles
     * but stores values in the wrong fields; note that disputedOnDropOff comes before
     * disputedOnPickup and driverName comes after shipperName. Null status arguments are stored as
     * null, while null bid lists keep the empty defaults.
     */
    public QuoteSearchResult(String loadId
                           , String shippingRequestId
                           , String companyId
                           , String loadNumber
                           , Location pickup
                           , Location dropOff
                           , String pickupTimeFrom
                           , String pickupTimeTo
                           , String pickOffTimeZone
                           , String dropOffTimeFrom
                           , String dropOffTimeTo
                           , String dropOffTimeZone
                           , String carrierName
                           , String shortDescription
                           , InTransitStatus inTransitStatus
                           , DropOffStatus dropOffStatus
                           , PickupStatus pickupStatus
                           , ShippingRequestAllocationStatus allocationStatus
                           , PostingStatus postingStatus
                           , Price price
                           , float progress
                           , int numberOfNotes
                           , String pickupSupervisor
                           , String dropOffSupervisor
                           , List<String> bidIds
                           , List<String> bidderIds
                           , String pickupName
                           , String dropOffName
                           , boolean disputedOnDropOff
                           , boolean disputedOnPickup
                           , float ratingShipper
                           , float ratingCarrier
                           , float unitPrice
                           , String unitPricePer
                           , String shipperName
                           , String driverName
                           , int unreadCriticalNotes
                           , String driverId
                           , String carrierId
                           , float ratingDriver
                           , long expiration
                           , String userId
                           , String dateOnAfter
                           , String creationDate
                           , float distance
                           , long carrierScheduledPayment
                           , long carrierActualPaid
                           , InvoicePaymentStatus carrierLoadPaymentStatus
                           , long clientScheduledPayment
                           , long clientActualPaid
                           , InvoicePaymentStatus clientLoadPaymentStatus
                           , String carrierPaymentReference
                           , String clientPaymentReference
                            , LoadDisputeStatus loadDisputeStatus) {
        this.loadId = loadId;
        this.shippingRequestId = shippingRequestId;
        this.companyId = companyId;
        this.loadNumber = loadNumber;

        this.pickup = pickup;
        this.dropOff = dropOff;
        this.pickupTimeFrom = pickupTimeFrom;
        this.pickupTimeTo = pickupTimeTo;
        this.pickOffTimeZone = pickOffTimeZone;
        this.dropOffTimeFrom = dropOffTimeFrom;
        this.dropOffTimeTo = dropOffTimeTo;
        this.dropOffTimeZone = dropOffTimeZone;

        this.carrierName = carrierName;

        this.shortDescription = shortDescription;

        this.inTransitStatus = inTransitStatus;

        this.dropOffStatus = dropOffStatus;
        this.pickupStatus = pickupStatus;
        this.allocationStatus = allocationStatus;
        this.postingStatus = postingStatus;

        this.price = price;

        this.progress = progress;

        // numberOfNotes goes into unreadNotes, not allNotes; allNotes stays 0 until setAllNotes is
        // called.
        this.unreadNotes = numberOfNotes;


        this.pickupSupervisor = pickupSupervisor;
        this.dropOffSupervisor = dropOffSupervisor;

        // A null list keeps the empty default, which keeps both list fields non-null.
        if (bidIds != null)
            this.bidIds = bidIds;

        if (bidderIds != null)
            this.bidderIds = bidderIds;

        this.pickupName = pickupName;
        this.dropOffName = dropOffName;
        this.disputedOnDropOff = disputedOnDropOff;
        this.disputedOnPickup = disputedOnPickup;

        this.ratingShipper = ratingShipper;
        this.ratingCarrier = ratingCarrier;

        this.unitPrice = unitPrice;
        this.unitPricePer = unitPricePer;

        this.shipperName = shipperName;
        this.driverName = driverName;
        this.unreadCriticalNotes = unreadCriticalNotes;
        this.carrierId = carrierId;
        this.driverId = driverId;
        this.ratingDriver = ratingDriver;

        this.expiration = expiration;
        this.userId = userId;

        this.dateOnAfter = dateOnAfter;
        this.creationDate = creationDate;
        // Wraps the raw number as kilometres, so 12.5 becomes a 12.5 km Distance; 0 still produces
        // a Distance object rather than null.
        this.distance = new Distance(distance, Distance.Unit.Kilometer);
        this.carrierScheduledPayment = carrierScheduledPayment;
        this.carrierActualPaid = carrierActualPaid;
        this.carrierLoadPaymentStatus = carrierLoadPaymentStatus;
        this.clientScheduledPayment = clientScheduledPayment;
        this.clientActualPaid = clientActualPaid;
        this.clientLoadPaymentStatus = clientLoadPaymentStatus;
        this.carrierPaymentReference = carrierPaymentReference;
        this.clientPaymentReference = clientPaymentReference;
        this.loadDisputeStatus = loadDisputeStatus;
    }

    public String getDateOnAfter() {
        return dateOnAfter;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public List<String> getBidderIds() {
        return bidderIds;
    }

    public List<String> getBidIds() {
        return bidIds;
    }

    public Price getQuotedPrice() {
        return quotedPrice;
    }

    public void setQuotedPrice(Price quotedPrice) {
        this.quotedPrice = quotedPrice;
    }

    public String getLoadId() {
        return loadId;
    }

    public String getShippingRequestId() {
        return shippingRequestId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getLoadNumber() {
        return loadNumber;
    }

    public Location getPickup() {
        return pickup;
    }

    public Location getDropOff() {
        return dropOff;
    }

    /**
     * Pickup date and time from time.
     *
     * @return a String with the pick up time
     */
    public String getPickupTimeFrom() {
        return pickupTimeFrom;
    }

    public void setPickupTimeFrom(String pickupTimeFrom) {
        this.pickupTimeFrom = pickupTimeFrom;
    }
    /**
     * Pick up time to
     *
     * @return a String with the pick up time
     */
    public String getPickupTimeTo() {
        return pickupTimeTo;
    }

    public void setPickupTimeTo(String pickupTimeTo) {
        this.pickupTimeTo = pickupTimeTo;
    }

    /**
     * This is the zone id corresponding to the pickup location
     * @return a String representing the pickup time zone
     */
    public String getPickOffTimeZone() {
        return pickOffTimeZone;
    }

    /**
     * The drop off time from.
     *
     * @return a String with the drop off time
     */
    public String getDropOffTimeFrom() {
        return dropOffTimeFrom;
    }

    public void setDropOffTimeFrom(String dropOffTimeFrom) {
        this.dropOffTimeFrom = dropOffTimeFrom;
    }

    /**
     * The drop off time to.
     *
     * @return a String with the drop off time
     */
    public String getDropOffTimeTo() {
        return dropOffTimeTo;
    }

    public void setDropOffTimeTo(String dropOffTimeTo) {
        this.dropOffTimeTo = dropOffTimeTo;
    }

    /**
     * The time zone for the drop off location
     * @return a String representing the drop off time zone
     */
    public String getDropOffTimeZone() {
        return dropOffTimeZone;
    }

    public String getCarrierName() {
        return carrierName;
    }

    /**
     * Gets a short free text description of the shipping request
     *
     * @return a String with a short free text description of the shipping request
     */
    public String getShortDescription() {
        return shortDescription;
    }


    public InTransitStatus getInTransitStatus() {
        return inTransitStatus;
    }


    public DropOffStatus getDropOffStatus() {
        return dropOffStatus;
    }


    public PickupStatus getPickupStatus() {
        return pickupStatus;
    }

    public ShippingRequestAllocationStatus getAllocationStatus() {
        return allocationStatus;
    }


    public PostingStatus getPostingStatus() {
        return postingStatus;
    }

    /**
     * Sets the general posting status of the shipping request.
     *
     * @param postingStatus the new posting status
     */
    public void setPostingStatus(PostingStatus postingStatus) {
        this.postingStatus = postingStatus;
    }


    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    /**
     * The shipping request progress
     *
     * @return a float representing the shipping request progress
     */
    public float getProgress() {
        return progress;
    }


    public int getUnreadNotes() {
        return unreadNotes;
    }

    public void setUnreadNotes(int unreadNotes) {
        this.unreadNotes = unreadNotes;
    }

    public int getUnreadCriticalNotes() {
        return unreadCriticalNotes;
    }

    public void setUnreadCriticalNotes(int unreadCriticalNotes) {
        this.unreadCriticalNotes = unreadCriticalNotes;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getPickupSupervisor() {
        return pickupSupervisor;
    }

    public String getDropOffSupervisor() {
        return dropOffSupervisor;
    }

    public String getPickupName() {
        return pickupName;
    }

    public String getDropOffName() {
        return dropOffName;
    }

    public float getRatingShipper() {
        return ratingShipper;
    }

    public float getRatingCarrier() {
        return ratingCarrier;
    }

    public float getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(float unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getUnitPricePer() {
        return unitPricePer;
    }

    public void setUnitPricePer(String unitPricePer) {
        this.unitPricePer = unitPricePer;
    }

    /**
     * True when either flag is set. For example, disputedOnPickup true and disputedOnDropOff false
     * gives true whatever loadDisputeStatus holds.
     */
    public boolean isDisputed() {
        return disputedOnPickup || disputedOnDropOff;
    }

    public String getShipperName() {
        return shipperName;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getCarrierId() {
        return carrierId;
    }

    public int getAllNotes() {
        return allNotes;
    }

    public void setAllNotes(int allNotes) {
        this.allNotes = allNotes;
    }

    public float getRatingDriver() {
        return ratingDriver;
    }

    public long getExpiration() {
        return expiration;
    }

    public BidStatus getBstatus() {
        return bstatus;
    }

    public void setBstatus(BidStatus bstatus) {
        if (bstatus == null) {
            this.bstatus = BidStatus.pending;
        } else {
            this.bstatus = bstatus;
        }
    }

    public String getUserId() {
        return userId;
    }

    public boolean getHasPendingQuotes() {
        return hasPendingQuotes;
    }

    public boolean isDisputedOnPickup() {
        return disputedOnPickup;
    }

    public boolean isDisputedOnDropOff() {
        return disputedOnDropOff;
    }

    /**
     * Counts only list sizes. For example, one entry in bidIds and none in bidderIds gives true
     * even after setHasPendingQuotes(false).
     */
    public boolean isHasPendingQuotes() {
        return bidderIds.size() > 0 || bidIds.size() > 0;
    }

    public void setHasPendingQuotes(boolean hasPendingQuotes) {
        this.hasPendingQuotes = hasPendingQuotes;
    }

    public String getUnitQuotedPricePer() {
        return unitQuotedPricePer;
    }

    public void setUnitQuotedPricePer(String unitQuotedPricePer) {
        this.unitQuotedPricePer = unitQuotedPricePer;
    }

    public float getUnitQuotedPrice() {
        return unitQuotedPrice;
    }

    public void setUnitQuotedPrice(float unitQuotedPrice) {
        this.unitQuotedPrice = unitQuotedPrice;
    }

    public Distance getDistance() {
        return distance;
    }

    /**
     * Replaces the kilometre value the constructor built; passing null makes getDistance return
     * null.
     */
    public void setDistance(Distance distance) {
        this.distance = distance;
    }

    public String getSuggestedPickupTimeFrom() {
        return suggestedPickupTimeFrom;
    }

    public void setSuggestedPickupTimeFrom(String suggestedPickupTimeFrom) {
        this.suggestedPickupTimeFrom = suggestedPickupTimeFrom;
    }

    public String getSuggestedPickupTimeTo() {
        return suggestedPickupTimeTo;
    }

    public void setSuggestedPickupTimeTo(String suggestedPickupTimeTo) {
        this.suggestedPickupTimeTo = suggestedPickupTimeTo;
    }

    public String getSuggestedPickUpTimeZone() {
        return suggestedPickUpTimeZone;
    }

    public void setSuggestedPickUpTimeZone(String suggestedPickUpTimeZone) {
        this.suggestedPickUpTimeZone = suggestedPickUpTimeZone;
    }

    public String getSuggestedDropOffTimeFrom() {
        return suggestedDropOffTimeFrom;
    }

    public void setSuggestedDropOffTimeFrom(String suggestedDropOffTimeFrom) {
        this.suggestedDropOffTimeFrom = suggestedDropOffTimeFrom;
    }

    public String getSuggestedDropOffTimeTo() {
        return suggestedDropOffTimeTo;
    }

    public void setSuggestedDropOffTimeTo(String suggestedDropOffTimeTo) {
        this.suggestedDropOffTimeTo = suggestedDropOffTimeTo;
    }

    public String getSuggestedDropOffTimeZone() {
        return suggestedDropOffTimeZone;
    }

    public void setSuggestedDropOffTimeZone(String suggestedDropOffTimeZone) {
        this.suggestedDropOffTimeZone = suggestedDropOffTimeZone;
    }

    public String getFormattedExpiration() {
        return formattedExpiration;
    }

    public void setFormattedExpiration(String formattedExpiration) {
        this.formattedExpiration = formattedExpiration;
    }

    public Bid getWinningBid() {
        return winningBid;
    }

    /**
     * The only way winningBid is set; neither constructor takes it.
     */
    public void setWinningBid(Bid winningBid) {
        this.winningBid = winningBid;
    }

    public int getCriticalNotes() {
        return criticalNotes;
    }

    public void setCriticalNotes(int criticalNotes) {
        this.criticalNotes = criticalNotes;
    }

    public long getCarrierScheduledPayment() {
        return carrierScheduledPayment;
    }

    public long getCarrierActualPaid() {
        return carrierActualPaid;
    }

    public InvoicePaymentStatus getCarrierLoadPaymentStatus() {
        return carrierLoadPaymentStatus;
    }

    public long getClientScheduledPayment() {
        return clientScheduledPayment;
    }

    public long getClientActualPaid() {
        return clientActualPaid;
    }

    public InvoicePaymentStatus getClientLoadPaymentStatus() {
        return clientLoadPaymentStatus;
    }

    public String getCarrierPaymentReference() {
        return carrierPaymentReference;
    }

    public String getClientPaymentReference() {
        return clientPaymentReference;
    }

    public LoadDisputeStatus getLoadDisputeStatus() {
        return loadDisputeStatus;
    }

    public void setLoadDisputeStatus(LoadDisputeStatus loadDisputeStatus) {
        this.loadDisputeStatus = loadDisputeStatus;
    }
}
