/*
 * Models a carrier's bid on a load. It holds ids for carrier, client, user, owner and load, the
 * quoted and carrier prices, status fields, suggested times and a driver, and inherits display
 * data from BidExtras. The create factory builds a pending draft bid for the logged-in user and
 * company. Identity rests only on the id from the persistence base, and the natural ordering puts
 * newer bids first by creation time. populateClient copies a company profile's display details
 * into the inherited carrier fields.
 */
package com.mirorix.cypress.android.datamodel.domain.delivery;

import com.mirorix.cypress.android.datamodel.domain.common.measurement.Price;
import com.mirorix.cypress.android.datamodel.domain.user.CompanyProfile;
import com.mirorix.cypress.android.datamodel.domain.user.RegistrationType;

public class Bid extends BidExtras implements Comparable<Bid> {

	private String carrierId;
	private String clientId;
	private String userId;
	private String loadId;
	private String ownerId;
	/**
	 * Stamped with the wall-clock time in milliseconds when the object is built, including the
	 * instance made inside create. setCreatedOn can overwrite it.
	 */
	private long createdOn = System.currentTimeMillis();
	private RegistrationType bidAs;
	private Price quotedPrice, carrierPrice;
	private BidStatus bidStatus;
	private String paymentTerm;
	private PostingStatus postingStatus;
	private String carrierEmployeeName;
	private DeliverySchedule suggestedPickupTime;
	private DeliverySchedule suggestedDeliveryTime;
	private LoadDriver loadDriver;
	private String loadNumber;
	private Price originalPrice;
	private float clientRating;
	private String assignmentId;

	/**
	 * Starts every new bid as pending and draft, and makes the logged-in company the carrier.
	 * Fields not passed in, such as client, owner, carrier price and schedules, stay null.
	 */
	public static Bid create(Price price, String loggedInUserId,
			String loggedInCompanyId, RegistrationType biddingAs,
			String loadId, LoadDriver loadDriver) {

		Bid bid = new Bid();
		bid.setBidStatus(BidStatus.pending);
		bid.setPostingStatus(PostingStatus.draft);
		bid.setQuotedPrice(price);
		bid.setUserId(loggedInUserId);
		bid.setCarrierId(loggedInCompanyId);
		bid.setBidAs(biddingAs);
		bid.setLoadId(loadId);
		bid.setLoadDriver(loadDriver);
		return bid;
	}

	public String getPaymentTerm() {
		return paymentTerm;
	}

	public void setPaymentTerm(String paymentTerm) {
		this.paymentTerm = paymentTerm;
	}

	public String getCarrierEmployeeName() {
		return carrierEmployeeName;
	}

	public void setCarrierEmployeeName(String carrierEmployeeName) {
		this.carrierEmployeeName = carrierEmployeeName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getCarrierId() {
		return carrierId;
	}

	public void setCarrierId(String carrierId) {
		this.carrierId = carrierId;
	}

	public String getLoadId() {
		return loadId;
	}

	public void setLoadId(String loadId) {
		this.loadId = loadId;
	}

	public RegistrationType getBidAs() {
		return bidAs;
	}

	public void setBidAs(RegistrationType bidAs) {
		this.bidAs = bidAs;
	}

	public Price getQuotedPrice() {
		return quotedPrice;
	}

	public void setQuotedPrice(Price quotedPrice) {
		this.quotedPrice = quotedPrice;
	}

	/**
	 * True once a carrier price has been set. The quoted price is tracked separately and does not
	 * affect this check.
	 */
	public boolean hasCarrierPrice() {
		return this.carrierPrice != null;
	}

	public Price getCarrierPrice() {
		return carrierPrice;
	}

	public void setCarrierPrice(Price carrierPrice) {
		this.carrierPrice = carrierPrice;
	}

	public DeliverySchedule getSuggestedPickupTime() {
		return suggestedPickupTime;
	}

	public void setSuggestedPickupTime(DeliverySchedule suggestedPickupTime) {
		this.suggestedPickupTime = suggestedPickupTime;
	}

	public DeliverySchedule getSuggestedDeliveryTime() {
		return suggestedDeliveryTime;
	}

	public void setSuggestedDeliveryTime(
			DeliverySchedule suggestedDeliveryTime) {
		this.suggestedDeliveryTime = suggestedDeliveryTime;
	}

	public BidStatus getBidStatus() {
		return bidStatus;
	}

	public void setBidStatus(BidStatus bidStatus) {
		this.bidStatus = bidStatus;
	}

	public PostingStatus getPostingStatus() {
		return postingStatus;
	}

	public void setPostingStatus(PostingStatus postingStatus) {
		this.postingStatus = postingStatus;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof Bid))
			return false;

		Bid thatUser = (Bid) other;

		return !(this.getId() != null ? !this.getId().equals(thatUser.getId())
				: thatUser.getId() != null);

	}

	@Override
	public int hashCode() {
		return (this.getId() != null ? this.getId().hashCode() : 0);
	}

	public String getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public LoadDriver getLoadDriver() {
		return loadDriver;
	}

	public void setLoadDriver(LoadDriver loadDriver) {
		this.loadDriver = loadDriver;
	}

	public String getLoadNumber() {
		return loadNumber;
	}

	public void setLoadNumber(String loadNumber) {
		this.loadNumber = loadNumber;
	}

	public Price getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(Price originalPrice) {
		this.originalPrice = originalPrice;
	}

	public float getClientRating() {
		return clientRating;
	}

	public void setClientRating(float clientRating) {
		this.clientRating = clientRating;
	}

	public String getAssignmentId() {
		return assignmentId;
	}

	public void setAssignmentId(String assignmentId) {
		this.assignmentId = assignmentId;
	}

	public long getCreatedOn() {
		return createdOn;
	}

	public void setCreatedOn(long createdOn) {
		this.createdOn = createdOn;
	}

	/**
	 * Needs both a driver and that driver's user id, so a LoadDriver with no user id counts as
	 * unassigned.
	 */
	public boolean isDriverAssigned() {
		return loadDriver != null && loadDriver.getUserId() != null;
	}

	/**
	 * Checks only the carrier id. create sets it from the logged-in company id, which may itself
	 * be null.
	 */
	public boolean isCarrierAssigned() {
		return getCarrierId() != null;
	}

	@Override
	public int compareTo(Bid another) {
		return Long.compare(another.createdOn, createdOn);
	}

	/**
	 * Copies the name, rating, phone numbers, addresses and avatar of the given company profile
	 * into the carrier display fields inherited from BidExtras. A null profile throws
	 * NullPointerException.
	 */
	public void populateClient(CompanyProfile carrier) {
		setCarrierName(carrier.getName());
		setCarrierRating(carrier.getRating());
		setCarrierPhoneNumbers(carrier.getPhoneNumbers());
		setCarrierAddress(carrier.getAddresses());
		setCarrierAvatar(carrier.getAvatar());
	}
}
