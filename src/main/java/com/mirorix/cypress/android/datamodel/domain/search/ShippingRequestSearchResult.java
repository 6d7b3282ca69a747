/*
 * A serializable, mutable holder for one row of a shipping-request search result, combining load
 * identity, pickup and drop-off locations and time windows, status enums, notes counters, ratings,
 * bids, prices and payment figures. It is filled either through the long constructor or field by
 * field through setters after the no-argument constructor. Status fields start at fixed defaults,
 * and the two id lists start empty so list-based checks work without null tests. Some values are
 * derived on the way in: the constructor wraps a raw distance in kilometres, and setDates copies
 * schedules from a Load and computes a per-distance unit price. Methods that return the instance
 * itself allow calls to be chained.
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
import com.mirorix.cypress.android.datamodel.domain.delivery.Load;
import com.mirorix.cypress.android.datamodel.domain.delivery.PickupStatus;
import com.mirorix.cypress.android.datamodel.domain.delivery.PostingStatus;
import com.mirorix.cypress.android.datamodel.domain.delivery.ShippingRequestAllocationStatus;
import com.mirorix.cypress.android.datamodel.domain.finance.InvoicePaymentStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Getters and setters are mostly plain field access. The only logic is in the constructor,
 * setBstatus, the dispute and quote checks, maskReference and setDates.
 */
@SuppressWarnings("unused")
public class ShippingRequestSearchResult implements Serializable{

  private String loadId;
  private String shippingRequestId;
  private String companyId;
  private String loadNumber;
  private Location pickup;
  private Location dropOff;
  private String pickupTimeFrom;
  private String pickupTimeTo;
  private String pickOffTimeZone;
  private String dropOffTimeFrom;
  private String dropOffTimeTo;
  private String dropOffTimeZone;
  private String carrierName;
  private String shortDescription;
  /**
   * These five status defaults hold only for objects built with the no-argument constructor. The
   * long constructor overwrites each of them with whatever it receives, including null.
   */
  private InTransitStatus inTransitStatus = InTransitStatus.notInTransit;
  private DropOffStatus dropOffStatus = DropOffStatus.notDelivered;
  private PickupStatus pickupStatus = PickupStatus.notPickedUp;
  private ShippingRequestAllocationStatus allocationStatus = ShippingRequestAllocationStatus.notAllocated;
  private PostingStatus postingStatus = PostingStatus.draft;
  private Price price;
  /**
   * Copied as given by the constructor. No range is checked or enforced here.
   */
  private float progress;
  /**
   * Set from the constructor parameter numberOfNotes, so it holds whatever count the caller passed
   * under that name.
   */
  private int unreadNotes;
  private String pickupSupervisor;
  private String dropOffSupervisor;
  private String pickupName;
  private String dropOffName;
  private boolean disputedOnDropOff;
  private boolean disputedOnPickup;
  private float ratingShipper;
  private float ratingCarrier;
  private float unitPrice;
  private String unitPricePer;
  private String shipperName;
  private String driverName;
  private int unreadCriticalNotes;
  private String carrierId;
  private String driverId;
  private float ratingDriver;
  private long expiration;
  private String userId;
  /**
   * Starts as pending. setBstatus turns a null argument back into pending, so this field stays
   * non-null as long as it is set through that setter.
   */
  private BidStatus bstatus = BidStatus.pending;
  /**
   * Both id lists start empty and are replaced only when the constructor gets a non-null list.
   * They have no setters, so they are never null, and getHasPendingQuotes can call size() on them
   * safely.
   */
  private List<String> bidIds = new ArrayList<>();
  private List<String> bidderIds = new ArrayList<>();
  /**
   * The quoted and carrier prices are not constructor parameters. They are only filled through
   * their setters, and stay null otherwise.
   */
  private Price quotedPrice;
  private Price carrierPrice;
  private String unitQuotedPricePer;
  private float unitQuotedPrice;
  private String creationDate;
  /**
   * The constructor always builds this from a float in kilometres. setDistance can later replace
   * it with any Distance, including null.
   */
  private Distance distance;
  /**
   * The six suggested pickup and drop-off time fields are not set by the constructor and change
   * only through their setters.
   */
  private String suggestedPickupTimeFrom;
  private String suggestedPickupTimeTo;
  private String suggestedPickUpTimeZone;
  private String suggestedDropOffTimeFrom;
  private String suggestedDropOffTimeTo;
  private String suggestedDropOffTimeZone;
  /**
   * Kept separately from the numeric expiration. Nothing in this class derives one from the other,
   * so a caller that changes one must update the other itself.
   */
  private String formattedExpiration;
  private Bid winningBid;
  private String dateOnAfter;
  /**
   * criticalNotes and allNotes are filled only by setters. The constructor fills only unreadNotes
   * and unreadCriticalNotes.
   */
  private int criticalNotes;
  private int allNotes;
  /**
   * The payment amounts, statuses and references below are set only by the long constructor and
   * have getters only, except carrierInvoicePaymentStatus, which also has a setter.
   */
  private long carrierScheduledPayment;
  private long carrierActualPaid;
  private InvoicePaymentStatus carrierLoadPaymentStatus;
  private long clientScheduledPayment;
  private long clientActualPaid;
  private InvoicePaymentStatus clientLoadPaymentStatus;
  private String carrierPaymentReference;
  private String clientPaymentReference;
  private LoadDisputeStatus loadDisputeStatus;
  private String reference;
  private InvoicePaymentStatus carrierInvoicePaymentStatus;

  /**
   * Leaves every field at its declared default: the status enums as listed, empty id lists, and
   * null or zero for the rest.
   */
  public ShippingRequestSearchResult() {
  }

  /**
   * Assigns each argument to its field in order. It does not copy the lists or the Price and
   * Location objects, so the new instance shares them with the caller. Enum arguments are stored
   * even when null; only the two lists are guarded.
   */
  public ShippingRequestSearchResult(String loadId, String shippingRequestId, String companyId, String loadNumber, Location pickup, Location dropOff,
                                     String pickupTimeFrom, String pickupTimeTo, String pickOffTimeZone, String dropOffTimeFrom, String dropOffTimeTo, String dropOffTimeZone, String carrierName,
                                     String shortDescription, InTransitStatus inTransitStatus, DropOffStatus dropOffStatus, PickupStatus pickupStatus,
                                     ShippingRequestAllocationStatus allocationStatus, PostingStatus postingStatus, Price price,
                                     float progress, int numberOfNotes, String pickupSupervisor, String dropOffSupervisor,
                                     List<String> bidIds, List<String> bidderIds, String pickupName, String dropOffName, boolean disputedOnDropOff,
                                     boolean disputedOnPickup, float ratingShipper, float ratingCarrier, float unitPrice, String unitPricePer,
                                     String shipperName, String driverName, int unreadCriticalNotes, String driverId, String carrierId,
                                     float ratingDriver, long expiration, String userId, String dateOnAfter, String creationDate, float distance,
                                     long carrierScheduledPayment, long carrierActualPaid, InvoicePaymentStatus carrierLoadPaymentStatus, long clientScheduledPayment,
                                     long clientActualPaid, InvoicePaymentStatus clientLoadPaymentStatus, String carrierPaymentReference, String clientPaymentReference,
                                     LoadDisputeStatus loadDisputeStatus, String reference, InvoicePaymentStatus carrierInvoicePaymentStatus) {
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
    // The parameter is named numberOfNotes but is stored as the unread count. allNotes and
    // criticalNotes are left at zero.
    this.unreadNotes = numberOfNotes;
    this.pickupSupervisor = pickupSupervisor;
    this.dropOffSupervisor = dropOffSupervisor;
    // A null list argument keeps the empty default list instead, so later size() calls cannot hit
    // a null.
    if (bidIds != null) {
      this.bidIds = bidIds;
    }
    if (bidderIds != null) {
      this.bidderIds = bidderIds;
    }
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
    // The raw float is always read as kilometres. For example, 250.5 becomes a Distance of 250.5
    // with unit Kilometer, and 0 still produces a Distance object rather than null.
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
    this.reference = reference;
    this.carrierInvoicePaymentStatus = carrierInvoicePaymentStatus;
  }

  public String getDateOnAfter() {
    return dateOnAfter;
  }

  public String getCreationDate() {
    return creationDate;
  }

  /**
   * Returns the stored list itself. Adding to it changes what getHasPendingQuotes reports.
   */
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

  public Price getCarrierPrice() {
    return carrierPrice;
  }

  public void setCarrierPrice(Price carrierPrice) {
    this.carrierPrice = carrierPrice;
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

  public String getPickupTimeFrom() {
    return pickupTimeFrom;
  }

  public void setPickupTimeFrom(String pickupTimeFrom) {
    this.pickupTimeFrom = pickupTimeFrom;
  }

  public String getPickupTimeTo() {
    return pickupTimeTo;
  }

  public void setPickupTimeTo(String pickupTimeTo) {
    this.pickupTimeTo = pickupTimeTo;
  }

  /**
   * Only the constructor sets this pickup time zone. setDates changes the pickup times but never
   * this zone.
   */
  public String getPickOffTimeZone() {
    return pickOffTimeZone;
  }

  public String getDropOffTimeFrom() {
    return dropOffTimeFrom;
  }

  public void setDropOffTimeFrom(String dropOffTimeFrom) {
    this.dropOffTimeFrom = dropOffTimeFrom;
  }

  public String getDropOffTimeTo() {
    return dropOffTimeTo;
  }

  public void setDropOffTimeTo(String dropOffTimeTo) {
    this.dropOffTimeTo = dropOffTimeTo;
  }

  public String getDropOffTimeZone() {
    return dropOffTimeZone;
  }

  public String getCarrierName() {
    return carrierName;
  }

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
   * Unlike setBstatus, this setter accepts null and stores it as given.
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

  public float getProgress() {
    return progress;
  }

  /**
   * Returns the value first given to the constructor as numberOfNotes, or a later value from
   * setUnreadNotes.
   */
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
   * True when either flag is set. For example, disputed on pickup only gives true, and neither
   * flag gives false.
   */
  public boolean isDisputed() {
    return (disputedOnPickup || disputedOnDropOff);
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

  /**
   * A null argument resets the status to pending instead of being stored, so getBstatus never
   * returns null after this call.
   */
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

  /**
   * True as soon as either list has at least one entry, even if the other is empty. For example,
   * no bid ids but one bidder id gives true. Two empty lists give false.
   */
  public boolean getHasPendingQuotes() {
    return ((bidIds.size() > 0) || (bidderIds.size() > 0));
  }

  public boolean isDisputedOnPickup() {
    return disputedOnPickup;
  }

  public boolean isDisputedOnDropOff() {
    return disputedOnDropOff;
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
   * Replacing the distance does not recompute unitPrice. Only setDates derives unitPrice from a
   * distance, and it reads the Load's distance, not this field.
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

  /**
   * Returns whatever string was last set. It is not recomputed from getExpiration.
   */
  public String getFormattedExpiration() {
    return formattedExpiration;
  }

  public void setFormattedExpiration(String formattedExpiration) {
    this.formattedExpiration = formattedExpiration;
  }

  public Bid getWinningBid() {
    return winningBid;
  }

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

  public InvoicePaymentStatus getCarrierInvoicePaymentStatus() {
    return carrierInvoicePaymentStatus;
  }

  public void setCarrierInvoicePaymentStatus(InvoicePaymentStatus carrierInvoicePaymentStatus) {
    this.carrierInvoicePaymentStatus = carrierInvoicePaymentStatus;
  }

  public String getReference() {
    return reference;
  }

  /**
   * Clears the reference in place and returns this same instance, so a caller can mask and pass
   * the result along in one expression. The change is permanent for this object.
   */
  public ShippingRequestSearchResult maskReference() {
    this.reference = null;
    return this;
  }

  /**
   * Overwrites the four pickup and drop-off window bounds with the Load's schedule values, then
   * may set unitPrice, and returns this for chaining. The chain dereferences the delivery, pickup,
   * drop-off and schedule objects without checks, so a null anywhere along it throws
   * NullPointerException before any later step runs. Time zones and unitPricePer are not touched.
   */
  public ShippingRequestSearchResult setDates(Load load) {
    this.setPickupTimeFrom(load.getDelivery().getPickup().getSchedule().getFrom());
    this.setPickupTimeTo(load.getDelivery().getPickup().getSchedule().getTo());
    this.setDropOffTimeFrom(load.getDelivery().getDropOff().getSchedule().getFrom());
    this.setDropOffTimeTo(load.getDelivery().getDropOff().getSchedule().getTo());
    // The unit price is set only when the Load has a price and a distance whose value is above
    // zero. This guard keeps a missing or zero distance from being used as the divisor. For
    // example, an amount of 1500 over a distance of 300 gives a unit price of 5. If the guard
    // fails, unitPrice keeps its previous value.
    if (load.getPrice() != null && load.getDelivery().getDistance() != null && load.getDelivery().getDistance().getValue() > 0)
      this.setUnitPrice(load.getPrice().getAmount() / load.getDelivery().getDistance().getValue());
    return this;
  }
}
